// Stand-in for the QQ SDK (com.tencent.connect.UserInfo): the QQ profile comes from QQ, which is not here, so the listener gets onError.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private static IUiListener sPending;

    /**
     * Ignores both arguments, whereas the SDK keeps the token and sends its openid and access
     * token with the profile request.
     */
    public UserInfo(Context context, QQToken token) {
    }

    /** Reports onError; the request stays pending for a test to complete. */
    public void getUserInfo(IUiListener listener) {
        sPending = listener;
        listener.onError(new UiError(-1, Tencent.NOT_INSTALLED, null));
    }

    /** Test hook in place of QQ's answer: completes the pending request with the profile JSON (nickname, figureurl_qq_2, ...). */
    public static void completeGetUserInfo(String userInfoJson) throws JSONException {
        IUiListener listener = sPending;
        sPending = null;
        if (listener != null) listener.onComplete(new JSONObject(userInfoJson));
    }
}
