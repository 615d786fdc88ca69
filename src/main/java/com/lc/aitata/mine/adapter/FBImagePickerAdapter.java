/*
 * Grid adapter for the pictures attached to feedback. setImages copies the chosen images and,
 * while there are fewer than maxImgCount, appends a blank ImageItem that renders as an add tile.
 * isAdded records whether that tile exists, so that getImages and bind can tell it apart from real
 * pictures. A tile tap goes to OnRecyclerViewItemClickListener with the image position, or -1 for
 * the add tile, and a delete-icon tap goes to clickDetail.
 */
package com.lc.aitata.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.aitata.R;
import com.lc.aitata.mine.activity.FeedBackActivity;
import com.lc.mylibrarytest.ImagePicker;
import com.lc.mylibrarytest.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class FBImagePickerAdapter extends RecyclerView.Adapter<FBImagePickerAdapter.SelectedPicViewHolder> {

    public void setClickAdd(FBImagePickerAdapter.clickAdd clickAdd) {
        this.clickAdd = clickAdd;
    }

    private FBImagePickerAdapter.clickAdd clickAdd;

    public void setClickDetail(FBImagePickerAdapter.clickDetail clickDetail) {
        this.clickDetail = clickDetail;
    }

    private FBImagePickerAdapter.clickDetail clickDetail;

    public interface clickAdd {
        void click(int position);
    }

    public interface clickDetail {

        void clickDetail(int position);

    }

    /**
     * Upper bound on real images. The constructor sets it before the first setImages call because
     * setImages compares against it.
     */
    private int maxImgCount;

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ImageItem> mData;
    private FBImagePickerAdapter.OnRecyclerViewItemClickListener listener;
    private boolean isAdded;

    public void setOnItemClickListener(FBImagePickerAdapter.OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    // Appends a placeholder "add" item while fewer than maxImgCount images are selected
    public void setImages(List<ImageItem> data) {
        // The placeholder goes into this copy, so the caller's list never gains the blank item.
        mData = new ArrayList<>(data);
        // Here getItemCount is the size of the copy. With maxImgCount 9, 8 images give 9 items,
        // the last being the add tile; 9 or more images give no tile.
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }


    public List<ImageItem> getImages() {
        // Returns a copy without the trailing placeholder. When there is no placeholder, it
        // returns the adapter's own list, so changes to that list change the adapter's data.
        return isAdded ? new ArrayList<>(mData.subList(0, mData.size() - 1)) : mData;
    }


    public FBImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(context);
        // setImages runs last, after maxImgCount and mInflater are set.
        setImages(data);
    }

    @Override
    public FBImagePickerAdapter.SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FBImagePickerAdapter.SelectedPicViewHolder(mInflater.inflate(R.layout.add_pic_fb, parent, false));
    }

    @Override
    public void onBindViewHolder(FBImagePickerAdapter.SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ivDel;
        private ImageView iv_img;

        public SelectedPicViewHolder(View view) {
            super(view);
            ivDel = (ImageView) view.findViewById(R.id.iv_del);
            iv_img = (ImageView) view.findViewById(R.id.iv_back_feed);
        }

        private int clickPosition;

        /**
         * The delete listener calls clickDetail without a null check, so setClickDetail must be
         * called before the user can tap a delete icon.
         */
        public void bind(final int position) {
            itemView.setOnClickListener(this);
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickDetail.clickDetail(position);
                }
            });

            ImageItem item = mData.get(position);
            // When isAdded is set, the last position is the placeholder: it hides the delete icon,
            // shows the add icon and reports -1 on tap.
            if (isAdded && position == getItemCount() - 1) {
                ivDel.setVisibility(View.GONE);
                iv_img.setImageResource(R.drawable.icon_feed_back_pic);
                clickPosition = -1;
            } else {
                ivDel.setVisibility(View.VISIBLE);
                // The cast needs the adapter to be built with an Activity context.
                ImagePicker.getInstance().getImageLoader()
                        .displayImage((Activity) mContext, item.path, iv_img, 0, 0);
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View view) {
            // The item listener is optional; without it, tile taps are ignored.
            if (listener != null) {
                listener.onItemClick(view, clickPosition);
            }
        }
    }

    public void setOnItemClickListener(FeedBackActivity feedBackActivity) {
    }
}
