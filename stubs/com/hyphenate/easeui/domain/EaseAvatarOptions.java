// Stands in for Hyphenate's EaseUI kit (service not reachable here): how avatars are drawn (1 = round).
package com.hyphenate.easeui.domain;

public class EaseAvatarOptions {
    private int avatarShape;

    public int getAvatarShape() {
        return avatarShape;
    }

    public void setAvatarShape(int avatarShape) {
        this.avatarShape = avatarShape;
    }
}
