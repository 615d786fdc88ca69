/*
 * Pairs the three requests that MessagePresent implements with their View callbacks. Each request
 * answers through its own success method or through the shared onGetFail. getInfo's result arrives
 * at onGetInfoSuccess as a MasterInfoResult from the ask package.
 */
package com.lc.aitata.message.contract;

import com.lc.aitata.ask.entity.MasterInfoResult;
import com.lc.aitata.base.BaseView;
import com.lc.aitata.message.entity.MessageResult;

public class MessageContract {

    public interface Model {
        void getInfo(String id, String user_id);
        //获取订单消息
        void getOrderInfo(String user_id, int type);
        //获取系统消息
        void getSysInfo(String user_id);
    }

    public interface View extends BaseView {
        void onGetFail(String msg);
        void onGetInfoSuccess(MasterInfoResult result);
        //获取订单消息
        void onGetOrderSuccess(MessageResult result);
        //获取系统消息
        void onGetSuccess(MessageResult result);
    }
}
