// Stands in for Hyphenate's EaseUI kit (service not reachable here): a chat with one conversation: its messages and a text input with a send button.
package com.hyphenate.easeui.modules.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {
    public static final String EXTRA_CONVERSATION_ID = "conversationId";
    /**
     * 1 one-to-one, 2 group.
     */
    public static final String EXTRA_CHAT_TYPE = "chatType";

    /**
     * Asked before a text is sent; false keeps it from being sent.
     */
    public interface OnSendTextListener {
        boolean onSendText(String content);
    }

    protected String conversationId;
    protected int chatType;
    private RecyclerView messageList;
    private EditText inputView;
    private EaseMessageAdapter adapter;
    private OnSendTextListener sendTextListener;

    public static EaseChatFragment newInstance(String conversationId, int chatType) {
        EaseChatFragment fragment = new EaseChatFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_CONVERSATION_ID, conversationId);
        args.putInt(EXTRA_CHAT_TYPE, chatType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds just a message list and a plain text box with a send button, while the EaseUI chat
     * screen also offers an input menu with emoji, voice and extra items.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        conversationId = requireArguments().getString(EXTRA_CONVERSATION_ID);
        chatType = requireArguments().getInt(EXTRA_CHAT_TYPE, 1);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        messageList = new RecyclerView(inflater.getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
        layoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(layoutManager);
        adapter = new EaseMessageAdapter(null);
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(inflater.getContext());
        inputView = new EditText(inflater.getContext());
        inputView.setHint("请输入消息");
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(inflater.getContext());
        sendButton.setText("发送");
        sendButton.setOnClickListener(v -> {
            String content = inputView.getText().toString().trim();
            if (!content.isEmpty() && sendTextMessage(content)) {
                inputView.setText("");
            }
        });
        inputBar.addView(sendButton);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EMClient.getInstance().chatManager().addMessageListener(this);
        refreshMessages();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    public void setOnSendTextListener(OnSendTextListener listener) {
        sendTextListener = listener;
    }

    /**
     * Sends the text to this conversation through the chat manager; returns whether it was sent.
     */
    public boolean sendTextMessage(String content) {
        if (sendTextListener != null && !sendTextListener.onSendText(content)) {
            return false;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, conversationId);
        message.setChatType(chatType == 2 ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat);
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshMessages();
        return message.status() == EMMessage.Status.SUCCESS;
    }

    /**
     * Shows the conversation's messages and marks them read.
     */
    public void refreshMessages() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        List<EMMessage> messages = conversation == null ? new ArrayList<>() : conversation.getAllMessages();
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        adapter.setData(messages);
        if (!messages.isEmpty()) {
            messageList.scrollToPosition(messages.size() - 1);
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        refreshOnUiThread();
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        refreshOnUiThread();
    }

    private void refreshOnUiThread() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::refreshMessages);
        }
    }
}
