/*
 * Declares requests for a counselor's service list, for more services and for creating an order
 * with a counselor, plus their View callbacks. Only the more-services request has a failure
 * callback with a message, and every argument is a String id.
 */
package com.lc.aitata.mine.contract;

import com.lc.aitata.ask.entity.MasterInfoResult;
import com.lc.aitata.ask.entity.MoreServseResult;
import com.lc.aitata.base.BaseView;
import com.lc.aitata.net.result.AddChatOrderResult;

public class PlaceOrderContract {
    public interface Model {
        void getServiceList(String master_id);

        void createLianmaiOrder(String user_id, String counselor_id);

        void getServses(String id);
    }

    public interface View extends BaseView {
        void onServiceSuccess(MasterInfoResult result);

        void onMoreServseSuccess(MoreServseResult result);

        void onMoreServseFail(String msg);

        void createLianmaiSuccess(AddChatOrderResult result);
    }
}
