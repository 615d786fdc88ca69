/*
 * getInfo takes an order id and a user id, both Strings, and the OrderDetailResult comes back only
 * through onGetListSuccess.
 */
package com.lc.aitata.mine.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.mine.entity.OrderDetailResult;

public class OrderDetailContrat {

    public interface View extends BaseView {

        void onGetListSuccess(OrderDetailResult result);

    }

    public interface Model {
        void getInfo(String order_id, String user_id);
    }

}
