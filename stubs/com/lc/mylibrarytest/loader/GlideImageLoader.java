// Stand-in for the image picker (com.lc.mylibrarytest.loader.GlideImageLoader): shows image files through Glide.
package com.lc.mylibrarytest.loader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageLoader implements ImageLoader {

    /** width and height of 0 keep the view's own size. */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        if (width > 0 && height > 0) {
            Glide.with(activity).load(path).override(width, height).into(imageView);
        } else {
            Glide.with(activity).load(path).into(imageView);
        }
    }
}
