/*
 * Row holder for BaseRecyclerAdapter that looks up each child view by id once and caches it in
 * mViews, so later binds of a recycled row skip findViewById. setText and setImageByGlide both go
 * through that lookup and return the holder, so calls can be chained.
 */
package com.lc.aitata.widget.recycler;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // An id that isn't found stores null, which get returns again, so that lookup is
            // repeated every time.
            mViews.put(viewId, view);
        }
        return view;
    }

    /**
     * The view with this id must be a TextView, or the cast throws a ClassCastException.
     */
    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    /**
     * Loads url into the ImageView through Glide; a radius above 0 rounds the corners by that
     * many px, -1 leaves them square.
     */
    public BaseViewHolder setImageByGlide(Context context, int viewId, String url, int radius) {
        ImageView imageView = (ImageView) getView(viewId);
        // A radius of 0 also takes the plain branch, the same as -1.
        if (radius > 0) {
            Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius))).into(imageView);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
        return this;
    }

    /**
     * 整行点击
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
