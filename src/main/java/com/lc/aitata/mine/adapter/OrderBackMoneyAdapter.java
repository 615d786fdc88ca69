/*
 * Binds each refund order into a row of R.layout.item_back_money, showing a status label and
 * color, the paid amount, the time, the counselor's name and avatar, the service title, and a
 * horizontal star strip from the grade. Tapping tv_black opens OrderBackDetailActivity, passing
 * the order's lc_id as the String extra "id".
 */
package com.lc.aitata.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.aitata.R;
import com.lc.aitata.ask.adapter.ItemTagStarAdapter;
import com.lc.aitata.mine.activity.OrderBackDetailActivity;
import com.lc.aitata.mine.entity.OrderBackResult;
import com.lc.aitata.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitata.widget.recycler.BaseViewHolder;

import java.util.List;

public class OrderBackMoneyAdapter extends BaseRecyclerAdapter<OrderBackResult.DataBean.OrderListBean> {

    public OrderBackMoneyAdapter(Context context, List<OrderBackResult.DataBean.OrderListBean> data) {
        super(context, data, R.layout.item_back_money);
    }

    @Override
    public void convert(BaseViewHolder holder, final OrderBackResult.DataBean.OrderListBean listBean) {
        TextView tvBlack = holder.itemView.findViewById(R.id.tv_black);
        TextView tvType = holder.itemView.findViewById(R.id.tv_type);
        // Status "3" shows refund failed and "1" shows pending review, both in colorMoney. Any
        // other non-null value falls through to refund succeeded in color333333.
        if (listBean.getLc_status().equals("3")) {
            tvType.setText("退款失败");
            tvType.setTextColor(mContext.getResources().getColor(R.color.colorMoney));
        } else if (listBean.getLc_status().equals("1")) {
            tvType.setTextColor(mContext.getResources().getColor(R.color.colorMoney));
            tvType.setText("待审核");
        } else {
            tvType.setTextColor(mContext.getResources().getColor(R.color.color333333));
            tvType.setText("退款成功");
        }
        RecyclerView rv = holder.itemView.findViewById(R.id.rv);
        // The grade must parse as an integer. A new star adapter with null data is built on each
        // bind and shows the grade only through setGrade.
        ItemTagStarAdapter adapter = new ItemTagStarAdapter(mContext, null);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter.setGrade(Integer.parseInt(listBean.getGrade()));
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        holder.setText(R.id.tv_time, listBean.getLc_add_time());
        // Example: an lc_price of "30" yields the label 实付款：30元.
        holder.setText(R.id.tv_true_money, "实付款：" + listBean.getLc_price() + "元");
        holder.setText(R.id.tv_user_name, listBean.getCounselor_name());
        holder.setText(R.id.tv_title, listBean.getService_title());
        holder.setImageByGlide(mContext, R.id.iv_user, listBean.getCounselor_img(), -1);
        tvBlack.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, OrderBackDetailActivity.class);
            // Appending "" turns lc_id into its String form, so 12 becomes "12".
            intent.putExtra("id", listBean.getLc_id() + "");
            mContext.startActivity(intent);
        });
    }
}
