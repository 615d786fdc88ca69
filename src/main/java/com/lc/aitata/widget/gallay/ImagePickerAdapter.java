/*
 * Keeps its own copy of the picked images in mData, plus one trailing placeholder ImageItem when
 * there is room for more; isAdded records whether that placeholder is there. Every change goes
 * through setImages, which rebuilds the copy, recomputes isAdded and redraws all rows, and
 * getImages strips the placeholder again. Rows bind by position: when isAdded, the last row
 * becomes the add tile, and the others load their path through ImagePicker's image loader. Taps go
 * out through OnClickListener.
 */
package com.lc.aitata.widget.gallay;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.aitata.R;
import com.lc.mylibrarytest.ImagePicker;
import com.lc.mylibrarytest.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picked images and, while fewer than maxImgCount are picked, a trailing "add" tile that
 * is not a real image. Uses the add_pic_fb row like mine/adapter/FBImagePickerAdapter.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    /**
     * The limit that decides whether the add tile is shown; with 0 or less it never is, because
     * the image count can't be below it.
     */
    private int maxImgCount;
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<ImageItem> mData = new ArrayList<>();
    /**
     * True exactly when the last element of mData is the placeholder and not a picked image;
     * getImages and bind both rely on it.
     */
    private boolean isAdded;
    private boolean mShowDelete;
    private OnClickListener mListener;

    public interface OnClickListener {
        /**
         * The add tile at this position was tapped.
         */
        void addImage(int position);

        /**
         * The image at this position was removed from the adapter.
         */
        void deleteImage(int position);

        void onItemClick(View view, int position);
    }

    /**
     * @param showDelete whether each image shows the delete icon
     */
    public ImagePickerAdapter(Context context, int maxImgCount, boolean showDelete) {
        mContext = context;
        this.maxImgCount = maxImgCount;
        mShowDelete = showDelete;
        mInflater = LayoutInflater.from(context);
        setImages(new ArrayList<ImageItem>());
    }

    public void setClickListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Copies the images, so the placeholder never lands in the caller's list.
     */
    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        // With maxImgCount 9, three images give four rows, the last being the add tile; nine
        // images give nine rows and no tile.
        if (mData.size() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * The picked images without the add tile, as a new list.
     */
    public ArrayList<ImageItem> getImages() {
        // subList stops before the placeholder, so four rows with isAdded give back the first
        // three images.
        return isAdded ? new ArrayList<>(mData.subList(0, mData.size() - 1)) : new ArrayList<>(mData);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.add_pic_fb, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivDel;
        private ImageView iv_img;

        public SelectedPicViewHolder(View view) {
            super(view);
            ivDel = (ImageView) view.findViewById(R.id.iv_del);
            iv_img = (ImageView) view.findViewById(R.id.iv_back_feed);
        }

        /**
         * The click listeners capture position. That stays correct because every list change calls
         * notifyDataSetChanged, which rebinds every row with its new position.
         */
        public void bind(final int position) {
            if (isAdded && position == getItemCount() - 1) {
                // The add tile: no delete icon, a tap asks for more images.
                ivDel.setVisibility(View.GONE);
                iv_img.setImageResource(R.drawable.icon_feed_back_pic);
                // Listeners are set again on each bind because recycled views keep whatever
                // listeners they were last given.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.addImage(position);
                        }
                    }
                });
            } else {
                ivDel.setVisibility(mShowDelete ? View.VISIBLE : View.GONE);
                // mContext is cast to Activity here, so the adapter must be constructed with an
                // Activity.
                ImagePicker.getInstance().getImageLoader()
                        .displayImage((Activity) mContext, mData.get(position).path, iv_img, 0, 0);
                ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removed here first; the listener keeps the caller's list in step.
                        ArrayList<ImageItem> images = getImages();
                        // Deleting one image when all nine of nine are picked: getImages gives
                        // nine, removal leaves eight, and setImages puts the add tile back because
                        // 8 < 9.
                        images.remove(position);
                        setImages(images);
                        if (mListener != null) {
                            mListener.deleteImage(position);
                        }
                    }
                });
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.onItemClick(view, position);
                        }
                    }
                });
            }
        }
    }
}
