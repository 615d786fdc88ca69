/*
 * Declares five evaluation requests: a first evaluation by two routes, a re-evaluation, and
 * fetching the data shown before evaluating and re-evaluating. The View has five matching success
 * callbacks and no failure callback. Each score travels as an int and the written text as
 * lc_content.
 */
package com.lc.aitata.mine.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.net.result.ChatEvaluateOrderResult;
import com.lc.aitata.net.result.ChatEvaluateOrderShowResult;
import com.lc.aitata.net.result.ChatEvaluateOrderShowUpResult;
import com.lc.aitata.net.result.EvaluateOrderResult;

public class OrderTalkContract {
    public interface View extends BaseView {

        void onGetSuccess(MineChangeResult result);
        void getUserInfoSuccess(ChatEvaluateOrderResult recordResult);

        void evaluateSuccess(EvaluateOrderResult recordResult);

        void reevaluateSuccess(ChatEvaluateOrderShowUpResult recordResult);

        void reevaluateGetUserInfoSuccess(ChatEvaluateOrderShowResult recordResult);
    }

    public interface Model {
        /**
         * getTalk sends four separate ratings plus a level, while evaluate and reevaluate send
         * only the attitude and the level.
         */
        void getTalk(String user_id, String order_id, String counselor_id, int speed_id, int attitude_id, int degree_id, int effect_id, String lc_content, int level_id);
        void getUserInfo(String order_no, String user_id);
        /**
         * counselor_id is a String, attitude_id an int, and lc_content a single String.
         */
        void evaluate(String user_id, String order_id, String counselor_id, int attitude_id, int level_id, String lc_content);

        void reevaluate(String order_id, int attitude_id, int level_id, String lc_content);

        void reevaluateGetUserInfo(String order_id);
    }
}
