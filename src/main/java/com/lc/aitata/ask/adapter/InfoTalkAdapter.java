/*
 * Binds one user review per row of a recycler list: convert copies the reviewer's avatar, name,
 * time and text into the item_info_talk layout, then picks a rating icon and label from the
 * review's level string.
 */
package com.lc.aitata.ask.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.aitata.R;
import com.lc.aitata.ask.entity.MoreTalkEntity;
import com.lc.aitata.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitata.widget.recycler.BaseViewHolder;

import java.util.List;

public class InfoTalkAdapter extends BaseRecyclerAdapter<MoreTalkEntity.DataBean.EvaluateListBean> {
    int size;

    public InfoTalkAdapter(Context context, List<MoreTalkEntity.DataBean.EvaluateListBean> list) {
        super(context, list, R.layout.item_info_talk);
    }

    @Override
    public void convert(BaseViewHolder holder, MoreTalkEntity.DataBean.EvaluateListBean item) {
        holder.setImageByGlide(mContext, R.id.iv_talk_user, item.getLc_img(), -1);
        holder.setText(R.id.tv_talk_user_name, item.getLc_name());
        holder.setText(R.id.tv_talk_time, item.getLc_datetime());
        holder.setText(R.id.tv_talk_user_talk, item.getLc_content());


        // The level is compared as text: "1" gives the smiling icon with 好评, "2" the neutral icon
        // with 中评, and any other value, such as "3" or an empty string, falls to the angry icon
        // with 差评; a null level throws NullPointerException at equals.
        String lc_level = item.getLc_level();
        TextView tv_talk_type = (TextView) holder.itemView.findViewById(R.id.tv_talk_type);
        ImageView iv_talk_type = (ImageView) holder.itemView.findViewById(R.id.iv_talk_type);
        if (lc_level.equals("1")) {
            iv_talk_type.setImageResource(R.drawable.icon_talk_smile);
            tv_talk_type.setText("好评");
        }  else if (lc_level.equals("2")) {
            iv_talk_type.setImageResource(R.drawable.icon_talk_normal);
            tv_talk_type.setText("中评");
        } else {
            iv_talk_type.setImageResource(R.drawable.icon_talk_angry);
            tv_talk_type.setText("差评");
        }
    }

}
