/*
 * Pairs requests for a verification code, a code check, a username check, a password change and a
 * mobile change with the View callbacks that receive their results. Success and failure arrive
 * through separate callbacks.
 */
package com.lc.aitata.mine.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.VfResult;

public class ChangeMineContract {
    public interface View extends BaseView {
        void onGetSuccess(VfResult result);
        void onGetFail(String msg);
        void onCheckVerification(boolean data);

        //密码账号检测
        void onCheckNameSuccess();
        void onCheckNameFail(String msg);

        void onChangePasSuccess(MineChangeResult result);
        void onChangeSuccess(MineChangeResult result);
    }

    public interface Model {
        void getVf(String user_id, String mobile);
        /**
         * Two code strings go in, and the answer comes back only as a boolean through
         * onCheckVerification.
         */
        void checkVerification(String vf, String vf1);

        void checkUsername(String userName);
        void getChangePas(String userId, String oldPass, String newPas, String surePas);
        //用户名密码修改
        void getChange(String user_id, String mobile);
    }
}
