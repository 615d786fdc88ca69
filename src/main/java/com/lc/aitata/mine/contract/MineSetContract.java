/*
 * Declares three requests, two keyed by uid and one by reg_id, and five View callbacks.
 * onPutSuccess and onPutSuccess_new differ only in result type, taking MineChangeResult and
 * MineChangeResults respectively, and onGetFail alone carries a failure message.
 */
package com.lc.aitata.mine.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.MineChangeResults;

public class MineSetContract {

    public interface View extends BaseView {
        void onGetSuccess(MineChangeResult result);
        void onGetFail(String msg);
        void onPutSuccess(MineChangeResult result);
        void onPutSuccess_new(MineChangeResults result);
        void onPetunset_user(MineChangeResult result);
    }

    public interface Model {
        /**
         * getPush takes an int push; getunset_user takes only the uid, and getPushOut the reg_id.
         */
        void getPush(String uid,int push);
        void getunset_user(String uid);
        void getPushOut(String reg_id);
    }
}
