/*
 * Decides which chat messages show as order cards, and builds their views and click handling.
 * isForViewType accepts custom messages whose event is add_order or end_order. getEaseChatRow
 * gives each of them an EaseOrderChatRow, and createViewHolder wraps that row in an
 * EaseOrderViewHolder with its own listener. When that listener's onQuoteViewClick runs, as the
 * row's pay button does for status 0 orders, the order is checked over the network before the
 * payment screen opens.
 */
package com.lc.aitata.huanxintrue.delegate;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.lc.aitata.mine.activity.PayMoneyActivity;
import com.lc.aitata.utils.NetUtil;

import java.util.Map;

public class EaseOrderDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    private MessageListItemClickListener mItemClickListener;

    @Override // 支持的消息类型
    public boolean isForViewType(EMMessage message, int position) {
        Log.d("EaseOrderDelegate", "Type:" + message.getType());
        // Only custom messages reach the body cast and the event check; every other type returns
        // false.
        if (message.getType() == EMMessage.Type.CUSTOM) {// 自定义消息
            EMCustomMessageBody messageBody = (EMCustomMessageBody) message.getBody();
            Log.d("EaseOrderDelegate", "ChatType:" + message.getChatType());
            Log.d("EaseOrderDelegate", "ext:" + new Gson().toJson(message.ext()));
            Map<String, Object> map = message.ext();
            Log.d("EaseOrderDelegate", "type:" + message.getType());
            Log.d("EaseOrderDelegate", "event:" + new Gson().toJson(messageBody.event()));
            Map<String, String> map1 = ((EMCustomMessageBody) message.getBody()).getParams();
            Log.d("EaseOrderDelegate", "getParams:" + new Gson().toJson(map1));

            String event = messageBody.event();
            // A custom message without an event is no order row.
            if (event == null) {
                return false;
            }
            // Both events share one layout; any other event falls out of the switch to the final
            // false.
            switch (event) {
                case "add_order":
                case "end_order":// 暂时用一种显示
                    return true;
            }
        } else {
            return false;
        }

        return false;
    }
    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        // Each order message gets a new EaseOrderChatRow built from the parent's context.
        return new EaseOrderChatRow(parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        // The holder gets this anonymous listener in place of the itemClickListener argument;
        // apart from onQuoteViewClick, its methods do nothing or return false.
        return new EaseOrderViewHolder(view, new MessageListItemClickListener() {
            @Override
            public boolean onResendClick(EMMessage message) {
                return false;
            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                return false;
            }

            @Override
            public void onUserAvatarClick(String username) {

            }

            @Override
            public void onUserAvatarLongClick(String username) {

            }

            @Override
            public boolean onBubbleLongClick(View v, EMMessage message) {
                return false;
            }
            //支付按钮监听
            @Override
            public void onQuoteViewClick(EMMessage message) {

                EMCustomMessageBody messageBody = (EMCustomMessageBody) message.getBody();

                Map<String, String> params = messageBody.getParams();
                // 联网校验当前订单的支付状态
                String orderId = params.get("order_id");
                // Concatenation turns the stored price into the String that checkPayment takes; an
                // absent key gives the text null.
                String price = "" + params.get("price");

                // checkPayment answers through a two-value callback: a Boolean that allows
                // payment, and a String message.
                NetUtil.getInstance().checkPayment(orderId, price, new NetUtil.DoubleCallBack<Boolean, String>() {
                    @Override
                    public void onCallBack(Boolean aBoolean, String s) {
                        // On true, the pay screen opens with the price and order id read again
                        // from params, plus a fixed 0; view is the item view captured from
                        // createViewHolder, and its context launches the activity.
                        if (aBoolean) {
                            // 进入支付页面
                            PayMoneyActivity.start(view.getContext(), "" + params.get("price"), "" + params.get("order_id"), "0");
                        } else {
                            // On false, the callback's message s is shown as a short toast.
                            Toast.makeText(view.getContext(), "" + s, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public boolean onQuoteViewLongClick(View view, EMMessage message) {
                return false;
            }

            @Override
            public void onMessageCreate(EMMessage message) {

            }

            @Override
            public void onMessageSuccess(EMMessage message) {

            }

            @Override
            public void onMessageError(EMMessage message, int code, String error) {

            }

            @Override
            public void onMessageInProgress(EMMessage message, int progress) {

            }
        });
    }

}
