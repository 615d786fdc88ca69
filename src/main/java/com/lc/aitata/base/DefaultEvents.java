/*
 * Immutable event object holding one message string, created only through getInstance.
 */
package com.lc.aitata.base;

public class DefaultEvents {
    private String mMsg;

    public static DefaultEvents getInstance(String msg) {
        return new DefaultEvents(msg);
    }

    private DefaultEvents(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
