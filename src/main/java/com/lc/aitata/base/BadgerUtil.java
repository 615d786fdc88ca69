/*
 * Each call replaces the stored count rather than adding to it. apply() updates the preferences in
 * memory at once and writes them to disk in the background.
 */
package com.lc.aitata.base;

import android.content.Context;

/**
 * 桌面角标: no launcher badge library is available, so the count is kept in the app's
 * preferences (file "badger", key "count"), where the app and a launcher integration can read it.
 * 0 clears it.
 */
public class BadgerUtil {

    public static void addBadger(Context context, int count) {
        context.getSharedPreferences("badger", Context.MODE_PRIVATE).edit().putInt("count", count).apply();
    }
}
