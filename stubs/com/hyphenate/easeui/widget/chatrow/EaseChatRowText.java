// Stands in for Hyphenate's EaseUI kit (service not reachable here): a message row showing the message's text or summary, on the sender's side.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.hyphenate.easeui.utils.EaseCommonUtils;

public class EaseChatRowText extends EaseChatRow {
    private TextView contentView;

    public EaseChatRowText(Context context, boolean isSender) {
        super(context, isSender);
    }

    /**
     * A plain text view, while EaseUI's text row draws a bubble and shows emoji codes as images.
     */
    @Override
    protected void onInflateView() {
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        contentView = new TextView(getContext());
        contentView.setPadding(padding, padding / 2, padding, padding / 2);
        contentView.setTextSize(15);
        setGravity(isSender ? Gravity.END : Gravity.START);
        addView(contentView);
    }

    @Override
    protected void onFindViewById() {
    }

    @Override
    protected void onSetUpView() {
        contentView.setText(EaseCommonUtils.getMessageDigest(message));
    }
}
