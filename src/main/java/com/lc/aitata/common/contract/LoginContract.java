/*
 * Contract for the login screen. checkUsername and checkFormat validate input before startLogin
 * sends phone, password and checkcode, and ifQqorWx queries by openId and type, answering through
 * onIfQqorWx. Each request has paired success and failure callbacks; onLoginFail takes an int, not
 * text.
 */
package com.lc.aitata.common.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.common.entity.GetCodeResult;
import com.lc.aitata.common.entity.LoginResult;

public class LoginContract {
    public interface Model {
        void checkUsername(String username);

        void getVerification(String mobile);

        void checkFormat(String username, String password);

        void startLogin(String phone, String password, String checkcode);

        void ifQqorWx(String openId, int type);
    }

    public interface View extends BaseView {
        void onCheckNameFail(String error);

        void onCheckNameSuccess();

        void getVerificationSuccess(GetCodeResult result);

        void getVerificationFail(String error);

        void onCheckFormatSuccess();

        void onCheckFormatFail(String error);

        void onLoginSuccess(LoginResult result);

        void onLoginFail(int i);

        void onIfQqorWx(LoginResult result);
    }
}
