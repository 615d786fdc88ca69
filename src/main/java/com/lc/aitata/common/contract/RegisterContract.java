/*
 * Contract for the registration screen. Local checks cover the phone, the code comparison and the
 * password, and getVerification asks the server for a code. registerUser creates the account, and
 * startLogin signs in with phone, password and checkcode.
 */
package com.lc.aitata.common.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.common.entity.GetCodeResult;
import com.lc.aitata.common.entity.LoginResult;
import com.lc.aitata.common.entity.RegisterResult;

public class RegisterContract {
    public interface Model {
        void getVerification(String mobile);

        void checkUsername(String username);

        void checkVerification(String code, String inputCode);

        void checkPassword(String newPassword);

        void registerUser(String phone, String password);

        /**
         * Login results arrive through onLoginSuccess and onLoginFail, kept separate from the
         * registration callbacks so the view can tell the two requests apart.
         */
        void startLogin(String phone,String password,String checkcode);
    }

    public interface View extends BaseView {
        void getVerificationSuccess(GetCodeResult result);

        void getVerificationFail(String error);

        void onCheckNameFail(String error);

        void onCheckNameSuccess();

        void onCheckVerification(boolean format);

        void onCheckPsdFail(String error);

        void onCheckPsdSuccess();

        void onRegisterSuccess(RegisterResult result);

        void onRegisterFail(String error);

        void onLoginSuccess(LoginResult result);

        void onLoginFail(int type);
    }
}
