/*
 * Gson target for a WeChat user profile that keeps only the nickname and avatar; other keys in the
 * answer are skipped.
 */
package com.lc.aitata.wxapi;

import com.google.gson.annotations.SerializedName;

/** 微信用户信息（/sns/userinfo） */
public class WxUserResult {
    private String nickname;
    /**
     * The field name can change freely, but the annotation value must stay "headimgurl".
     */
    @SerializedName("headimgurl")
    private String avatarUrl;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
