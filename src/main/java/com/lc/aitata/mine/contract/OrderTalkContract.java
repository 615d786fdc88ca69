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
         * Nine positional arguments mixing Strings and ints. Swapping two neighbours of the same
         * type still compiles, so keep the order exactly.
         */
        void getTalk(String MONEY, String PAY, String REMARK, int ORDER_ID, int COUNSELOR_ID, int PAGE, int PAGESIZE, String IMAGE, int UID);
        void getUserInfo(String uid, String orderId);
        /**
         * counselorId is a String, score an int, and tags a single String.
         */
        void evaluate(String content, String uid, String counselorId, int score, int type, String tags);

        /**
         * orderId is an int here but a String in getUserInfo and reevaluateGetUserInfo.
         */
        void reevaluate(String uid, int orderId, int score, String content);

        void reevaluateGetUserInfo(String orderId);
    }
}
