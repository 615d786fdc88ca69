package com.lc.aitata.base;

import android.app.ActivityManager;
import android.content.Context;

import java.lang.reflect.Field;

/**
 * 关于应用的工具类
 */
public class AppUtil {
    /**
     * 判断应用是否处于后台运行
     *
     * @param context 进程
     * @return true 在后台运行，false 在前台运行
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Field processStateField = null;
        try {
            // If the field is missing, processStateField stays null and every foreground process
            // counts as the top one.
            processStateField = ActivityManager.RunningAppProcessInfo.class.getField("processState");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        String currentPackageName = null;

        // Only foreground processes are checked. The last matching one wins.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                try {
                    // process state 2: top activity process
                    if (processStateField == null || processStateField.getInt(appProcess) == 2) {
                        currentPackageName = appProcess.processName;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The app counts as foreground only when its package is the foreground process name found
        // above.
        if (context.getPackageName().equals(currentPackageName)) {
            return false;
        }
        return true;
    }
}
