// Stands in for Hyphenate's EaseCallKit (service not reachable here): why a call ended, with the code reported for it.
package com.hyphenate.easecallkit.base;

public enum EaseCallEndReason {
    /** This side hung up a connected call. */
    HANGUP(0),
    /** This side gave up before the call was answered. */
    CANCEL(1),
    /** The far side hung up a connected call. */
    REMOTE_CANCEL(2),
    /** The far side declined before answering. */
    REFUSE(3),
    /** Nobody answered within the call time-out. */
    NO_RESPONSE(4);

    public final int code;

    EaseCallEndReason(int code) {
        this.code = code;
    }
}
