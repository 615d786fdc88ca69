package com.lc.aitata.message.contract;

import com.lc.aitata.ask.entity.MasterInfoResult;
import com.lc.aitata.base.BaseView;
import com.lc.aitata.message.entity.MessageResult;

/**
 * Order and system summaries both arrive as MessageResult, so the View callback that fires is what
 * tells them apart.
 */
public class MessageContract {

    public interface Model {
        void getInfo(String userId, String token);
        //获取订单消息
        void getOrderInfo(String token, int page);
        //获取系统消息
        void getSysInfo(String token);
    }

    public interface View extends BaseView {
        /**
         * Shared failure callback for all three requests.
         */
        void onGetFail(String msg);
        void onGetInfoSuccess(MasterInfoResult result);
        //获取订单消息
        void onGetOrderSuccess(MessageResult result);
        //获取系统消息
        void onGetSuccess(MessageResult result);
    }
}
