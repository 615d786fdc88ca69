/*
 * Contract for the password reset screen. checkUsername and checkPassword validate input locally
 * and answer through the check callbacks. getVerification and fotgetPas reach the server and
 * answer through onSuccess/onFail and onForgetSuccess/onForgetFail.
 */
package com.lc.aitata.common.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.common.entity.ForgetResult;
import com.lc.aitata.common.entity.GetCodeResult;

public class ForgotContract {
    public interface Model {
        void getVerification(String mobile);

        void checkUsername(String username);

        void fotgetPas(String phone, String password, String confirm_password);

        void checkPassword(String newPassword, String confirmPassword);
    }

    public interface View extends BaseView {
        void onCheckNameFail(String error);

        void onCheckNameSuccess();

        void onCheckVerification(boolean format);

        void onCheckPsdFail(String error);

        void onCheckPsdSuccess();

        void onSuccess(GetCodeResult result);

        void onFail(String error);

        void onForgetSuccess(ForgetResult result);

        /**
         * Unlike the other failure callbacks here, this one receives an int instead of error text.
         */
        void onForgetFail(int status);
    }
}
