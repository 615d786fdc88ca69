// Stands in for Hyphenate's EaseCallKit (service not reachable here): a call signal, as sent to the peer and posted on the bus.
package com.hyphenate.easecallkit.event;

import com.hyphenate.easecallkit.utils.EaseCallAction;

public class BaseEvent {
    public EaseCallAction callAction;

    public BaseEvent(EaseCallAction callAction) {
        this.callAction = callAction;
    }
}
