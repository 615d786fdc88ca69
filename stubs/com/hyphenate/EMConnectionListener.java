// Stands in for Hyphenate's SDK (service not reachable here): told when the chat connection comes or goes.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    /**
     * 206: the account logged in on another device; 207: the account was removed or is abnormal.
     */
    void onDisconnected(int error);
}
