// Stands in for Hyphenate's EaseUI kit (service not reachable here): which groups hold a message mentioning the current user.
package com.hyphenate.easeui.manager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class EaseAtMessageHelper {
    /**
     * Message attribute naming who is mentioned: "ALL" or user names separated by ",".
     */
    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";

    private static EaseAtMessageHelper instance;

    private final Set<String> atMeGroups = new HashSet<>();

    public static synchronized EaseAtMessageHelper get() {
        if (instance == null) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    public boolean isAtMeMsg(EMMessage message) {
        String atList = message.getStringAttribute(MESSAGE_ATTR_AT_MSG, "");
        if (atList.isEmpty()) {
            return false;
        }
        return "ALL".equalsIgnoreCase(atList) || Arrays.asList(atList.split(",")).contains(EMClient.getInstance().getCurrentUser());
    }

    public void addAtMeGroup(String groupId) {
        atMeGroups.add(groupId);
    }

    public void removeAtMeGroup(String groupId) {
        atMeGroups.remove(groupId);
    }

    public boolean hasAtMeMsg(String groupId) {
        return atMeGroups.contains(groupId);
    }

    public void clear() {
        atMeGroups.clear();
    }
}
