/*
 * Moves itself with setX and setY by how far the finger travels between touch events, kept within
 * the parent's bounds; mLastRawX and mLastRawY hold the previous event's screen position.
 */
package com.lc.aitata.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 悬浮按钮容器: follows the finger while dragged and stays inside its parent. Touches on a child
 * can be forwarded to onTouchEvent; raw screen coordinates are used, so forwarded events move it
 * the same way.
 */
public class FloatLayout extends FrameLayout {

    private float mLastRawX;
    private float mLastRawY;

    public FloatLayout(Context context) {
        super(context);
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastRawX = event.getRawX();
                mLastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are used because the view's own coordinates shift while it
                // moves. The movement since the last event is added to the current position.
                float x = getX() + event.getRawX() - mLastRawX;
                float y = getY() + event.getRawY() - mLastRawY;
                View parent = (View) getParent();
                if (parent != null) {
                    // With a parent 1080 px wide and this layout 200 px, x stays within 0..880. If
                    // the layout is wider than the parent, min gives a negative bound and max
                    // makes it 0.
                    x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
                    y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
                }
                setX(x);
                setY(y);
                mLastRawX = event.getRawX();
                mLastRawY = event.getRawY();
                break;
            default:
                break;
        }
        // Returning true for every event, ACTION_DOWN included, is what keeps the rest of the
        // gesture coming here.
        return true;
    }
}
