/*
 * Holds app-wide static state and helpers. The wallet recharge and coupon selections live in
 * public static fields that screens set and read. A click debounce keeps its last click in two
 * private static fields, and a third helper reads text assets. The three-argument isValidClick
 * checks the host's onClick annotation first and then falls back to the one-argument debounce, so
 * both share the same last-click state.
 */
package com.lc.aitata.utils;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.lc.aitata.annotation.ExcludeView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * Click filter, asset reading, and the selections the wallet and coupon screens share.
 */
public class AgentUtil {

    /**
     * 钱包充值档位: lastPositions is the highlighted row (-1 = none), checkedRmbs its price ("" =
     * none, compared with equals) and lc_recharge its recharge amount.
     */
    public static int lastPositions = -1;
    public static String checkedRmbs = "";
    public static String lc_recharge = "";

    /**
     * 优惠券选择: lastPosition is the picked row (-1 = none), checkedRmb its price and checkedid
     * its id ("" = none).
     */
    public static int lastPosition = -1;
    public static String checkedRmb = "";
    public static String checkedid = "";

    /**
     * Two clicks on the same view closer together than this count as one.
     */
    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long sLastClickTime;
    private static int sLastClickViewId;

    /**
     * 防点击抖动: false for a repeated click on the same view within MIN_CLICK_DELAY_TIME ms.
     */
    public static boolean isValidClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Only a repeat on the same id is filtered, and a click on another view always passes and
        // becomes the new reference. Example: view A at 0 ms passes. A at 300 ms is rejected
        // without moving sLastClickTime. A at 550 ms passes, because 550 − 0 ≥ 500.
        if (v.getId() == sLastClickViewId && now - sLastClickTime < MIN_CLICK_DELAY_TIME) {
            return false;
        }
        sLastClickTime = now;
        sLastClickViewId = v.getId();
        return true;
    }

    /**
     * Like isValidClick(View), but the ids listed in @ExcludeView(viewId) on the host's
     * onClick(View) always pass and do not count as a click for the debounce.
     */
    public static boolean isValidClick(View v, Object host, Class<? extends Annotation> annotationClass) {
        try {
            // getMethod finds only a public onClick(View), declared or inherited; without one, the
            // exception is logged and the plain debounce decides.
            Method method = host.getClass().getMethod("onClick", View.class);
            Annotation annotation = method.getAnnotation(annotationClass);
            // Exclusions apply only when the requested annotation type is ExcludeView and it is
            // present on onClick; otherwise the view goes straight to the debounce.
            if (annotation instanceof ExcludeView) {
                for (int id : ((ExcludeView) annotation).viewId()) {
                    if (id == v.getId()) {
                        // Returning here leaves sLastClickTime and sLastClickViewId untouched, so
                        // an excluded click never affects the debounce of later clicks.
                        return true;
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            LogUtil.e("AgentUtil", e);
        }
        return isValidClick(v);
    }

    /**
     * 读取assets下的文本文件, null when it cannot be read.
     */
    public static String geFileFromAssets(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        // The stream is decoded as UTF-8 and closed by try-with-resources on every path.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators, so the lines are joined with no separator
                // between them.
                builder.append(line);
            }
        } catch (Exception e) {
            LogUtil.e("AgentUtil", e);
            // Any failure, including a missing asset, is logged and reported as null rather than
            // as partial text.
            return null;
        }
        return builder.toString();
    }
}
