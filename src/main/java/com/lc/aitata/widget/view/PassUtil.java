/*
 * Static helper; every call builds and returns a new drawable, so each key gets its own instance.
 */
package com.lc.aitata.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class PassUtil {

    /**
     * Key background for the password keypad: darker grey while pressed, light grey otherwise.
     */
    public static Drawable getStateListDrawable(Context context) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#D1D5DB")));
        // Order matters: the empty state set matches any state, and StateListDrawable uses the
        // first match, so the pressed state must be added first.
        drawable.addState(new int[]{}, new ColorDrawable(Color.parseColor("#F2F2F2")));
        return drawable;
    }
}
