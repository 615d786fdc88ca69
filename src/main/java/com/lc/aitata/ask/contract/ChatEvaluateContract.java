package com.lc.aitata.ask.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.net.result.ChatEvaluateOrderResult;

/**
 * 评价
 */

public class ChatEvaluateContract {

    public interface Model {
        /**
         * The evaluation text goes as a String, while level_id is an int.
         */
        void getTalk(String user_id, String order_id, String counselor_id, String lc_content, int level_id);
        void getOrderDetails(String user_id, String order_no);
    }

    /**
     * A submitted evaluation is answered through onSuccess with a MineChangeResult.
     */
    public interface View extends BaseView {
        void onSuccess(MineChangeResult result);
        void onGetOrderDetails(ChatEvaluateOrderResult result);
    }

}
