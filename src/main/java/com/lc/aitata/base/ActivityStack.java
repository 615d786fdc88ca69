/*
 * Gives one shared entry point for recording and finishing activities and holds no state of its
 * own: both methods forward straight to AppManagers.getInstance().
 */
package com.lc.aitata.base;

import android.app.Activity;

/**
 * Screen stack kept in AppManagers: push records an activity, pop finishes and removes it.
 */
public class ActivityStack {

    /**
     * Created eagerly when the class loads, so getScreenManager always returns this one instance
     * without any locking.
     */
    private static final ActivityStack sInstance = new ActivityStack();

    public static ActivityStack getScreenManager() {
        return sInstance;
    }

    public void pushActivity(Activity activity) {
        AppManagers.getInstance().addActivity(activity);
    }

    /**
     * Finishes the activity and drops it from the stack; null is ignored.
     */
    public void popActivity(Activity activity) {
        AppManagers.getInstance().finishActivity(activity);
    }
}
