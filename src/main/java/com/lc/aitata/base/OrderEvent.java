/*
 * Immutable event holding one message string; the private constructor forces creation through
 * getInstance.
 */
package com.lc.aitata.base;

public class OrderEvent {
    private String mMsg;

    public static OrderEvent getInstance(String msg) {
        return new OrderEvent(msg);
    }

    private OrderEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
