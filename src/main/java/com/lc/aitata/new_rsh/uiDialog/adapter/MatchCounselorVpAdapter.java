/*
 * Binds counselor items into swipeable cards for a ViewPager2 and remembers which page is
 * selected. The owner pushes the selected position in through setShowingPageIndex, and every card
 * is then rebound so only that card gets the blue background while the rest get the gray one.
 * getShowingPageData returns the item at that position. Each bind rebuilds the star row from the
 * item's grade.
 */
package com.lc.aitata.new_rsh.uiDialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lc.aitata.R;
import com.lc.aitata.net.result.MateCounselorResult;

import java.util.ArrayList;
import java.util.List;

public class MatchCounselorVpAdapter extends RecyclerView.Adapter<MatchCounselorVpAdapter.ViewHolder> {
    Context context;
    /**
     * Starts empty; setData replaces it with the caller's list reference and does not copy it.
     */
    List<MateCounselorResult.DataBean.ListBean> data = new ArrayList<>();
    /**
     * 0 matches ViewPager2's default first page, so the first card is highlighted before any
     * swipe.
     */
    int showingPageIndex = 0;

    public MatchCounselorVpAdapter(Context context) {
        this.context = context;
    }

    public void setShowingPageIndex(int showingPageIndex) {
        this.showingPageIndex = showingPageIndex;
        // A full rebind is needed because both the old and the new selected cards change
        // background.
        notifyDataSetChanged();
    }

    public MateCounselorResult.DataBean.ListBean getShowingPageData() {
        // Needs a non-empty list; empty data throws IndexOutOfBoundsException and null data throws
        // NullPointerException.
        return data.get(showingPageIndex);
    }

    public void setData(List<MateCounselorResult.DataBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_match_counselor_vp, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MateCounselorResult.DataBean.ListBean item = data.get(position);
        if (showingPageIndex == position) {
            holder.bgView.setBackgroundResource(R.drawable.bg_card_counselor_blue);
        } else {
            holder.bgView.setBackgroundResource(R.drawable.bg_card_counselor_gary);
        }
        // Glide crops the image to a circle before putting it in the avatar view.
        Glide.with(context).load(item.getLc_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.avatarImg);
        holder.nameTv.setText(item.getLc_name());
        // Concatenating with "" hands setText a String; a bare int would be read as a string
        // resource ID.
        holder.consultationsNumTv.setText(item.getOrder_number() + "");
        holder.lmTimeTv.setText(item.getLm_time() + "");
        // A rate of 98 shows as "98%".
        holder.favorableNumTv.setText(item.getPraise_rate() + "%");
        // Holders are recycled, so the old stars must be cleared first or they would pile up with
        // each bind.
        holder.starLl.removeAllViews();
        // One star view is inflated per grade point, e.g. grade 3 gives three stars; a grade of
        // zero or less leaves the row empty.
        for (int i = 0; i < item.getGrade(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_star, holder.starLl, false);
            holder.starLl.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        // A null list from setData counts as zero items instead of throwing.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up each card's views once per inflation so onBindViewHolder can reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout bgView;
        private FrameLayout avatarFl;
        private ImageView avatarImg;
        private TextView nameTv;
        private LinearLayout starLl;
        private LinearLayout infoLl;
        private TextView consultationsNumTv;
        private TextView lmTimeTv;
        private TextView favorableNumTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            bgView = itemView.findViewById(R.id.bg_view);
            avatarFl = itemView.findViewById(R.id.avatar_fl);
            avatarImg = itemView.findViewById(R.id.avatar_img);
            nameTv = itemView.findViewById(R.id.name_tv);
            starLl = itemView.findViewById(R.id.star_ll);
            infoLl = itemView.findViewById(R.id.info_ll);
            consultationsNumTv = itemView.findViewById(R.id.consultations_num_tv);
            lmTimeTv = itemView.findViewById(R.id.lm_time_tv);
            favorableNumTv = itemView.findViewById(R.id.favorable_num_tv);
        }
    }
}
