// Stand-in for the image picker (com.lc.mylibrarytest.loader.ImageLoader): how the picker shows an image file.
package com.lc.mylibrarytest.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
