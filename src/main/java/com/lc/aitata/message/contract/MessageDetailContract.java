/*
 * Pairs the three requests that MessageDetailPresent implements with their View callbacks, and
 * failures from any of them share onGetFail.
 */
package com.lc.aitata.message.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.message.entity.MessageDetailResult;
import com.lc.aitata.message.entity.MessageListResult;
import com.lc.aitata.message.entity.OrderMessageResult;

public class MessageDetailContract {

    public interface Model {
        //获取系统消息详情
        void getSysDetailInfo(String id);
        //获取系统消息列表
        void getSysListInfo(String user_id);
        //获取订单消息列表
        void getOrderListInfo(String user_id);
    }

    /**
     * The two onGetSuccess overloads are picked at compile time by argument type. A
     * MessageDetailResult and a MessageListResult therefore reach different methods under one
     * name, while order lists use onGetOrderSuccess.
     */
    public interface View extends BaseView {
        void onGetFail(String msg);
        //获取系统消息详情
        void onGetSuccess(MessageDetailResult result);
        //获取系统消息列表
        void onGetSuccess(MessageListResult result);
        //获取订单消息列表
        void onGetOrderSuccess(OrderMessageResult result);
    }
}
