// Stand-in for the Weibo SDK's visitor sign-in (com.weibo.ssosdk.WeiboSsoSdk, served in io.github.sinaweibosdk:core):
// the served class loads its native library (libsharewind), which does not load here. Weibo's servers can't be
// reached either, so the visitor sign-in ends as the served class ends it offline: with an empty visitor info.
package com.weibo.ssosdk;

import java.util.concurrent.Executors;

public class WeiboSsoSdk {
    private static WeiboSsoSdk sInstance;
    private static WeiboSsoSdkConfig config;

    private WeiboSsoSdk() {
    }

    public static synchronized boolean initConfig(WeiboSsoSdkConfig c) {
        if (c == null || !c.verify() || config != null) {
            return false;
        }
        config = c;
        return true;
    }

    public static synchronized WeiboSsoSdk getInstance() {
        if (sInstance == null) {
            sInstance = new WeiboSsoSdk();
        }
        return sInstance;
    }

    public void visitorLogin(VisitorLoginListener listener) {
        Executors.newSingleThreadExecutor().execute(() -> listener.handler(new VisitorLoginInfo()));
    }

    public static final class VisitorLoginInfo {
        private String mAid;
        private String mSubCookie;

        public final String getAid() {
            return mAid;
        }

        public final String getVisitorSub() {
            return mSubCookie;
        }
    }
}
