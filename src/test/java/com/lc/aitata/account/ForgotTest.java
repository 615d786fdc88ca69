/*
 * Tests the forgot-password screen against the server. The first test resets a registered phone's
 * password through the screen, then shows on the login screen that the old password is refused and
 * the new one signs in. The second checks each refusal in turn, from the screen's own checks and
 * from the server's answers to forgetCode. Accounts are made through the API with fresh phones, so
 * each test starts from an account only it knows.
 */
package com.lc.aitata.account;

import static org.junit.Assert.assertEquals;

import com.hyphenate.chat.EMClient;
import com.lc.aitata.R;
import com.lc.aitata.common.activity.ForgotActivity;
import com.lc.aitata.common.activity.LoginActivity;
import com.lc.aitata.net.RetrofitFactory;
import com.lc.aitata.net.RetrofitService;
import com.lc.aitata.utils.SharedPrefsUtil;

import org.junit.Test;

/** Forgot password (ForgotActivity on ForgotPersent), then log in with the new password. */
public class ForgotTest extends AccountTestBase {

    @Test
    public void resetPasswordThenLogInWithIt() {
        String phone = freshPhone();
        // Registered through the API, so setting up needs no SMS code or register screen.
        RetrofitFactory.getInstance().registerUser(phone, "oldpass1", "").blockingFirst();
        LoginActivity login = start(LoginActivity.class, null);
        tap(login, R.id.tv_forgot_password);
        ForgotActivity forgot = startNext(login, ForgotActivity.class);
        type(forgot, R.id.et_username, phone);
        tap(forgot, R.id.tv_verification);
        // smsCode waits until the answer to the tv_verification request has stored the code.
        type(forgot, R.id.et_verification, smsCode(forgot));
        type(forgot, R.id.et_password, "newpass1");
        type(forgot, R.id.et_password_confirm, "newpass1");
        tap(forgot, R.id.tv_next_step);
        assertEquals("密码修改成功", toast());
        // The forgot screen closes after success; the login screen underneath stays open and is
        // used next.
        waitFor(forgot::isFinishing);

        // The same two taps as password login in LoginTest: Li_code_dianji_02, then Im_select,
        // without which login stops at 请勾选隐私政策！.
        tap(login, R.id.Li_code_dianji_02);
        tap(login, R.id.Im_select);
        type(login, R.id.et_username, phone);
        // The old password being refused proves the change reached the server, not only the
        // screen.
        type(login, R.id.et_password, "oldpass1");
        tap(login, R.id.tv_login);
        assertEquals("密码错误", toast());
        type(login, R.id.et_password, "newpass1");
        tap(login, R.id.tv_login);
        waitFor(login::isFinishing);
        // A successful login leaves the chat client signed in as the stored user's uuid.
        assertEquals(SharedPrefsUtil.getUserInfo().getData().getUuid(), EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void forgotChecksAndServerRules() {
        ForgotActivity forgot = start(ForgotActivity.class, null);
        type(forgot, R.id.et_username, freshPhone());
        tap(forgot, R.id.tv_verification);
        // An unregistered phone is refused when the code is requested, before any code exists.
        assertEquals("手机号不存在", toast());

        String phone = freshPhone();
        RetrofitService api = RetrofitFactory.getInstance();
        api.registerUser(phone, "oldpass1", "").blockingFirst();
        // find_password: a code from find_yzm first, the confirmation equal to the password
        assertEquals(3, api.forgetCode(phone, "newpass1", "newpass1").blockingFirst().getStatus());
        type(forgot, R.id.et_username, phone);
        tap(forgot, R.id.tv_verification);
        String code = smsCode(forgot);
        // The same kind of call as above gives 2 instead of 3 once a code has been requested for
        // this phone.
        assertEquals(2, api.forgetCode(phone, "newpass1", code).blockingFirst().getStatus());
        // A phone never registered gives 4.
        assertEquals(4, api.forgetCode(freshPhone(), "newpass1", "newpass1").blockingFirst().getStatus());

        // Appending a digit makes a wrong code while keeping the right one for the next step.
        type(forgot, R.id.et_verification, code + "0");
        tap(forgot, R.id.tv_next_step);
        assertEquals("验证码错误", toast());
        type(forgot, R.id.et_verification, code);
        type(forgot, R.id.et_password, "newpass1");
        type(forgot, R.id.et_password_confirm, "newpass2");
        tap(forgot, R.id.tv_next_step);
        assertEquals("两次密码不一致", toast());
        type(forgot, R.id.et_password_confirm, "newpass1");
        tap(forgot, R.id.tv_next_step);
        assertEquals("密码修改成功", toast());
        // Status 1 from a direct login with the new password shows the reset took effect.
        assertEquals(1, api.startLogin(phone, "newpass1", "", "").blockingFirst().getStatus());
    }
}
