/*
 * Draws mStarCount copies of one star Path built in the constructor. Each star is drawn first in
 * the empty colour, then again in the fill colour, clipped to the filled part of its width.
 * setStarMark is the one place the mark changes, and both touch input and callers go through it,
 * so the clamp and the integer rounding always apply. onMeasure asks for exactly the row of stars
 * plus padding.
 */
package com.lc.aitata.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级评分条: five stars in a row, filled up to the mark (a part star shows partly filled).
 * With setAllowDrag(true) a touch or drag sets the mark; with setIntegerMark(true) the mark is
 * rounded up to whole stars.
 * Stars are 20dp, 5dp apart, filled #FFB400 over #E0E0E0.
 */
public class StarBarView extends View {

    private int mStarCount = 5;
    private int mStarSize;
    private int mStarDistance;
    /**
     * Between 0 and mStarCount once set through setStarMark. The whole part is the number of full
     * stars and the rest is the filled fraction of the next star.
     */
    private float mStarMark;
    private boolean mIntegerMark;
    private boolean mAllowDrag;
    private Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mStarPath = new Path();

    public StarBarView(Context context) {
        this(context, null);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStarSize = (int) (20 * density);
        mStarDistance = (int) (5 * density);
        mFillPaint.setColor(Color.parseColor("#FFB400"));
        mEmptyPaint.setColor(Color.parseColor("#E0E0E0"));
        buildStarPath();
    }

    /**
     * 设置分数, kept between 0 and the star count; rounded up in integer mode.
     */
    public void setStarMark(float mark) {
        mark = Math.max(0, Math.min(mark, mStarCount));
        mStarMark = mIntegerMark ? (float) Math.ceil(mark) : mark;
        invalidate();
    }

    public float getStarMark() {
        return mStarMark;
    }

    public void setIntegerMark(boolean integerMark) {
        // Only marks set after this call are rounded; the current mark is left as it is.
        mIntegerMark = integerMark;
    }

    public void setAllowDrag(boolean allowDrag) {
        mAllowDrag = allowDrag;
    }

    private void buildStarPath() {
        // A five-pointed star inscribed in a mStarSize square, first point up.
        float r = mStarSize / 2f;
        float inner = r * 0.382f;
        for (int i = 0; i < 10; i++) {
            // Vertices alternate between the outer and inner radius every 36 degrees, starting at
            // -90 degrees, so point 0 sits straight up at (r, 0).
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : inner;
            float x = r + (float) (radius * Math.cos(angle));
            float y = r + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 3, stars are 60 px and gaps 15 px, so five stars need 5*60 + 4*15 = 360 px
        // plus padding. resolveSize still lets an exact or smaller parent spec win.
        int width = mStarCount * mStarSize + Math.max(0, mStarCount - 1) * mStarDistance + getPaddingLeft() + getPaddingRight();
        int height = mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mStarCount; i++) {
            // save and restore undo the translate and the clip before the next star.
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (mStarSize + mStarDistance), getPaddingTop());
            canvas.drawPath(mStarPath, mEmptyPaint);
            // A mark of 2.5 gives fill 1 to stars 0 and 1, fill 0.5 to star 2 (clipped to its left
            // 30 of 60 px), and fill 0 to stars 3 and 4, which stay empty.
            float fill = Math.max(0, Math.min(1, mStarMark - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, mStarSize * fill, mStarSize);
                canvas.drawPath(mStarPath, mFillPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mAllowDrag) {
            // Without drag the view handles touches like a plain View, and the mark is left alone.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Each star with the gap after it is one step; the part of the touched star up to
                // the finger counts as a fraction.
                float x = event.getX() - getPaddingLeft();
                int step = mStarSize + mStarDistance;
                int index = (int) Math.floor(x / step);
                // With a step of 75 and 60 px stars, x=100 gives index 1 and part 25/60 ≈ 0.42, a
                // mark of about 1.42. x=140 lies in the gap after star 1, so part 65/60 is capped
                // to 1 and the mark is 2. Touches left of the stars make a sum that setStarMark
                // clamps to 0, and touches past the last star are clamped to 5.
                float part = Math.min(1f, (x - index * step) / mStarSize);
                setStarMark(index + part);
                break;
            default:
                break;
        }
        // Returning true keeps the MOVE and UP events coming after DOWN.
        return true;
    }
}
