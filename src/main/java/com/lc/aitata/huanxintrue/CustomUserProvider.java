/*
 * Keeps an in-memory map from IM id to EaseUser behind one shared instance. Writers call setUser
 * and EaseUI reads through getUser. Both are synchronized on the instance, so a lookup never sees
 * the map mid-update, and a later setUser for the same id replaces the earlier entry.
 */
package com.lc.aitata.huanxintrue;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天用户资料: EaseUI asks this provider for the nickname and avatar of an IM id. The entries
 * are filled by setUser and live for the process.
 */
public class CustomUserProvider implements EaseUserProfileProvider {

    private static final CustomUserProvider sInstance = new CustomUserProvider();

    private final Map<String, EaseUser> mUsers = new HashMap<>();

    public static CustomUserProvider getInstance() {
        return sInstance;
    }

    /**
     * Stores or replaces the user for this IM id. reply (the "reply" preference the callers pass)
     * is not part of a user's profile and is not kept.
     */
    public synchronized void setUser(String username, String nickname, String avatar, String reply) {
        EaseUser user = new EaseUser(username);
        user.setNickname(nickname);
        user.setAvatar(avatar);
        mUsers.put(username, user);
    }

    /**
     * null for an IM id never set.
     */
    @Override
    public synchronized EaseUser getUser(String username) {
        return mUsers.get(username);
    }
}
