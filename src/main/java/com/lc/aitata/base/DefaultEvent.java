/*
 * Immutable EventBus payload carrying a message string and, when built through getInstancename, a
 * type; the single-argument factory leaves the type null. DispatchActivity.noCall dispatches on
 * getMsg.
 */
package com.lc.aitata.base;

public class DefaultEvent {
    private String mMsg;
    private String mType;

    public static DefaultEvent getInstance(String msg) {
        return new DefaultEvent(msg);
    }

    public static DefaultEvent getInstancename(String msg,String type) {
        return new DefaultEvent(msg,type);
    }
    private DefaultEvent(String msg) {
        mMsg = msg;
    }

    private DefaultEvent(String msg,String type) {
        mMsg = msg;
        mType = type;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getmType() {
        return mType;
    }
}
