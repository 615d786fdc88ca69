/*
 * Tests the register screen. The success path starts from the login screen, completes the form
 * with the code the server returned, confirms the success dialog and expects both screens closed,
 * the user stored and signed in, and the password accepted by the server. The refusal test walks
 * the checks in the order the screen applies them: phone format and existence when asking for a
 * code, then on submit the privacy box, a missing code, phone change, a wrong code and password
 * length, and finally a refusal from the server itself.
 */
package com.lc.aitata.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hyphenate.chat.EMClient;
import com.lc.aitata.R;
import com.lc.aitata.common.activity.LoginActivity;
import com.lc.aitata.common.activity.RegisterActivity;
import com.lc.aitata.huanxintrue.CustomUserProvider;
import com.lc.aitata.net.RetrofitFactory;
import com.lc.aitata.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Register from the login screen, then signed in. */
public class RegisterTest extends AccountTestBase {

    @Test
    public void registerFromLoginScreenThenSignedIn() {
        LoginActivity login = start(LoginActivity.class, null);
        tap(login, R.id.tv_register);
        RegisterActivity register = startNext(login, RegisterActivity.class);
        String phone = freshPhone();
        type(register, R.id.et_username, phone);
        tap(register, R.id.tv_verification);
        type(register, R.id.et_verification, smsCode(register));
        type(register, R.id.et_password, "pass1234");
        tap(register, R.id.Im_select);
        tap(register, R.id.tv_next_step);
        // Success is reported in a dialog, not a toast, so the test waits for a dialog containing
        // the text.
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "注册成功") != null);
        tapInDialog("确认");

        waitFor(register::isFinishing);
        // Registering also closes the login screen it was opened from.
        assertTrue(login.isFinishing());
        String uuid = SharedPrefsUtil.getUserInfo().getData().getUuid();
        assertEquals(uuid, EMClient.getInstance().getCurrentUser());
        // The new user is put in the chat user provider under its uuid.
        assertNotNull(CustomUserProvider.getInstance().getUser(uuid));
        // A direct login with the chosen password gives status 1, so the account exists on the
        // server.
        assertEquals(1, RetrofitFactory.getInstance().startLogin(phone, "pass1234", "", "").blockingFirst().getStatus());
    }

    @Test
    public void registerChecksAndServerRefusals() {
        RegisterActivity register = start(RegisterActivity.class, null);
        // Ten digits fails the phone format check before any request is sent.
        type(register, R.id.et_username, "1380013800");
        tap(register, R.id.tv_verification);
        assertEquals("请输入正确的手机号", toast());
        type(register, R.id.et_username, "13800138000");
        tap(register, R.id.tv_verification);
        assertEquals("手机号已存在", toast());

        String phone = freshPhone();
        type(register, R.id.et_username, phone);
        tap(register, R.id.tv_verification);
        String code = smsCode(register);
        // With the code not yet typed, the privacy box is still checked first.
        tap(register, R.id.tv_next_step);
        assertEquals("请勾选隐私政策！", toast());
        tap(register, R.id.Im_select);
        tap(register, R.id.tv_next_step);
        assertEquals("请输入验证码", toast());
        type(register, R.id.et_verification, code + "0");
        tap(register, R.id.tv_next_step);
        assertEquals("验证码错误", toast());
        // The code typed is still the wrong one, yet the message is about the phone, so the
        // phone-change check runs before the code is compared.
        type(register, R.id.et_username, "13900139000");
        tap(register, R.id.tv_next_step);
        assertEquals("手机号更改请重新获取验证码", toast());

        type(register, R.id.et_username, phone);
        type(register, R.id.et_verification, code);
        // Five characters is below the minimum of 6; the 19 characters after it are above the
        // maximum of 18.
        type(register, R.id.et_password, "12345");
        tap(register, R.id.tv_next_step);
        assertEquals("密码长度至少6位", toast());
        type(register, R.id.et_password, "1234567890123456789");
        tap(register, R.id.tv_next_step);
        assertEquals("密码长度至多18位", toast());

        // someone else registers the phone meanwhile: the server refuses it
        RetrofitFactory.getInstance().registerUser(phone, "other123", "").blockingFirst();
        type(register, R.id.et_password, "pass1234");
        tap(register, R.id.tv_next_step);
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "注册失败") != null);
        // After the refusal the screen stays open and no user is stored.
        assertFalse(register.isFinishing());
        assertNull(SharedPrefsUtil.getUserInfo());
    }
}
