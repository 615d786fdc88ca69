/*
 * Colours an activity's status bar and picks light or dark icons.
 */
package com.lc.aitata.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class StatusBarUtil {

    /**
     * 设置状态栏颜色. darkIcons draws the status bar icons dark, for a light bar colour.
     */
    public static void setStatusBarColor(Activity activity, @ColorRes int colorId, boolean darkIcons) {
        Window window = activity.getWindow();
        // A translucent status bar ignores the colour, and the window draws the bar background
        // only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so both flags are set before
        // setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
        // The light-status-bar flag needs API 23, so below that darkIcons has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // The current flags are read and only the light-status-bar bit is changed, which keeps
            // the other system UI flags intact.
            int flags = decor.getSystemUiVisibility();
            if (darkIcons) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
