// Stand-in for the image picker (com.lc.mylibrarytest.crop.AspectRatio): width to height of the crop.
package com.lc.mylibrarytest.crop;

import java.io.Serializable;

public class AspectRatio implements Serializable {
    private final int x;
    private final int y;

    public AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
