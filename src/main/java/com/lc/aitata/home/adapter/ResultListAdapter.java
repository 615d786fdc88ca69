/*
 * Binds each counselor search result to a card showing avatar, name, availability, up to four tag
 * labels, up to three review snippets and rating figures, and opens MasterInfoActivity for that
 * counselor on tap. All the work happens in convert. For each part of the card it looks the view
 * up in the row and sets both its visibility and its content, because holders are reused across
 * results with different numbers of tags and reviews. Tags or reviews beyond the slots the layout
 * provides are cut off rather than added.
 */
package com.lc.aitata.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lc.aitata.R;
import com.lc.aitata.ask.activity.MasterInfoActivity;
import com.lc.aitata.home.entity.SearchResult;
import com.lc.aitata.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitata.widget.recycler.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class ResultListAdapter extends BaseRecyclerAdapter<SearchResult.DataBean.CounselorListBean> {
    public ResultListAdapter(Context context, List<SearchResult.DataBean.CounselorListBean> list) {
        super(context, list, R.layout.item_master);
    }

    @Override
    public void convert(BaseViewHolder holder, SearchResult.DataBean.CounselorListBean item) {

        ImageView ivUser = holder.itemView.findViewById(R.id.iv_user);
        // An empty image address shows the bundled default avatar; any other address is loaded and
        // cropped to a circle.
        if (item.getLc_img().equals("")) {
            Glide.with(mContext).load(R.drawable.icon_personal_user).into(ivUser);
        } else {
            Glide.with(mContext).load(item.getLc_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUser);
        }
        holder.setText(R.id.tv_user_name, item.getLc_name());
        // Read into a local string before the listener is built, so a tap sends this result's id;
        // concatenating with "" turns whatever getLc_id returns into text.
        String id = item.getLc_id() + "";
        String status = item.getLc_status();
        TextView tvStatus = holder.itemView.findViewById(R.id.is_online_tv);
        // Status "1", "2" and "3" show online, busy and offline; any other value leaves the text
        // from the row's previous binding in place.
        if (status.equals("1")) {
            tvStatus.setText("在线");
        } else if (status.equals("2")) {
            tvStatus.setText("忙碌");
        } else if (status.equals("3")) {
            tvStatus.setText("离线");
        }
        // A missing label source stays null, so the first branch below hides all four tag slots.
        List list = item.getLabel_list() == null ? null : Arrays.asList(item.getLabel_list());
        ConstraintLayout rlOne = holder.itemView.findViewById(R.id.rl_one);
        ConstraintLayout rlTwo = holder.itemView.findViewById(R.id.rl_two);
        ConstraintLayout rlThree = holder.itemView.findViewById(R.id.rl_three);
        ConstraintLayout rlFour = holder.itemView.findViewById(R.id.rl_four);
        TextView tvOne = holder.itemView.findViewById(R.id.tv_one);
        TextView tvTwo = holder.itemView.findViewById(R.id.tv_two);
        TextView tvThree = holder.itemView.findViewById(R.id.tv_three);
        TextView tvFour = holder.itemView.findViewById(R.id.tv_four);
        // Each branch for a tag count from zero to three shows that many slots in order and hides
        // the rest.
        if (list == null || list.size() == 0) {
            rlOne.setVisibility(View.GONE);
            rlTwo.setVisibility(View.GONE);
            rlThree.setVisibility(View.GONE);
            rlFour.setVisibility(View.GONE);
        } else if (list.size() == 1) {
            rlOne.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.GONE);
            rlThree.setVisibility(View.GONE);
            rlFour.setVisibility(View.GONE);
            // The list is untyped, so each element is cast to CharSequence and must be text.
            tvOne.setText((CharSequence) list.get(0));
        } else if (list.size() == 2) {
            rlOne.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.VISIBLE);
            rlThree.setVisibility(View.GONE);
            rlFour.setVisibility(View.GONE);
            tvOne.setText((CharSequence) list.get(0));
            tvTwo.setText((CharSequence) list.get(1));
        } else if (list.size() == 3) {
            rlOne.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.VISIBLE);
            rlThree.setVisibility(View.VISIBLE);
            rlFour.setVisibility(View.GONE);
            tvOne.setText((CharSequence) list.get(0));
            tvTwo.setText((CharSequence) list.get(1));
            tvThree.setText((CharSequence) list.get(2));
        } else {
            rlOne.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.VISIBLE);
            rlThree.setVisibility(View.VISIBLE);
            rlFour.setVisibility(View.VISIBLE);
            tvOne.setText((CharSequence) list.get(0));
            tvTwo.setText((CharSequence) list.get(1));
            tvThree.setText((CharSequence) list.get(2));
            tvFour.setText((CharSequence) list.get(3));
        }
        TextView tvTalkType = holder.itemView.findViewById(R.id.tv_talk_type);
        LinearLayout llOne = holder.itemView.findViewById(R.id.ll_one);
        ImageView ivUserOne = holder.itemView.findViewById(R.id.iv_user_one);
        TextView tvUserOne = holder.itemView.findViewById(R.id.tv_user_one);
        LinearLayout llTwo = holder.itemView.findViewById(R.id.ll_two);
        ImageView ivUserTwo = holder.itemView.findViewById(R.id.iv_user_two);
        TextView tvUserTwo = holder.itemView.findViewById(R.id.tv_user_two);
        LinearLayout llThree = holder.itemView.findViewById(R.id.ll_three);
        ImageView ivUserThree = holder.itemView.findViewById(R.id.iv_user_three);
        TextView tvUserThree = holder.itemView.findViewById(R.id.tv_user_three);
        // Reviews follow the same pattern with three slots, and the tv_talk_type heading is shown
        // only when at least one review exists.
        if (item.getEvaluate_list() == null || item.getEvaluate_list().size() == 0) {
            llOne.setVisibility(View.GONE);
            llTwo.setVisibility(View.GONE);
            llThree.setVisibility(View.GONE);
            tvTalkType.setVisibility(View.GONE);
        } else {
            tvTalkType.setVisibility(View.VISIBLE);
            // One review shows only slot one, and two reviews show slots one and two, each with
            // its text and a circle-cropped avatar.
            if (item.getEvaluate_list().size() == 1) {
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.GONE);
                llThree.setVisibility(View.GONE);
                tvUserOne.setText(item.getEvaluate_list().get(0).getEvaluate_content());
                Glide.with(mContext).load(item.getEvaluate_list().get(0).getLc_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUserOne);
            } else if (item.getEvaluate_list().size() == 2) {
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.VISIBLE);
                llThree.setVisibility(View.GONE);
                tvUserOne.setText(item.getEvaluate_list().get(0).getEvaluate_content());
                tvUserTwo.setText(item.getEvaluate_list().get(1).getEvaluate_content());
                Glide.with(mContext).load(item.getEvaluate_list().get(0).getLc_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUserOne);
                Glide.with(mContext).load(item.getEvaluate_list().get(1).getLc_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUserTwo);
            } else {
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.VISIBLE);
                llThree.setVisibility(View.VISIBLE);
                tvUserOne.setText(item.getEvaluate_list().get(0).getEvaluate_content());
                tvUserTwo.setText(item.getEvaluate_list().get(1).getEvaluate_content());
                tvUserThree.setText(item.getEvaluate_list().get(2).getEvaluate_content());

                Glide.with(mContext).load(item.getEvaluate_list().get(0).getLc_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUserOne);
                Glide.with(mContext).load(item.getEvaluate_list().get(1).getLc_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUserTwo);
                Glide.with(mContext).load(item.getEvaluate_list().get(2).getLc_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUserThree);
            }
        }
        // A percent sign is appended to the praise rate, so a rate of 98 shows as 98%; the review
        // count and the score are set unchanged.
        holder.setText(R.id.tv_good, item.getPraise_rate() + "%");
        holder.setText(R.id.tv_talk, item.getEvaluate_number());
        holder.setText(R.id.tv_mark, item.getPraise_score());

        // Tapping anywhere on the card opens MasterInfoActivity with type "1" and the id captured
        // above.
        holder.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(mContext, MasterInfoActivity.class);
                intent1.putExtra("type", "1");
                intent1.putExtra("id", id);
                mContext.startActivity(intent1);
            }
        });
    }
}
