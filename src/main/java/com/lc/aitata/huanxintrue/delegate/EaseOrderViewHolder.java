/*
 * Holds an order chat row for the message list and passes the click listener on to
 * EaseChatRowViewHolder.
 */
package com.lc.aitata.huanxintrue.delegate;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;

public class EaseOrderViewHolder extends EaseChatRowViewHolder {
    public EaseOrderViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }//子类的构造函数必须调用父类的构造函数

    /**
     * create builds a plain EaseChatRowViewHolder around a new EaseOrderChatRow, so holders made
     * this way do not use this class's onBubbleClick override.
     */
    public static EaseChatRowViewHolder create(ViewGroup parent,
                                               boolean isSender,
                                               MessageListItemClickListener itemClickListener) {
        return new EaseChatRowViewHolder(new EaseOrderChatRow(parent.getContext(), isSender), itemClickListener);// 返回一个EaseChatRowViewHolder，EaseChatRowViewHolder中包含又有一个EaseOrderChatRow
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // The superclass handles the bubble click first.
        super.onBubbleClick(message);

        EMCustomMessageBody messageBody = (EMCustomMessageBody) message.getBody();

    }
}
