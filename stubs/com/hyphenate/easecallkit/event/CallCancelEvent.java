// Stands in for Hyphenate's EaseCallKit (service not reachable here): the signal that ends a call.
package com.hyphenate.easecallkit.event;

import com.hyphenate.easecallkit.utils.EaseCallAction;

public class CallCancelEvent extends BaseEvent {
    public CallCancelEvent() {
        super(EaseCallAction.CALL_CANCEL);
    }
}
