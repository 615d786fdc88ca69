// Stands in for Hyphenate's EaseCallKit (service not reachable here): a call user's name and picture from the kit's config.
package com.hyphenate.easecallkit.utils;

import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallUserInfo;

public class EaseCallKitUtils {
    /**
     * The picture set for the user in the config, or null.
     */
    public static String getUserHeadImage(String username) {
        EaseCallUserInfo info = EaseCallKit.getInstance().getCallKitConfig().getUserInfo(username);
        return info == null ? null : info.getHeadImage();
    }

    /**
     * The name set for the user in the config, or the user name.
     */
    public static String getUserNickName(String username) {
        EaseCallUserInfo info = EaseCallKit.getInstance().getCallKitConfig().getUserInfo(username);
        return info == null || info.getNickName() == null ? username : info.getNickName();
    }
}
