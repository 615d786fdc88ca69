/*
 * Binds each order-message entry to a row of item_order_message, filling only the summary
 * (lc_jianjie) and time texts. Unlike MessageListAdapter, it sets no click handler and no read
 * marker, so these rows start no screen and send no callback.
 */
package com.lc.aitata.message.adapter;

import android.content.Context;

import com.lc.aitata.R;
import com.lc.aitata.message.entity.OrderMessageResult;
import com.lc.aitata.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitata.widget.recycler.BaseViewHolder;

import java.util.List;

public class MessageOrderListAdapter extends BaseRecyclerAdapter<OrderMessageResult.DataBean.MessageListBean> {

    public MessageOrderListAdapter(Context context, List<OrderMessageResult.DataBean.MessageListBean> dataList) {
        super(context, dataList, R.layout.item_order_message);
    }

    @Override
    public void convert(final BaseViewHolder holder, final OrderMessageResult.DataBean.MessageListBean item) {
        holder.setText(R.id.tv_info,item.getLc_jianjie());
        holder.setText(R.id.tv_time,item.getLc_datetime());
    }

}
