// Stands in for Hyphenate's EaseUI kit (service not reachable here): the kit's entry, holding the app's providers and the notifier.
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.manager.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.provider.EaseSettingsProvider;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;

public class EaseIM {
    private static EaseIM instance;

    private EaseSettingsProvider settingsProvider;
    private EaseUserProfileProvider userProvider;
    private EaseAvatarOptions avatarOptions;
    private EaseNotifier notifier;

    public static synchronized EaseIM getInstance() {
        if (instance == null) {
            instance = new EaseIM();
        }
        return instance;
    }

    /**
     * Expects EMClient to be initialised already; starts with no providers and notes group
     * messages that mention the current user.
     */
    public boolean init(Context context, EMOptions options) {
        // The options argument is never used here, while the kit's own init passes it on to
        // EMClient's init.
        settingsProvider = null;
        userProvider = null;
        avatarOptions = null;
        notifier = new EaseNotifier(context.getApplicationContext());
        EaseAtMessageHelper.get().clear();
        EMMessageListener atListener = messages -> {
            for (EMMessage message : messages) {
                if (message.getChatType() == EMMessage.ChatType.GroupChat && EaseAtMessageHelper.get().isAtMeMsg(message)) {
                    EaseAtMessageHelper.get().addAtMeGroup(message.getTo());
                }
            }
        };
        EMClient.getInstance().chatManager().addMessageListener(atListener);
        return true;
    }

    public EaseSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public void setSettingsProvider(EaseSettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public EaseUserProfileProvider getUserProvider() {
        return userProvider;
    }

    public void setUserProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseAvatarOptions getAvatarOptions() {
        return avatarOptions;
    }

    public void setAvatarOptions(EaseAvatarOptions avatarOptions) {
        this.avatarOptions = avatarOptions;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
