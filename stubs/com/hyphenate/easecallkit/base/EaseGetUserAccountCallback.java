// Stands in for Hyphenate's EaseCallKit (service not reachable here): where the app hands back which chat user an RTC id belongs to.
package com.hyphenate.easecallkit.base;

import java.util.List;

public interface EaseGetUserAccountCallback {
    void onUserAccount(List<EaseUserAccount> userAccounts);

    void onSetUserAccountError(int error, String errorMsg);
}
