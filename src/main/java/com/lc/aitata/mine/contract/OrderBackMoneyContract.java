package com.lc.aitata.mine.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.mine.entity.OrderBackResult;

public class OrderBackMoneyContract {


    public interface View extends BaseView {

        void onGetListSuccess(OrderBackResult result);

        void onSuccess(OrderBackResult result);
        void onGetFail();
        void onFail();
    }

    /**
     * getListMore adds an int page after type_id; both paged results come back with no payload on
     * failure.
     */
    public interface Model {
        void getListMore(String uid, int type_id, int page);
        void getList(String uid, int type_id);
    }
}
