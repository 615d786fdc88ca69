/*
 * Carries one message string fixed at construction. There is no setter, so receivers cannot change
 * it through this class.
 */
package com.lc.aitata.base;

/**
 * 消息事件："0" 新消息/刷新，"1" 退出登录
 */
public class BlacklistEvent {
    private String mMsg;

    public BlacklistEvent(String mMsg) {
        this.mMsg = mMsg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
