// Stands in for Hyphenate's SDK (service not reachable here): told of state changes of a legacy call.
package com.hyphenate.chat;

public interface EMCallStateChangeListener {
    enum CallState {CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED, NETWORK_UNSTABLE, NETWORK_NORMAL, NETWORK_DISCONNECTED}

    enum CallError {ERROR_NONE, REJECTED, ERROR_NO_DATA}

    void onCallStateChanged(CallState callState, CallError error);
}
