// Stands in for Hyphenate's EaseUI kit (service not reachable here): an event posted on the kit's bus.
package com.hyphenate.easeui.model;

public class EaseEvent {
    public enum TYPE {MESSAGE}

    public String event;
    public TYPE type;

    public EaseEvent(String event, TYPE type) {
        this.event = event;
        this.type = type;
    }
}
