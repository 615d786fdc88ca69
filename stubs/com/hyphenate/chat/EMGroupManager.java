// Stands in for Hyphenate's SDK (service not reachable here): groups; the app has none, so there is nothing to load.
package com.hyphenate.chat;

public class EMGroupManager {
    EMGroupManager() {
    }

    /**
     * Does nothing in this stub. The SDK loads the groups kept in its local database into memory.
     */
    public void loadAllGroups() {
    }
}
