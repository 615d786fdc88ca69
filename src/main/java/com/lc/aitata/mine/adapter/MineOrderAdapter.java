/*
 * Binds one order row: time, counselor, service title, price line, avatar, status text and up to
 * three action buttons, all chosen from the order's lc_zt status string. The orange button pays
 * (status 1) or opens the comment screen (status 2). The blue button opens comment editing or
 * calls the delTalk callback, and a tap on the whole row opens the order detail. Each screen
 * receives its data as intent extras built from the item.
 */
package com.lc.aitata.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lc.aitata.R;
import com.lc.aitata.mine.activity.OrderDetailActivity;
import com.lc.aitata.mine.activity.OrderTalkActivity;
import com.lc.aitata.mine.activity.PayMoneyActivity;
import com.lc.aitata.mine.entity.OrderListResult;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitata.widget.recycler.BaseViewHolder;

import java.util.List;

public class MineOrderAdapter extends BaseRecyclerAdapter<OrderListResult.DataBean.OrderListBean> {

    public interface delTalk {
        void delTalk(String id, String masterId);
    }

    private delTalk delTalk;

    public void setDelTalk(delTalk delTalk) {
        this.delTalk = delTalk;
    }

    public MineOrderAdapter(Context context, List<OrderListResult.DataBean.OrderListBean> data) {
        super(context, data, R.layout.item_order_list);

    }

    @Override
    public void convert(BaseViewHolder holder, final OrderListResult.DataBean.OrderListBean item) {
        // Price handed to the payment screen; it is "0" when lc_price is null, so the extra is
        // never null.
        String money;
        holder.setText(R.id.tv_time, item.getLc_add_time());
        holder.setText(R.id.tv_user_name, item.getCounselor_name());
        holder.setText(R.id.tv_title, item.getService_title());
        // Status "1" uses the pending-payment prefix, and every other status uses the paid-amount
        // prefix. A null price shows as 0. For example, price "25" with lc_zt "1" gives "待付款：25元".
        if (item.getLc_price() == null) {
            // Every status check calls equals on getLc_zt, so the status must be non-null or
            // binding throws NullPointerException.
            if (item.getLc_zt().equals("1")) {
                holder.setText(R.id.tv_money, "待付款：0元");
            } else {
                holder.setText(R.id.tv_money, "实付款：0元");

            }
            money = "0";
        } else {
            if (item.getLc_zt().equals("1")) {
                holder.setText(R.id.tv_money, "待付款：" + item.getLc_price() + "元");
            } else {
                holder.setText(R.id.tv_money, "实付款：" + item.getLc_price() + "元");
            }
            money = item.getLc_price();
        }
        holder.setImageByGlide(mContext, R.id.iv_user, item.getCounselor_img(), -1);

        TextView tv_type = (TextView) holder.itemView.findViewById(R.id.tv_type);
        TextView tv_blue = (TextView) holder.itemView.findViewById(R.id.tv_blue);
        TextView tv_black = (TextView) holder.itemView.findViewById(R.id.tv_black);
        TextView tv_org = (TextView) holder.itemView.findViewById(R.id.tv_org);

        tv_type.setText(item.getZt_title());
        // Rows are recycled, so every branch sets the visibility of each button it controls;
        // otherwise a button shown for an earlier order would carry over. Status "1" shows only
        // the orange pay button, with em spaces padding the label.
        if (item.getLc_zt().equals("1")) {
            tv_blue.setVisibility(View.GONE);
            tv_org.setVisibility(View.VISIBLE);
            tv_black.setVisibility(View.GONE);
            tv_org.setText("\u2003付款\u2003");
            tv_type.setTextColor(mContext.getResources().getColor(R.color.colorMoney));
        } else if (item.getLc_zt().equals("2")) {
            // if_overtime "1" offers the orange comment button. Any other value replaces the
            // status text with an expired-comment label and shows the black closed-order label.
            if (item.getIf_overtime().equals("1")) {
                tv_blue.setVisibility(View.GONE);
                tv_org.setVisibility(View.VISIBLE);
                tv_black.setVisibility(View.GONE);
                tv_org.setText("\u2003评价\u2003");
                tv_type.setTextColor(mContext.getResources().getColor(R.color.colorMoney));

            } else {
                tv_blue.setVisibility(View.GONE);
                tv_org.setVisibility(View.GONE);
                tv_black.setVisibility(View.VISIBLE);
                tv_type.setText("评价超时");
                tv_black.setText("订单关闭");
                tv_type.setTextColor(mContext.getResources().getColor(R.color.color333333));

            }
        } else if (item.getLc_zt().equals("3")) {
            // Status "3" always shows the black view-comment button, and shows the blue edit
            // button when is_comment is "1".
            tv_org.setVisibility(View.GONE);
            tv_black.setVisibility(View.VISIBLE);
            tv_black.setText("查看评价");
            if (item.getIs_comment().equals("1")) {
                tv_blue.setVisibility(View.VISIBLE);
                tv_blue.setText("修改评价");
            } else {
                tv_blue.setVisibility(View.GONE);
            }
            // lc_level "1" also hides the edit button of a commented order.
            if (item.getLc_level().equals("1")) {
                tv_blue.setVisibility(View.GONE);
            }
            tv_type.setTextColor(mContext.getResources().getColor(R.color.color333333));

        } else if (item.getLc_zt().equals("6")) {
            tv_blue.setVisibility(View.GONE);
            tv_org.setVisibility(View.GONE);
            tv_black.setVisibility(View.GONE);
            tv_type.setTextColor(mContext.getResources().getColor(R.color.color333333));

        } else if (item.getLc_zt().equals("5")) {
            tv_blue.setVisibility(View.GONE);
            tv_org.setVisibility(View.GONE);
            tv_black.setVisibility(View.VISIBLE);
            tv_type.setTextColor(mContext.getResources().getColor(R.color.color333333));
            tv_black.setText("查看订单");
        } else {
            tv_blue.setVisibility(View.GONE);
            tv_org.setVisibility(View.GONE);
            tv_black.setVisibility(View.VISIBLE);
            tv_type.setTextColor(mContext.getResources().getColor(R.color.colorMoney));

            tv_black.setText("查看订单");
        }
        // Concatenating with "" turns the ids into strings; a null id becomes "null".
        String masterId = "" + item.getCounselor_id();
        String orderId = "" + item.getLc_id();
        String orderIdText = "" + item.getLc_id();
        // The orange button acts only for statuses "1" and "2", the two states in which it is made
        // visible.
        tv_org.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getLc_zt().equals("1")) {
                    Intent intent = new Intent(mContext, PayMoneyActivity.class);
                    intent.putExtra("money", money);
                    intent.putExtra("id", orderId);
                    intent.putExtra("lc_type", item.getLc_type());
                    mContext.startActivity(intent);
                } else if (item.getLc_zt().equals("2")) {
                    Intent intent0 = new Intent(mContext, OrderTalkActivity.class);
                    intent0.putExtra("name", item.getCounselor_name());
                    intent0.putExtra("pic", item.getCounselor_img());
                    intent0.putExtra("grade", "" + item.getGrade());
                    intent0.putExtra("id", orderId);
                    intent0.putExtra("masterId", masterId);
                    // The "1" flags are turned into booleans so the comment screen receives isEdit
                    // and isChat as true or false.
                    intent0.putExtra("isEdit", item.getIs_comment().equals("1"));
                    intent0.putExtra("isChat", item.getIs_chat().equals("1"));
                    mContext.startActivity(intent0);
                }
            }
        });
        tv_blue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_comment "1" reopens the comment screen for editing; otherwise the ids go to
                // delTalk, but only if a callback was set.
                if (item.getIs_comment().equals("1")) {
                    Intent intent = new Intent(mContext, OrderTalkActivity.class);
                    intent.putExtra("name", item.getCounselor_name());
                    intent.putExtra("pic", item.getCounselor_img());
                    intent.putExtra("grade", "" + item.getGrade());
                    intent.putExtra("id", orderIdText);
                    intent.putExtra("masterId", masterId);
                    intent.putExtra("isEdit", item.getIs_comment().equals("1"));
                    intent.putExtra("isChat", item.getIs_chat().equals("1"));
                    mContext.startActivity(intent);
                } else if (delTalk != null) {
                    delTalk.delTalk("" + item.getLc_id(), "" + item.getCounselor_id());

                }
            }
        });
        // A whole-row tap opens the order detail and passes lc_zt as type, so the detail screen
        // gets the same status this row was drawn from.
        holder.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("id", "" + item.getLc_id());
                intent.putExtra("type", item.getLc_zt());
                LogUtil.e("订单判断", item.getLc_type());
                intent.putExtra("lc_type", item.getLc_type());
                mContext.startActivity(intent);
            }
        });
    }
}
