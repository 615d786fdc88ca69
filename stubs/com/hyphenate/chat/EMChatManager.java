// Stands in for Hyphenate's SDK (service not reachable here): keeps the current user's conversations in memory and tells the message listeners.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private static final int USER_NOT_LOGIN = 201;

    private final List<EMMessageListener> listeners = new ArrayList<>();
    /**
     * Conversations per user name, so each account sees its own (like the SDK's per-user database).
     */
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns null when there is no conversation with this id.
     */
    public EMConversation getConversation(String id) {
        return store().get(id);
    }

    public Map<String, EMConversation> getAllConversations() {
        return new HashMap<>(store());
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        // The deleteMessages flag is ignored in this stub, and the in-memory conversation is
        // simply dropped. In the SDK the flag decides whether the conversation's stored messages
        // are deleted too.
        return store().remove(id) != null;
    }

    /**
     * The conversations live in memory for the whole process, so they are loaded already.
     */
    public void loadAllConversations() {
        store();
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : store().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Stores the message in its conversation without sending it.
     */
    public void saveMessage(EMMessage message) {
        String id = message.getChatType() == EMMessage.ChatType.Chat && message.direct() == EMMessage.Direct.RECEIVE
                ? message.getFrom() : message.getTo();
        EMConversation conversation = store().get(id);
        if (conversation == null) {
            conversation = new EMConversation(id);
            store().put(id, conversation);
        }
        conversation.insertMessage(message);
    }

    /**
     * Sends as the logged-in user: the message is stored (command messages are not) and its status
     * callback told. Without a logged-in user it fails with 201.
     */
    public void sendMessage(EMMessage message) {
        EMCallBack callBack = message.getMessageStatusCallback();
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callBack != null) {
                callBack.onError(USER_NOT_LOGIN, "User is not logged in");
            }
            return;
        }
        message.setFrom(user);
        // The message counts as sent at once, with no server round trip. The SDK sends
        // asynchronously and reports the result through the status callback later.
        message.setStatus(EMMessage.Status.SUCCESS);
        if (message.getType() != EMMessage.Type.CMD) {
            saveMessage(message);
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    /**
     * Messages arriving from the far side: stored (command messages are not) and handed to the
     * listeners on the calling thread.
     */
    public void receiveMessages(List<EMMessage> messages) {
        List<EMMessage> normal = new ArrayList<>();
        List<EMMessage> cmd = new ArrayList<>();
        for (EMMessage message : messages) {
            message.setStatus(EMMessage.Status.SUCCESS);
            if (message.getType() == EMMessage.Type.CMD) {
                cmd.add(message);
            } else {
                saveMessage(message);
                normal.add(message);
            }
        }
        for (EMMessageListener listener : new ArrayList<>(listeners)) {
            if (!normal.isEmpty()) {
                listener.onMessageReceived(normal);
            }
            if (!cmd.isEmpty()) {
                listener.onCmdMessageReceived(cmd);
            }
        }
    }

    /**
     * The far side recalls messages it sent: they leave their conversations and the listeners are
     * told.
     */
    public void recallMessages(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            for (EMConversation conversation : store().values()) {
                conversation.removeMessage(message.getMsgId());
            }
        }
        for (EMMessageListener listener : new ArrayList<>(listeners)) {
            listener.onMessageRecalled(messages);
        }
    }

    private Map<String, EMConversation> store() {
        String user = EMClient.getInstance().getCurrentUser();
        String key = user == null ? "" : user;
        Map<String, EMConversation> store = stores.get(key);
        if (store == null) {
            store = new HashMap<>();
            stores.put(key, store);
        }
        return store;
    }
}
