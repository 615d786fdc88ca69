/*
 * One Model call, forgetPwd, takes phone, new password and code; the View hears onSuccess, or
 * onFail with a message.
 */
package com.lc.aitata.common.contract;

import com.lc.aitata.base.BaseView;

public class ForgotTwoContract {
    public interface Model {
        void forgetPwd(String phone, String password, String code);
    }

    public interface View extends BaseView {
        void onSuccess();

        void onFail(String error);
    }
}
