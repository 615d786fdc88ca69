/*
 * Binds counselor records from the master list result into rows of the item_master layout, filling
 * the avatar, name, description, status, up to four label chips, up to three review snippets and
 * three rating figures on each convert call. Every optional view gets its visibility set on each
 * path, so recycled rows carry nothing over from a longer record. Unlike the ask adapter, the
 * default avatar is not cropped round, there is no star strip, and the mark field shows the praise
 * score. A tap on the row, through either of two registered listeners, opens the counselor detail
 * screen.
 */
package com.lc.aitata.ask.adapter;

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
import com.lc.aitata.home.entity.MasterListResult;
import com.lc.aitata.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitata.widget.recycler.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * Row adapter whose item type is the counselor entry nested in the master list result; it relies
 * on the inherited mContext for Glide and for starting activities.
 */
public class AskHomeAdapter extends BaseRecyclerAdapter<MasterListResult.DataBean.CounselorListBean> {

    AsHomeRvListener asHomeRvListener;
    /**
     * Hands the list and the item_master row layout to the base adapter.
     */
    public AskHomeAdapter(Context context, List<MasterListResult.DataBean.CounselorListBean> list) {
        super(context, list, R.layout.item_master);
    }

    @Override
    public void convert(BaseViewHolder holder, MasterListResult.DataBean.CounselorListBean data) {

        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.iv_user);
        // An empty image string loads the bundled default icon without CircleCrop, so only remote
        // avatars are drawn round.
        if (data.getLc_img().equals("")){
            Glide.with(mContext).load(R.drawable.icon_personal_user).into(imageView);
        }else {
            Glide.with(mContext).load(data.getLc_img()).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
        }

        holder.setText(R.id.tv_user_name,data.getLc_name());
        // Converted to a String once and captured by both click listeners, which therefore open
        // the record this row was last bound to.
        String id = data.getLc_id()+"";

        TextView details_tv = (TextView) holder.itemView.findViewById(R.id.details_tv);
        // Concatenating with an empty string turns a null description into the text null rather
        // than leaving it empty.
        details_tv.setText(data.getLc_content()+"");

        String lc_status = data.getLc_status();
        TextView is_online_tv = (TextView) holder.itemView.findViewById(R.id.is_online_tv);
        // Status 1, 2 or 3 picks the online, busy or offline label; other values leave the
        // previous text untouched.
        if (lc_status.equals("1")){
            is_online_tv.setText("在线");
        }else if (lc_status.equals("2")){
            is_online_tv.setText("忙碌");
        }else if (lc_status.equals("3")){
            is_online_tv.setText("离线");
        }

        // A null label array stays null and falls into the hide-all branch below; otherwise the
        // array is viewed as a fixed-size list.
        final List<String> strings = data.getLabel_list() == null ? null : Arrays.asList(data.getLabel_list());
        ConstraintLayout tagOne = (ConstraintLayout) holder.itemView.findViewById(R.id.rl_one);
        ConstraintLayout tagTwo = (ConstraintLayout) holder.itemView.findViewById(R.id.rl_two);
        ConstraintLayout tagThree = (ConstraintLayout) holder.itemView.findViewById(R.id.rl_three);
        ConstraintLayout tagFour = (ConstraintLayout) holder.itemView.findViewById(R.id.rl_four);
        TextView tag1 = (TextView) holder.itemView.findViewById(R.id.tv_one);
        TextView tag2 = (TextView) holder.itemView.findViewById(R.id.tv_two);
        TextView tag3 = (TextView) holder.itemView.findViewById(R.id.tv_three);
        TextView tag4 = (TextView) holder.itemView.findViewById(R.id.tv_four);
        // Exactly min(size, 4) chips become visible, filled in order. For example two labels show
        // chips one and two and hide three and four; five labels show the first four.
        if (strings == null || strings.size() == 0) {
            tagOne.setVisibility(View.GONE);
            tagTwo.setVisibility(View.GONE);
            tagThree.setVisibility(View.GONE);
            tagFour.setVisibility(View.GONE);
        }else if (strings.size() == 1){
            tagOne.setVisibility(View.VISIBLE);
            tagTwo.setVisibility(View.GONE);
            tagThree.setVisibility(View.GONE);
            tagFour.setVisibility(View.GONE);
            tag1.setText(strings.get(0));
        }else if (strings.size() == 2){
            tagOne.setVisibility(View.VISIBLE);
            tagTwo.setVisibility(View.VISIBLE);
            tagThree.setVisibility(View.GONE);
            tagFour.setVisibility(View.GONE);
            tag1.setText(strings.get(0));
            tag2.setText(strings.get(1));
        }else if (strings.size() == 3){
            tagOne.setVisibility(View.VISIBLE);
            tagTwo.setVisibility(View.VISIBLE);
            tagThree.setVisibility(View.VISIBLE);
            tagFour.setVisibility(View.GONE);
            tag1.setText(strings.get(0));
            tag2.setText(strings.get(1));
            tag3.setText(strings.get(2));
        }else {
            // Four or more labels: all chips are shown and any label after the fourth is not
            // displayed.
            tagOne.setVisibility(View.VISIBLE);
            tagTwo.setVisibility(View.VISIBLE);
            tagThree.setVisibility(View.VISIBLE);
            tagFour.setVisibility(View.VISIBLE);
            tag1.setText(strings.get(0));
            tag2.setText(strings.get(1));
            tag3.setText(strings.get(2));
            tag4.setText(strings.get(3));
        }

        TextView tv_talk_type = (TextView) holder.itemView.findViewById(R.id.tv_talk_type);
        LinearLayout ll_one = (LinearLayout) holder.itemView.findViewById(R.id.ll_one);
        ImageView iv_user_one = (ImageView) holder.itemView.findViewById(R.id.iv_user_one);
        TextView tv_user_one = (TextView) holder.itemView.findViewById(R.id.tv_user_one);
        LinearLayout ll_two = (LinearLayout) holder.itemView.findViewById(R.id.ll_two);
        ImageView iv_user_two = (ImageView) holder.itemView.findViewById(R.id.iv_user_two);
        TextView tv_user_two = (TextView) holder.itemView.findViewById(R.id.tv_user_two);
        LinearLayout ll_three = (LinearLayout) holder.itemView.findViewById(R.id.ll_three);
        ImageView iv_user_three = (ImageView) holder.itemView.findViewById(R.id.iv_user_three);
        TextView tv_user_three = (TextView) holder.itemView.findViewById(R.id.tv_user_three);

        // Reviews: none hides the heading and all three slots; otherwise the heading shows and
        // min(size, 3) slots get the review text plus a round-cropped reviewer image.
        if (data.getEvaluate_list() == null || data.getEvaluate_list().size() == 0){
            ll_one.setVisibility(View.GONE);
            ll_two.setVisibility(View.GONE);
            ll_three.setVisibility(View.GONE);
            tv_talk_type.setVisibility(View.GONE);
        }else {
            tv_talk_type.setVisibility(View.VISIBLE);
            if ( data.getEvaluate_list().size() == 1){
                ll_one.setVisibility(View.VISIBLE);
                ll_two.setVisibility(View.GONE);
                ll_three.setVisibility(View.GONE);
                tv_user_one.setText(data.getEvaluate_list().get(0).getEvaluate_content());
                Glide.with(mContext).load(data.getEvaluate_list().get(0).getLc_img()).
                        apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_user_one);
            }else if (data.getEvaluate_list().size() == 2){
                ll_one.setVisibility(View.VISIBLE);
                ll_two.setVisibility(View.VISIBLE);
                ll_three.setVisibility(View.GONE);
                tv_user_one.setText(data.getEvaluate_list().get(0).getEvaluate_content());
                tv_user_two.setText(data.getEvaluate_list().get(1).getEvaluate_content());
                Glide.with(mContext).load(data.getEvaluate_list().get(0).getLc_img()).
                        apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_user_one);
                Glide.with(mContext).load(data.getEvaluate_list().get(1).getLc_img()).
                        apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_user_two);
            }else {
                // Three or more reviews land here; entries after the third are not displayed.
                ll_one.setVisibility(View.VISIBLE);
                ll_two.setVisibility(View.VISIBLE);
                ll_three.setVisibility(View.VISIBLE);
                tv_user_one.setText(data.getEvaluate_list().get(0).getEvaluate_content());
                tv_user_two.setText(data.getEvaluate_list().get(1).getEvaluate_content());
                tv_user_three.setText(data.getEvaluate_list().get(2).getEvaluate_content());
                Glide.with(mContext).load(data.getEvaluate_list().get(0).getLc_img()).
                        apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_user_one);
                Glide.with(mContext).load(data.getEvaluate_list().get(1).getLc_img()).
                        apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_user_two);
                Glide.with(mContext).load(data.getEvaluate_list().get(2).getLc_img()).
                        apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_user_three);
            }
        }


        // Appends a percent sign to the praise rate, for example 95 becomes "95%".
        holder.setText(R.id.tv_good,data.getPraise_rate()+"%");
        holder.setText(R.id.tv_talk,data.getEvaluate_number());
        // The mark field shows the praise score here, with no unit suffix.
        holder.setText(R.id.tv_mark,data.getPraise_score());


        // Click set directly on the row view: starts MasterInfoActivity with string extras type
        // "1" and the captured id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              Intent intent = new Intent(mContext, MasterInfoActivity.class);
                                              intent.putExtra("type","1");
                                              intent.putExtra("id",id);
                                              mContext.startActivity(intent);
                                          }
                                      }
    );
        // The same navigation is also registered through the holder's item-click hook, so both
        // paths launch the same screen with the same extras.
        holder.setOnItemClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              Intent intent = new Intent(mContext, MasterInfoActivity.class);
                                              intent.putExtra("type","1");
                                              intent.putExtra("id",id);
                                              mContext.startActivity(intent);
                                          }
                                      }
    );
    }

    /**
     * Stores the phone-action callback; a later call replaces it.
     */
    public void  setAsHomeRvListener(AsHomeRvListener asHomeRvListener){
        this.asHomeRvListener = asHomeRvListener;
    }

    /**
     * Callback for a phone action. It carries the row position, the counselor's chat id and
     * name.
     */
    public interface AsHomeRvListener {
        void tellPhoneBtn(int position, String easeId, String nickName);
    }
}
