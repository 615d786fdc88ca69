// Stands in for Hyphenate's EaseCallKit (service not reachable here): name and picture shown for a call's user.
package com.hyphenate.easecallkit.base;

public class EaseCallUserInfo {
    private String nickName;
    private String headImage;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
