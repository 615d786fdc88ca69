package com.lc.aitata.huanxintrue.delegate;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.lc.aitata.R;

import java.util.Map;

/**
 * Chat row for order messages. It shows time, type, service and price from the custom body params,
 * and a pay button that reports clicks through itemClickListener.
 */
public class EaseOrderChatRow extends EaseChatRow {// 包含的view和属性

    private TextView timeTv; // 发送时间textView
    private TextView titleTv;// 标题textView
    private TextView contentTv;// 内容textView
    private TextView moneyTv;// 价格textView
    private TextView payBtn;// 支付按钮

    public EaseOrderChatRow(Context context, boolean isSender) {
        super(context, isSender);
    }//context:上下文  isSender: 是否是发送者

    @Override// 根据是否是发送者加载不同的xml
    protected void onInflateView() {
        Log.d("EaseOrderChatRow ", "isSender:" + isSender);
        // The layout is chosen by showSenderType, not by the isSender value logged above. Both
        // layouts must define every id looked up in onFindViewById.
        inflater.inflate(showSenderType ? R.layout.ease_order_row_layout : R.layout.esae_order_row_received_layout,this);
    }

    @Override// 查找根据id查找容器中的view
    protected void onFindViewById() {

        timeTv = findViewById(R.id.time_tv);
        titleTv = findViewById(R.id.title_tv);
        contentTv = findViewById(R.id.content_tv);
        moneyTv = findViewById(R.id.money_tv);
        payBtn = findViewById(R.id.pay_btn);
    }

    @Override// 给view填充数据
    protected void onSetUpView() {

        // EaseOrderDelegate routes only CUSTOM messages here, so the body is expected to be an
        // EMCustomMessageBody; any other body type throws on this cast.
        Map<String, String> map = ((EMCustomMessageBody) message.getBody()).getParams();

        timeTv.setText(map.get("add_time"));
        titleTv.setText(map.get("type_name"));
        contentTv.setText(map.get("service_name"));
        // A price "99" shows as "合计：￥99". A missing price is concatenated as "null".
        moneyTv.setText("合计："+"￥"+map.get("price"));
        // The null check keeps equals from throwing when status is absent. Only status "0"
        // attaches the pay click here; a recycled row drops the click of an earlier order.
        payBtn.setOnClickListener(null);
        if (map.get("status") != null) {
            if (map.get("status").equals("0")) {
                // 待支付，才给支付按钮设置点击
                payBtn.setOnClickListener(v -> {
                    itemClickListener.onQuoteViewClick(message);
                });
            }
        }
    }
}
