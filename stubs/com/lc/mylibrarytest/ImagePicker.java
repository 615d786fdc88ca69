// Stand-in for the image picker (com.lc.mylibrarytest.ImagePicker): the process-wide settings ImageGridActivity follows.
package com.lc.mylibrarytest;

import com.lc.mylibrarytest.crop.AspectRatio;
import com.lc.mylibrarytest.loader.ImageLoader;
import com.lc.mylibrarytest.view.CropImageView;

public class ImagePicker {

    private static ImagePicker sInstance;

    private ImageLoader imageLoader;
    private boolean showCamera = true;
    private boolean crop = true;
    private int selectLimit = 9;
    private boolean multiMode = true;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int cutType;
    private AspectRatio aspectRatio;

    public static synchronized ImagePicker getInstance() {
        if (sInstance == null) sInstance = new ImagePicker();
        return sInstance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /** Single mode only: the picked image is cut to the aspect ratio. */
    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public CropImageView.Style getStyle() {
        return style;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setCutType(int cutType) {
        this.cutType = cutType;
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
