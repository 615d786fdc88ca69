/*
 * Builds a simple confirmation dialog entirely in code: a white rounded card holding a bold title,
 * a message, a thin rule and a row of buttons. The constructor does all the layout and sizing.
 * setListener only stores the callback, which the OK button calls after dismissing. Sizes in dp
 * are converted to pixels by multiplying by the screen density.
 */
package com.lc.aitata.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示框: title, message and an OK button, plus a cancel button when cancelText is given. Either
 * button closes it; OK first calls the listener.
 */
public class ChooseDialog extends Dialog {

    /**
     * Null until setListener is called; without it, OK still closes the dialog.
     */
    private SelectorListener mListener;

    public ChooseDialog(Context context, String title, String msg, String okText, String cancelText) {
        super(context);
        // Must come before setContentView; it removes the default title area, so only the card
        // shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels, used for the title and message padding; at density 3.0 this is 48 px.
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        // The rounded white card comes from this drawable; the window background is made
        // transparent below, so it does not cover the corners.
        root.setBackground(bg);

        TextView titleTv = new TextView(context);
        titleTv.setText(title);
        titleTv.setTextSize(17);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setPadding(pad, pad, pad, 0);
        root.addView(titleTv);

        TextView msgTv = new TextView(context);
        msgTv.setText(msg);
        msgTv.setTextSize(15);
        msgTv.setTextColor(Color.parseColor("#666666"));
        msgTv.setGravity(Gravity.CENTER);
        msgTv.setPadding(pad, pad, pad, pad);
        root.addView(msgTv);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // A 1 px high, full-width rule between the message and the buttons.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The button row is 48 dp high; at density 2.0 that is 96 px.
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        // TextUtils.isEmpty treats null and empty text alike, and either one leaves a single
        // full-width OK button.
        if (!TextUtils.isEmpty(cancelText)) {
            TextView cancelTv = newButton(context, cancelText, "#999999");
            cancelTv.setOnClickListener(v -> dismiss());
            // Width 0 with weight 1 makes cancel and OK split the row equally, with a 1 px divider
            // between them.
            buttons.addView(cancelTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
            buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        TextView okTv = newButton(context, okText, "#009884");
        okTv.setOnClickListener(v -> {
            // The dialog is already closing when the listener runs.
            dismiss();
            if (mListener != null) {
                mListener.selected();
            }
        });
        buttons.addView(okTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window is 80% of the screen width, so 864 px on a 1080 px screen; its height follows
        // the content.
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Buttons are plain centred TextViews that differ only in text and colour.
     */
    private static TextView newButton(Context context, String text, String color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor(color));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public ChooseDialog setListener(SelectorListener listener) {
        mListener = listener;
        return this;
    }

    public interface SelectorListener {
        /**
         * 点击确定
         */
        void selected();
    }
}
