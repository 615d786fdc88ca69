/*
 * Mutable event carrying an unread message count; getmMsg and getMsg both return the same int
 * field.
 */
package com.lc.aitata.base;

/**
 * 未读消息数事件
 */
public class messEvent {
    private int mMsg;

    public int getmMsg() {
        return mMsg;
    }

    public void setmMsg(int mMsg) {
        this.mMsg = mMsg;
    }

    public messEvent(int mMsg) {
        this.mMsg = mMsg;
    }

    public int getMsg() {
        return mMsg;
    }
}
