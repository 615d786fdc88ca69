/*
 * A plain AppCompatImageView: both constructors only pass through, so it adds no drawing or touch
 * handling of its own.
 */
package com.lc.aitata.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of the floating 倾诉 button; the drag itself is done by the enclosing FloatLayout.
 */
public class FloadImageView extends AppCompatImageView {

    public FloadImageView(Context context) {
        super(context);
    }

    public FloadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
