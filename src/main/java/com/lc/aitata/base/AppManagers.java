/*
 * Keeps a process-wide stack of activities in the order they were added. It finishes them one at a
 * time, by class, all at once, or before exiting the process. The single instance is created
 * lazily under double-checked locking, and the stack is created on the first addActivity, so each
 * method checks for a null stack. Activities are compared by identity and classes by exact
 * equality.
 */
package com.lc.aitata.base;

import android.app.Activity;

import com.lc.aitata.utils.LogUtil;

import java.util.ArrayList;
import java.util.Stack;

/*
添加方法：AppManagers.getInstance().addActivity(this);

 退出方法：
       退出程序：AppManagers.getInstance().exitApp();
       退出当前Activity：AppManagers.getInstance().finishActivity();
       退出其它Activity：AppManagers.getInstance().finishOtherActivity(MainActivity.class);//MainActivity.class 是Activity类
 */
public final class AppManagers {

    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a partly
     * built instance.
     */
    private static volatile AppManagers sInstance;

    public static AppManagers getInstance() {
        if (sInstance == null) {
            synchronized (AppManagers.class) {
                if (sInstance == null) {
                    sInstance = new AppManagers();
                }
            }
        }
        return sInstance;
    }

    private Stack<Activity> mActivityStack;

    public void addActivity(Activity activity) {
        if (mActivityStack == null)
            mActivityStack = new Stack<>();
        mActivityStack.add(activity);
    }

    /**
     * The top of the stack is the most recently added activity; returns null if none were added.
     */
    public Activity currentActivity() {
        if (mActivityStack != null && !mActivityStack.isEmpty())
            return mActivityStack.lastElement();
        return null;
    }

    public void finishOtherActivity(Activity activity) {
        if (mActivityStack != null) {
            // iterate over a copy, finishActivity removes from the stack
            for (Activity temp : new ArrayList<>(mActivityStack)) {
                if (temp == null)
                    continue;
                if (temp == activity)
                    continue;
                finishActivity(temp);
            }
        }
    }

    /**
     * The match is on the exact class, so an instance of a subclass of cls is finished too.
     */
    public void finishOtherActivity(Class<?> cls) {
        if (mActivityStack != null) {
            for (Activity activity : new ArrayList<>(mActivityStack)) {
                if (!activity.getClass().equals(cls))
                    finishActivity(activity);
            }
        }
    }

    public void finishActivity() {
        if (mActivityStack != null && !mActivityStack.isEmpty()) {
            Activity activity = mActivityStack.lastElement();
            finishActivity(activity);
        }
    }

    /**
     * The activity is finished even when it is not in the stack; a null activity is ignored.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            if (mActivityStack != null && mActivityStack.contains(activity))
                mActivityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        if (mActivityStack != null) {
            for (Activity activity : new ArrayList<>(mActivityStack)) {
                if (activity.getClass().equals(cls))
                    finishActivity(activity);
            }
        }
    }

    /**
     * Entries are finished by index without being removed, and the stack is cleared in one step
     * afterwards.
     */
    public void finishAllActivity() {
        if (mActivityStack != null) {
            int j = mActivityStack.size();
            for (int i = 0; i < j; i++) {
                if (mActivityStack.get(i) != null)
                    mActivityStack.get(i).finish();
            }
            mActivityStack.clear();
        }
    }

    public void exitApp() {
        try {
            finishAllActivity();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            LogUtil.e("Exit exception", e);
        }
    }
}
