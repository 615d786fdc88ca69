/*
 * Draws nothing of its own: it has only the two View constructors, so it measures and draws like a
 * plain View with its background.
 */
package com.lc.aitata.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Placeholder bar in the counselor page layout; MasterInfoActivity only declares fields of it.
 */
public class CBProgressBar extends View {

    public CBProgressBar(Context context) {
        super(context);
    }

    public CBProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
