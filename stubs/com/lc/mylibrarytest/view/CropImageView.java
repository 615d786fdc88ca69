// Stand-in for the image picker (com.lc.mylibrarytest.view.CropImageView): only its crop shape setting is used.
package com.lc.mylibrarytest.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
