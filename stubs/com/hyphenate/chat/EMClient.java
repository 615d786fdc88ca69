// Stands in for Hyphenate's SDK (service not reachable here): the chat client, keeping the logged-in user in this process.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.ArrayList;
import java.util.List;

public class EMClient {
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;

    private static final String PREFS = "hyphenate_client";
    private static final String KEY_USER = "user";

    private static EMClient instance;

    private SharedPreferences prefs;
    private EMOptions options;
    private String currentUser;
    private boolean connected;
    private boolean debugMode;
    private List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private EMChatManager chatManager = new EMChatManager();
    private EMGroupManager groupManager = new EMGroupManager();
    private EMCallManager callManager = new EMCallManager();

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    /**
     * Starts the client for this process: no listeners, empty conversations, and the user who was
     * logged in before (kept in preferences) logged in again.
     */
    public void init(Context context, EMOptions options) {
        this.options = options;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        connectionListeners = new ArrayList<>();
        chatManager = new EMChatManager();
        groupManager = new EMGroupManager();
        callManager = new EMCallManager();
        currentUser = prefs.getString(KEY_USER, null);
        connected = currentUser != null;
    }

    public void setDebugMode(boolean debugMode) {
        // The flag is only stored in this stub. The SDK uses it to turn on its debug log output.
        this.debugMode = debugMode;
    }

    public EMOptions getOptions() {
        return options;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /**
     * Empty names or passwords are refused with 101 / 102; otherwise the user is logged in and
     * connected. The callback runs on the calling thread.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username)) {
            callback.onError(INVALID_USER_NAME, "username is invalid");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            callback.onError(INVALID_PASSWORD, "password is invalid");
            return;
        }
        // In this stub any non-empty name and password are accepted with no check against a
        // server. The SDK authenticates against the chat server asynchronously.
        currentUser = username;
        connected = true;
        prefs.edit().putString(KEY_USER, username).apply();
        for (EMConnectionListener listener : new ArrayList<>(connectionListeners)) {
            listener.onConnected();
        }
        callback.onSuccess();
    }

    /**
     * Returns 0 (no error).
     */
    public int logout(boolean unbindToken) {
        // unbindToken is ignored in this stub. In the SDK it decides whether the device's push
        // token is unbound on logout.
        currentUser = null;
        connected = false;
        prefs.edit().remove(KEY_USER).apply();
        return 0;
    }

    /**
     * The service drops the connection with this error and tells the connection listeners. 206
     * (logged in on another device) and 207 (account removed) also end the session.
     */
    public void notifyDisconnected(int error) {
        connected = false;
        if (error == USER_LOGIN_ANOTHER_DEVICE || error == USER_REMOVED) {
            logout(false);
        }
        for (EMConnectionListener listener : new ArrayList<>(connectionListeners)) {
            listener.onDisconnected(error);
        }
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }
}
