/*
 * Builds a TipsDrawable for the anchor and puts it in the anchor's ViewOverlay. The drawable keeps
 * a reference to the anchor and reads its width and height on every draw, so the badge follows
 * later size changes. The text size is converted from sp to px before the drawable gets it.
 */
package com.lc.aitata.widget.tips;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

/**
 * 未读角标: draws a rounded badge with the given text over the anchor view, in the anchor's
 * overlay, so it shows and hides with the anchor. A new badge on the same anchor replaces the
 * old one.
 */
public class TipsViewManager {

    private Context mContext;
    private boolean mCanDrag;

    public TipsViewManager(Context context) {
        mContext = context;
    }

    /**
     * The badge covers the anchor's area moved by offsetX/offsetY px; the anchor's content
     * description carries the text.
     */
    public void createTips(View anchor, String text, int textSizeSp, int textColor, int bgColor, int offsetX, int offsetY) {
        // At a font scale of 2 px per sp, a textSizeSp of 12 becomes 24 px.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, mContext.getResources().getDisplayMetrics());
        // Clearing removes every drawable in the anchor's overlay, and that is how an earlier
        // badge gets replaced.
        anchor.getOverlay().clear();
        anchor.getOverlay().add(new TipsDrawable(anchor, text, textSize, textColor, bgColor, offsetX, offsetY));
        anchor.setContentDescription(text);
        // invalidate makes the anchor redraw, so the new overlay shows at once.
        anchor.invalidate();
    }

    /**
     * Whether the badge may be dragged off; the badges drawn here stay where they are.
     */
    public void canDrag(boolean canDrag) {
        mCanDrag = canDrag;
    }

    private static class TipsDrawable extends Drawable {
        private View mAnchor;
        private String mText;
        private int mOffsetX, mOffsetY;
        private Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TipsDrawable(View anchor, String text, float textSize, int textColor, int bgColor, int offsetX, int offsetY) {
            mAnchor = anchor;
            mText = text;
            mOffsetX = offsetX;
            mOffsetY = offsetY;
            mBgPaint.setColor(bgColor);
            mTextPaint.setColor(textColor);
            mTextPaint.setTextSize(textSize);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            // The anchor's current size, read at draw time, so a badge made before layout fits too.
            RectF rect = new RectF(mOffsetX, mOffsetY, mAnchor.getWidth() + mOffsetX, mAnchor.getHeight() + mOffsetY);
            // Half the shorter side rounds the ends fully: a 40x20 px area gives radius 10, a pill
            // shape, and a square gives a circle.
            float radius = Math.min(rect.width(), rect.height()) / 2;
            canvas.drawRoundRect(rect, radius, radius, mBgPaint);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // ascent is negative and descent positive. With ascent -30 and descent 8, the baseline
            // goes 11 px below the centre, which centres the glyph box vertically.
            canvas.drawText(mText, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            // The alpha goes to both paints, so background and text fade together.
            mBgPaint.setAlpha(alpha);
            mTextPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mBgPaint.setColorFilter(colorFilter);
            mTextPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
