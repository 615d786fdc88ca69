/*
 * Binds each followed counselor into a row of R.layout.item_mine_collect, showing the name, the
 * avatar, a horizontal star strip sized by the grade, and a colored status tag. Tapping the avatar
 * opens MasterInfoActivity for that counselor. Tapping tv_now rewrites the locally stored
 * LitePalBean chat record for the counselor's uuid, then opens ChatActivity. Within that click
 * handler the shared preference "ifTalk" carries a flag from the delete loop to the save, so those
 * two steps must stay in that order.
 */
package com.lc.aitata.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.aitata.R;
import com.lc.aitata.ask.activity.MasterInfoActivity;
import com.lc.aitata.ask.adapter.ItemTagStarAdapter;
import com.lc.aitata.huanxintrue.ChatActivity;
import com.lc.aitata.huanxintrue.LitePalBean;
import com.lc.aitata.mine.entity.MineCollectResult;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitata.widget.recycler.BaseViewHolder;

import java.util.List;

import org.litepal.crud.DataSupport;

public class MyCollectAdapter extends BaseRecyclerAdapter<MineCollectResult.DataBean.FollowListBean> {
    public MyCollectAdapter(Context context, List<MineCollectResult.DataBean.FollowListBean> data) {
        super(context, data, R.layout.item_mine_collect);
    }

    @Override
    public void convert(BaseViewHolder holder, final MineCollectResult.DataBean.FollowListBean item) {
        RecyclerView rv = holder.itemView.findViewById(R.id.rv);
        ImageView ivUser = holder.itemView.findViewById(R.id.iv_user);
        TextView tvNow = holder.itemView.findViewById(R.id.tv_now);
        // A new star adapter with null data and a new layout manager are built on every bind, and
        // setGrade alone drives what the strip shows. The grade must be a decimal integer string,
        // or parseInt throws NumberFormatException.
        ItemTagStarAdapter adapter = new ItemTagStarAdapter(mContext, null);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter.setGrade(Integer.parseInt(item.getGrade()));
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        TextView tvType = holder.itemView.findViewById(R.id.tv_type);
        ImageView ivType = holder.itemView.findViewById(R.id.iv_type);
        holder.setText(R.id.tv_name, item.getCounselor_name());
        //1:在线  2:忙碌  3:离线
        holder.setImageByGlide(mContext, R.id.iv_user, item.getCounselor_img(), -1);
        // lc_status must be non-null. A value other than "1", "2" or "3" leaves the tag icon,
        // color and text untouched.
        if (item.getLc_status().equals("1")) {
            ivType.setImageResource(R.drawable.icon_tag_online);
            tvType.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            tvType.setText("在线");
        } else if (item.getLc_status().equals("2")) {
            ivType.setImageResource(R.drawable.icon_tag_no);
            tvType.setTextColor(mContext.getResources().getColor(R.color.colorF28E5B));
            tvType.setText("忙碌");
        } else if (item.getLc_status().equals("3")) {
            ivType.setImageResource(R.drawable.icon_tag_off);
            tvType.setTextColor(mContext.getResources().getColor(R.color.colorA6A6A6));
            tvType.setText("离线");
        }
        ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MasterInfoActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("id", item.getCounselor_id());
                mContext.startActivity(intent);
            }
        });
        tvNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every stored record for this uuid is compared and then deleted, so only the
                // record saved below remains for the uuid afterwards.
                List<LitePalBean> list = DataSupport.where("uid = ?", item.getUuid())
                        .find(LitePalBean.class);
                if (list != null && list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // Example: a stored ifTalk of "1" with a current status of "1" writes
                        // "no", and the new record gets "0". A stored "0" with a current status of
                        // "2" writes "yes", and the new record gets "2". When there are several
                        // records, the last one in the list decides.
                        if (TextUtils.equals(list.get(i).getIfTalk(), item.getLc_status())) {
                            SharedPrefsUtil.putValue("ifTalk", "no");
                        } else {
                            SharedPrefsUtil.putValue("ifTalk", "yes");
                        }
                        list.get(i).delete();
                    }
                }
                LitePalBean bean = new LitePalBean();
                bean.setImg(item.getCounselor_img());
                bean.setName(item.getCounselor_name());
                bean.setUid(item.getUuid());
                // The flag is read back from preferences, so when no record was found it keeps the
                // value an earlier click left. If the flag was never written, the default does not
                // equal "yes" and "0" is stored.
                if (SharedPrefsUtil.getValue("ifTalk", "").equals("yes")) {
                    bean.setIfTalk(item.getLc_status());
                } else {
                    bean.setIfTalk("0");
                }
                bean.save();
                // Both userId and uid carry the uuid, and masterType passes the raw status string.
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("userId", item.getUuid());
                intent.putExtra("uid", item.getUuid());
                intent.putExtra("masterType", item.getLc_status());
                mContext.startActivity(intent);
            }
        });
    }
}
