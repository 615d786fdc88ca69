package com.lc.aitata.mine.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.MineChangeResults;

public class MineSetContract {

    public interface View extends BaseView {
        void onGetSuccess(MineChangeResult result);
        void onGetFail(String msg);
        void onPutSuccess(MineChangeResult result);
        /**
         * onPutSuccess_new takes MineChangeResults, a separate class from MineChangeResult.
         */
        void onPutSuccess_new(MineChangeResults result);
        void onPetunset_user(MineChangeResult result);
    }

    public interface Model {
        /**
         * getPush takes an int type; getPushOut and getunset_user take only the uid.
         */
        void getPush(String uid,int type);
        void getunset_user(String uid);
        void getPushOut(String uid);
    }
}
