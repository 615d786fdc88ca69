// Stands in for Hyphenate's EaseUI kit (service not reachable here): holds a chat row and hands it the message and the click listener.
package com.hyphenate.easeui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public class EaseChatRowViewHolder extends RecyclerView.ViewHolder {
    protected MessageListItemClickListener itemClickListener;
    private EMMessage message;

    public EaseChatRowViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView);
        this.itemClickListener = itemClickListener;
        itemView.setOnClickListener(v -> onBubbleClick(message));
    }

    public void setData(EMMessage message, int position) {
        this.message = message;
        if (itemView instanceof EaseChatRow) {
            ((EaseChatRow) itemView).setUpView(message, position, itemClickListener);
        }
    }

    public void onBubbleClick(EMMessage message) {
        if (itemClickListener != null) {
            itemClickListener.onBubbleClick(message);
        }
    }
}
