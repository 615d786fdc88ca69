// Stands in for Hyphenate's EaseUI kit (service not reachable here): user names as shown, from the app's user provider.
package com.hyphenate.easeui.utils;

import android.text.TextUtils;

import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {
    /**
     * The provider's nickname for the user, or the user name when there is none.
     */
    public static String getDisplayName(String username) {
        EaseUser user = EaseIM.getInstance().getUserProvider() == null ? null : EaseIM.getInstance().getUserProvider().getUser(username);
        if (user != null && !TextUtils.isEmpty(user.getNickname())) {
            return user.getNickname();
        }
        return username;
    }
}
