/*
 * Renders review rows from TalkListResult data in the same item_info_talk layout and with the same
 * binding steps as InfoTalkAdapter; only the bean type differs, so a layout or rating change has
 * to be made in both adapters.
 */
package com.lc.aitata.ask.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.aitata.R;
import com.lc.aitata.message.entity.TalkListResult;
import com.lc.aitata.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitata.widget.recycler.BaseViewHolder;

import java.util.List;

public class TalkAdapter extends BaseRecyclerAdapter<TalkListResult.DataBean.EvaluateListBean> {

    public TalkAdapter(Context context, List<TalkListResult.DataBean.EvaluateListBean> list) {
        super(context, list, R.layout.item_info_talk);
    }

    @Override
    public void convert(BaseViewHolder holder, TalkListResult.DataBean.EvaluateListBean item) {
        holder.setImageByGlide(mContext, R.id.iv_talk_user, item.getLc_img(), -1);
        holder.setText(R.id.tv_talk_user_name, item.getLc_name());
        holder.setText(R.id.tv_talk_time, item.getLc_datetime());
        holder.setText(R.id.tv_talk_user_talk, item.getLc_content());


        // Level "1" selects icon_talk_smile with 好评 and "2" selects icon_talk_normal with 中评;
        // everything else, including unexpected codes, gets icon_talk_angry with 差评, and a null
        // level fails at equals with NullPointerException.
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
