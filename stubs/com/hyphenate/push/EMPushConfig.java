// Stands in for Hyphenate's SDK (service not reachable here): which vendor push channels are enabled.
package com.hyphenate.push;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMPushConfig {
    private final List<String> enabledPushTypes;

    private EMPushConfig(List<String> enabledPushTypes) {
        this.enabledPushTypes = Collections.unmodifiableList(enabledPushTypes);
    }

    public List<String> getEnabledPushTypes() {
        return enabledPushTypes;
    }

    public static class Builder {
        private final List<String> types = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder enableVivoPush() {
            types.add("VIVOPUSH");
            return this;
        }

        /**
         * This stub drops the app id and key. Hyphenate's builder keeps them for registering with
         * the vendor's push service.
         */
        public Builder enableMeiZuPush(String appId, String appKey) {
            types.add("MEIZUPUSH");
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            types.add("MIPUSH");
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            types.add("OPPOPUSH");
            return this;
        }

        public Builder enableHWPush() {
            types.add("HMSPUSH");
            return this;
        }

        public EMPushConfig build() {
            return new EMPushConfig(new ArrayList<>(types));
        }
    }
}
