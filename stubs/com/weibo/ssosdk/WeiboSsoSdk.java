// Stand-in for the Weibo SDK's visitor part (com.weibo.ssosdk.WeiboSsoSdk), which registerApp calls: the served class
// loads its native library (libsharewind), which does not load on this host, and asks Weibo's service for a visitor
// id, which can't be reached here. As the served class does when that request fails, the listener gets an empty
// VisitorLoginInfo (here at once, on the calling thread).
package com.weibo.ssosdk;

public class WeiboSsoSdk {

    private static WeiboSsoSdk sInstance;
    private static WeiboSsoSdkConfig config;

    private VisitorLoginInfo mVisitorLoginInfo;

    private WeiboSsoSdk() {
    }

    public static synchronized boolean initConfig(WeiboSsoSdkConfig sdkConfig) {
        config = sdkConfig;
        return true;
    }

    public static synchronized WeiboSsoSdk getInstance() {
        if (sInstance == null) {
            sInstance = new WeiboSsoSdk();
        }
        return sInstance;
    }

    public void visitorLogin(VisitorLoginListener listener) {
        if (mVisitorLoginInfo == null) {
            mVisitorLoginInfo = new VisitorLoginInfo();
        }
        listener.handler(mVisitorLoginInfo);
    }

    public String getAid() {
        return mVisitorLoginInfo == null ? null : mVisitorLoginInfo.getAid();
    }

    /** The visitor id and cookie Weibo's service would give; empty here. */
    public static final class VisitorLoginInfo {
        private String mAid;
        private String mSubCookie;

        public String getAid() {
            return mAid;
        }

        public String getVisitorSub() {
            return mSubCookie;
        }
    }
}
