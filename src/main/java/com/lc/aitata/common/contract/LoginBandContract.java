/*
 * Contract for binding an account identified by openid and type to a phone number. The check
 * methods validate input locally, getVerification requests a code for the mobile, and bandOther
 * performs the binding, answering with a LoginResult or an error text.
 */
package com.lc.aitata.common.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.common.entity.GetCodeResult;
import com.lc.aitata.common.entity.LoginResult;

public class LoginBandContract {
    public interface Model {
        void getVerification(String mobile);

        void checkUsername(String username);

        /**
         * Compares the code the server returned with what the user typed; the answer is only a
         * boolean passed to onCheckVerification.
         */
        void checkVerification(String code, String inputCode);

        void checkPassword(String newPassword);

        void bandOther(String openid, int type, String mobile, String password);
    }

    public interface View extends BaseView {
        void getVerificationSuccess(GetCodeResult result);

        void getVerificationFail(String error);

        void onCheckNameFail(String error);

        void onCheckNameSuccess();

        void onCheckVerification(boolean format);

        void onCheckPsdFail(String error);

        void onCheckPsdSuccess();

        void onBandSuccess(LoginResult result);

        void onBandFail(String error);
    }
}
