package com.lc.aitata.mine.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.mine.entity.OrderBackDetailResult;

public class OrderBackMoneyDetailContrat {
  public interface View extends BaseView {

        void onGetListSuccess(OrderBackDetailResult result);
    }

    public interface Model {
        /**
         * The order_id is a String, the same form OrderBackMoneyAdapter puts in its "id" extra.
         */
        void getInfo(String order_id);
    }
}
