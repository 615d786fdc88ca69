// Stands in for Hyphenate's EaseUI kit (service not reachable here): the app's source of users' names and avatars.
package com.hyphenate.easeui.provider;

import com.hyphenate.easeui.domain.EaseUser;

public interface EaseUserProfileProvider {
    EaseUser getUser(String username);
}
