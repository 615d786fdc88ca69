// Stands in for Hyphenate's EaseUI kit (service not reachable here): the view of one message in a chat; subclasses inflate and fill it.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;

public abstract class EaseChatRow extends LinearLayout {
    protected LayoutInflater inflater;
    protected boolean isSender;
    protected boolean showSenderType;
    protected EMMessage message;
    protected int position;
    protected MessageListItemClickListener itemClickListener;

    /**
     * Adds no avatar, name, time or status views, unlike EaseUI's base row, whose shared layout
     * holds them around the content.
     */
    public EaseChatRow(Context context, boolean isSender) {
        super(context);
        this.isSender = isSender;
        this.showSenderType = isSender;
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflateView();
        onFindViewById();
    }

    public void setUpView(EMMessage message, int position, MessageListItemClickListener itemClickListener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        onSetUpView();
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();
}
