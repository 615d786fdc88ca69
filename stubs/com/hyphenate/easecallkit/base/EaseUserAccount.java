// Stands in for Hyphenate's EaseCallKit (service not reachable here): an RTC id and the chat user it belongs to.
package com.hyphenate.easecallkit.base;

public class EaseUserAccount {
    private final int uid;
    private final String userName;

    public EaseUserAccount(int uid, String userName) {
        this.uid = uid;
        this.userName = userName;
    }

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }
}
