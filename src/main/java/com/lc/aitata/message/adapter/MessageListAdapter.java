/*
 * Binds each system-message entry to a row of item_message and routes taps by message type.
 * convert fills the title, summary and time texts and shows or hides the unread marker. It also
 * installs a click handler that opens one of three screens with the entry's lc_id, then reports
 * the tap through MyItemClickListener. That listener lives in a single field set by
 * setOnItemClickListener, and it must be set before the first tap.
 */
package com.lc.aitata.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lc.aitata.R;
import com.lc.aitata.message.activity.MessageDetailInfoActivity;
import com.lc.aitata.message.entity.MessageListResult;
import com.lc.aitata.new_rsh.my.MycouponActivity;
import com.lc.aitata.new_rsh.my.ReceiveActivity;
import com.lc.aitata.widget.recycler.BaseRecyclerAdapter;
import com.lc.aitata.widget.recycler.BaseViewHolder;

import java.util.List;

public class MessageListAdapter extends BaseRecyclerAdapter<MessageListResult.DataBean.MessageListBean> {

    /**
     * Called by convert's click handler on every tap, after the target screen has been started.
     */
    private   MyItemClickListener mItemClickListener;

    public MessageListAdapter(Context context, List<MessageListResult.DataBean.MessageListBean> dataList) {
        super(context, dataList, R.layout.item_message);
    }

    @Override
    public void convert(final BaseViewHolder holder, final MessageListResult.DataBean.MessageListBean item) {
        holder.setText(R.id.tv_title,item.getLc_title());
        holder.setText(R.id.tv_info,item.getLc_jianjie());
        holder.setText(R.id.tv_time,item.getLc_datetime());


        View itemView = holder.itemView;
        View view = itemView.findViewById(R.id.if_read);

        // A value of "1" hides the marker and any other value shows it. Because both branches set
        // visibility, the marker depends only on the current item. getIf_read must not return
        // null, since equals is called on its result.
        if(item.getIf_read().equals("1")){

            view.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.VISIBLE);
        }


        holder.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Types "3" and "4" put the id under the extra key "msg_id". Every other type,
                // e.g. "1", reaches the last branch and opens the detail screen with the key "id"
                // instead.
                if(item.getLc_type().equals("3")){
                    Intent intent = new Intent(mContext, ReceiveActivity.class);
                    intent.putExtra("msg_id", item.getLc_id());
                    mContext.startActivity(intent);
                }else if(item.getLc_type().equals("4")){
                    Intent intent = new Intent(mContext, MycouponActivity.class);
                    intent.putExtra("msg_id", item.getLc_id());
                    mContext.startActivity(intent);
                }else if(!item.getLc_type().equals("3")){
                    Intent intent = new Intent(mContext, MessageDetailInfoActivity.class);
                    intent.putExtra("id",item.getLc_id());
                    mContext.startActivity(intent);
                }
                // Runs after startActivity for every type, with the same lc_id that went into the
                // intent.
                mItemClickListener.onItemCancel(v,item.getLc_id());
            }
        });
    }

    public interface MyItemClickListener {
        void onItemCancel(View v, String msg_id);
    }

    public void setOnItemClickListener(MyItemClickListener myItemClickListener){
        this.mItemClickListener = myItemClickListener;
    }


}
