// Stands in for Hyphenate's EaseCallKit (service not reachable here): the call signals sent as command messages; state is the wire name.
package com.hyphenate.easecallkit.utils;

public enum EaseCallAction {
    CALL_INVITE("invite"),
    CALL_ANSWER("answerCall"),
    CALL_CANCEL("cancelCall");

    public final String state;

    EaseCallAction(String state) {
        this.state = state;
    }

    public static EaseCallAction fromState(String state) {
        for (EaseCallAction action : values()) {
            if (action.state.equals(state)) {
                return action;
            }
        }
        return null;
    }
}
