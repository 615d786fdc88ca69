// Stands in for Hyphenate's EaseUI kit (service not reachable here): the registry of message row kinds the chat list uses.
package com.hyphenate.easeui.manager;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EaseMessageTypeSetManager {
    private static EaseMessageTypeSetManager instance;

    private final Set<Class<?>> types = new LinkedHashSet<>();
    private Class<?> defaultType;

    public static synchronized EaseMessageTypeSetManager getInstance() {
        if (instance == null) {
            instance = new EaseMessageTypeSetManager();
        }
        return instance;
    }

    public EaseMessageTypeSetManager addMessageType(Class<?> type) {
        types.add(type);
        return this;
    }

    /**
     * The kind used for messages no registered kind claims.
     */
    public EaseMessageTypeSetManager setDefaultMessageType(Class<?> type) {
        defaultType = type;
        return this;
    }

    /**
     * New delegates of the registered kinds in order, the default kind last.
     */
    @SuppressWarnings("unchecked")
    public List<EaseMessageAdapterDelegate<EMMessage, ?>> createDelegates() {
        List<EaseMessageAdapterDelegate<EMMessage, ?>> delegates = new ArrayList<>();
        List<Class<?>> all = new ArrayList<>(types);
        if (defaultType != null) {
            all.add(defaultType);
        }
        for (Class<?> type : all) {
            try {
                delegates.add((EaseMessageAdapterDelegate<EMMessage, ?>) type.newInstance());
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("cannot create " + type, e);
            }
        }
        return delegates;
    }
}
