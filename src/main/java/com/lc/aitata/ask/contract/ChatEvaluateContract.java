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
         * The evaluation text and level go as Strings, while kwjson_aitata_level is an int.
         */
        void getTalk(String kwjson_order_number, String kwjson_user_id, String kwjson_evaluate, String kwjson_level, int kwjson_aitata_level);
        void getOrderDetails(String aitataInfo, String orderNumber);
    }

    /**
     * A submitted evaluation is answered through onSuccess with a MineChangeResult.
     */
    public interface View extends BaseView {
        void onSuccess(MineChangeResult result);
        void onGetOrderDetails(ChatEvaluateOrderResult result);
    }

}
