/*
 * Pairs DispatchPresent with its screen: each Model call starts one server request, and a matching
 * View method receives the result, e.g. onGetShare leads to onShareSuccess and onGetNum to
 * onGetNumSuccess. getSysInfo and getOrderInfo both deliver a MessageResult, but through separate
 * callbacks.
 */
package com.lc.aitata.common.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.common.entity.ShareResult;
import com.lc.aitata.message.entity.MessageResult;
import com.lc.aitata.mine.entity.GetOrderResult;
import com.lc.aitata.mine.entity.MineChangeResult;

public class DispatchContract {
    public interface Model {
        void onTakePush(String reg_id, String lc_type, String id);

        void onGetShare();

        void getSysInfo(String userId);

        void getOrderInfo(String user_id, int type);

        void onGetNum(String userId);
    }

    public interface View extends BaseView {
        void onTakeSuccess(MineChangeResult result);

        void onShareSuccess(ShareResult result);

        void onGetSuccess(MessageResult result);

        void onGetOrderSuccess(MessageResult result);

        void onGetNumSuccess(GetOrderResult result);
    }
}
