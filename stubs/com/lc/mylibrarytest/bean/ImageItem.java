// Stand-in for the image picker (com.lc.mylibrarytest.bean.ImageItem): one picked image file.
package com.lc.mylibrarytest.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;

    /** Same file, same image. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
