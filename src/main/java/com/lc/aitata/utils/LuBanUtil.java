/*
 * Shrinks image files: each path is measured first, then decoded at a power-of-two sample size
 * that brings the longest side under MAX_SIDE. The bitmap is re-encoded as JPEG with falling
 * quality until it fits the size limit, then written to the app cache directory.
 * setCompressionListener drives the whole run synchronously on the calling thread and hands back
 * one path per input.
 */
package com.lc.aitata.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩: scales each picked image down and lowers its JPEG quality until it fits maxKb, writes
 * it to the cache dir, then hands all output paths to the listener in one call.
 */
public class LuBanUtil {

    /**
     * Longest side, in px, an output image may keep.
     */
    private static final int MAX_SIDE = 1920;

    private Context mContext;
    private List<String> mPaths;
    /**
     * Target size in KB, compared against mMaxKb * 1024 bytes.
     */
    private int mMaxKb;

    public LuBanUtil(Context context, List<String> paths, int maxKb) {
        mContext = context;
        mPaths = paths;
        mMaxKb = maxKb;
    }

    public interface CompressionListener {
        void onSuccess(List<String> paths);
    }

    /**
     * Compresses the images now and then calls the listener once, with the output paths in the
     * order of the input. An image that cannot be decoded is passed on as it was.
     */
    public void setCompressionListener(CompressionListener listener) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < mPaths.size(); i++) {
            // The index goes into the output file name, keeping names apart when several images
            // finish within the same millisecond.
            String out = compress(mPaths.get(i), i);
            result.add(out != null ? out : mPaths.get(i));
        }
        listener.onSuccess(result);
    }

    private String compress(String path, int index) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled, and no pixels are
        // loaded.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until the longest side fits. Example: for 4000×3000, 4000 > 1920 and
        // then 2000 > 1920, but 1000 ≤ 1920, so sample = 4 and the bitmap decodes at about
        // 1000×750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        // Quality steps down from 90 by 10. At quality 10 the loop stops even if the data is still
        // over the limit, so the written file can exceed maxKb.
        while (bos.size() > mMaxKb * 1024 && quality > 10) {
            quality -= 10;
            // reset discards the previous attempt, so bos holds only the latest encoding.
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        // The bitmap is freed once its bytes are in bos; only those bytes are used afterwards.
        bitmap.recycle();
        File file = new File(mContext.getCacheDir(), "luban_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bos.writeTo(fos);
        } catch (Exception e) {
            LogUtil.e("LuBanUtil", e);
            return null;
        }
        return file.getAbsolutePath();
    }
}
