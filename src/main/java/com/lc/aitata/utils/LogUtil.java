/*
 * Thin wrapper over android.util.Log that drops every call unless logging is enabled; the forms
 * without a tag use the tag "aitata".
 */
package com.lc.aitata.utils;

import android.util.Log;

import com.lc.aitata.base.Constant;

/**
 * 日志工具，只在调试环境输出
 */
public class LogUtil {
    private static final String TAG = "aitata";
    /**
     * True until init() runs, so messages logged before init always appear; init copies
     * Constant.ENVIRONMENT_IN_DEBUG.
     */
    private static boolean sEnabled = true;

    public static void init() {
        sEnabled = Constant.ENVIRONMENT_IN_DEBUG;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        if (sEnabled) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (sEnabled) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (sEnabled) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sEnabled) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable tr) {
        // The throwable's toString becomes the message, and Log appends its stack trace.
        if (sEnabled) Log.e(tag, String.valueOf(tr), tr);
    }
}
