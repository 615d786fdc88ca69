// Stand-in for the QQ SDK (com.tencent.tauth.Tencent): no QQ app here, so login and share report through onError that QQ is not installed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    public static final String NOT_INSTALLED = "没有安装QQ";

    private static Tencent sInstance;

    private final QQToken token;
    private IUiListener pendingLogin;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    /** One instance per app id, as the SDK keeps it. */
    public static synchronized Tencent createInstance(String appId, Context context) {
        if (sInstance == null || !sInstance.token.getAppId().equals(appId)) {
            sInstance = new Tencent(appId);
        }
        return sInstance;
    }

    /** Would open QQ's sign-in; QQ is not installed, so the listener gets onError. The login stays pending. */
    public int login(Activity activity, String scope, IUiListener listener) {
        pendingLogin = listener;
        listener.onError(new UiError(-1, NOT_INSTALLED, null));
        return -1;
    }

    /**
     * Test hook in place of QQ's answer: completes the pending login with QQ's login JSON
     * (openid, access_token, expires_in), delivered to the login listener as QQ would.
     */
    public void completeLogin(String loginJson) throws JSONException {
        IUiListener listener = pendingLogin;
        pendingLogin = null;
        JSONObject response = new JSONObject(loginJson);
        token.setOpenId(response.getString("openid"));
        token.setAccessToken(response.getString("access_token"), response.getString("expires_in"));
        if (listener != null) listener.onComplete(response);
    }

    public void logout(Context context) {
        token.setAccessToken(null, null);
        token.setOpenId(null);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }

    /** Would hand the content to QQ; QQ is not installed, so the listener gets onError. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, NOT_INSTALLED, null));
    }

    /** Results come only from QQ's own screens, which are not here: nothing to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /**
     * Always returns false without calling the listener, whereas the SDK reads QQ's result from
     * the intent and delivers it to the listener.
     */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
