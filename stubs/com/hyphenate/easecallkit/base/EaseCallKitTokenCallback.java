// Stands in for Hyphenate's EaseCallKit (service not reachable here): where the app hands back the RTC token it fetched.
package com.hyphenate.easecallkit.base;

public interface EaseCallKitTokenCallback {
    void onSetToken(String token, int uId);

    void onGetTokenError(int error, String errorMsg);
}
