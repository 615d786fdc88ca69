// Stands in for Hyphenate's EaseUI kit (service not reachable here): clicks and send states of a message row.
package com.hyphenate.easeui.interfaces;

import android.view.View;

import com.hyphenate.chat.EMMessage;

public interface MessageListItemClickListener {
    boolean onResendClick(EMMessage message);

    boolean onBubbleClick(EMMessage message);

    void onUserAvatarClick(String username);

    void onUserAvatarLongClick(String username);

    boolean onBubbleLongClick(View v, EMMessage message);

    void onQuoteViewClick(EMMessage message);

    boolean onQuoteViewLongClick(View v, EMMessage message);

    void onMessageCreate(EMMessage message);

    void onMessageSuccess(EMMessage message);

    void onMessageError(EMMessage message, int code, String error);

    void onMessageInProgress(EMMessage message, int progress);
}
