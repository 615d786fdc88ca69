/*
 * Hides the soft keyboard when a press lands outside the focused EditText; an Activity calls it
 * from its touch dispatch with each event.
 */
package com.lc.aitata.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class DensityUtil {

    /**
     * 点击输入框以外的区域时隐藏软键盘. Call from dispatchTouchEvent; only a press (ACTION_DOWN)
     * outside the focused EditText hides the keyboard.
     */
    public static void hideSoftInput(Activity activity, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (!(focus instanceof EditText)) {
            return;
        }
        Rect rect = new Rect();
        // getGlobalVisibleRect gives screen coordinates, which match getRawX and getRawY, so the
        // hit test holds whichever view received the event.
        focus.getGlobalVisibleRect(rect);
        if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Without the input method service, the keyboard is left as it is.
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
