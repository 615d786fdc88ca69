// Stands in for Hyphenate's EaseCallKit (service not reachable here): the call kit's settings and the users' call info.
package com.hyphenate.easecallkit.base;

import java.util.HashMap;
import java.util.Map;

public class EaseCallKitConfig {
    private long callTimeOut = 30 * 1000;
    private String agoraAppId;
    private boolean enableRTCToken;
    private final Map<String, EaseCallUserInfo> userInfoMap = new HashMap<>();

    public long getCallTimeOut() {
        return callTimeOut;
    }

    public void setCallTimeOut(long callTimeOut) {
        this.callTimeOut = callTimeOut;
    }

    public String getAgoraAppId() {
        return agoraAppId;
    }

    public void setAgoraAppId(String agoraAppId) {
        this.agoraAppId = agoraAppId;
    }

    public boolean isEnableRTCToken() {
        return enableRTCToken;
    }

    public void setEnableRTCToken(boolean enableRTCToken) {
        this.enableRTCToken = enableRTCToken;
    }

    public void setUserInfo(String userName, EaseCallUserInfo info) {
        userInfoMap.put(userName, info);
    }

    public EaseCallUserInfo getUserInfo(String userName) {
        return userInfoMap.get(userName);
    }
}
