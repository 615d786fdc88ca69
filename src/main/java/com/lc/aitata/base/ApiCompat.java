/*
 * Wraps single platform calls that exist only from a given Android API level, marking them with
 * @RequiresApi so lint checks the caller's version guard.
 */
package com.lc.aitata.base;

import android.app.NotificationChannel;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.lc.aitata.ask.activity.MasterInfoActivity;

public final class ApiCompat {

    public static void noOp() {
        // No operation, do nothing
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams attributes,
                                                    int layoutInDisplayCutoutMode) {
        // The layoutInDisplayCutoutMode field exists only from API 28, so callers must check the
        // SDK version before calling.
        attributes.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }

    @RequiresApi(26)
    public static NotificationChannel createNotificationChannel(@NonNull String channelId,
                                                                @NonNull CharSequence channelName, int importance) {
        return new NotificationChannel(channelId, channelName, importance);
    }

    @RequiresApi(23)
    public static int getColor(MasterInfoActivity context, int resid) {
        return context.getColor(resid);
}}
