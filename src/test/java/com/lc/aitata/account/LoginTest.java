/*
 * Tests login in both modes against the server. A password login starts from the main screen's
 * mine tab and must leave the user stored, the chat client signed in, the user provider filled and
 * the tab showing the user. The refusal test steps through the screen's checks in order, then
 * through the server's refusals. The code-mode test shows that asking for a code refuses a
 * registered phone, and that a correct code for a new phone signs it up with a masked name.
 */
package com.lc.aitata.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseIM;
import com.lc.aitata.R;
import com.lc.aitata.common.activity.DispatchActivity;
import com.lc.aitata.common.activity.LoginActivity;
import com.lc.aitata.common.entity.LoginResult;
import com.lc.aitata.huanxintrue.CustomUserProvider;
import com.lc.aitata.net.RetrofitFactory;
import com.lc.aitata.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Password login and SMS-code login on LoginActivity. */
public class LoginTest extends AccountTestBase {

    @Test
    public void passwordLoginFromMineTabSignsInAndTheTabShowsTheUser() {
        String phone = freshPhone();
        RetrofitFactory.getInstance().registerUser(phone, "abc123", "").blockingFirst();
        ActivityController<DispatchActivity> main = Robolectric.buildActivity(DispatchActivity.class).setup();
        ((ViewPager) main.get().findViewById(R.id.viewPager)).setCurrentItem(3);
        // Gives the page change 100 ms of looper time, so the tab's views are laid out before the
        // tap.
        idleFor(100);
        tap(main.get(), R.id.tv_no_login);
        LoginActivity login = startNext(main.get(), LoginActivity.class);

        tap(login, R.id.Li_code_dianji_02);
        tap(login, R.id.Im_select);
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, "abc123");
        tap(login, R.id.tv_login);
        // The login screen finishes only after a successful login.
        waitFor(login::isFinishing);

        LoginResult user = SharedPrefsUtil.getUserInfo();
        String uuid = user.getData().getUuid();
        assertEquals(uuid, EMClient.getInstance().getCurrentUser());
        // The key "123" holds uuid_password, the same key signIn writes.
        assertEquals(user.getData().getUuid_password(), SharedPrefsUtil.getValue("123", ""));
        // assertSame checks that the app installs the singleton provider itself, not a copy.
        assertSame(CustomUserProvider.getInstance(), EaseIM.getInstance().getUserProvider());
        // The chat nickname for the uuid comes from the stored user_name.
        assertEquals(user.getData().getUser_name(), CustomUserProvider.getInstance().getUser(uuid).getNickname());

        // Pausing and resuming makes the main screen refresh from the stored user; for a user made
        // through registerUser the shown name is expected to be the phone itself.
        main.pause().resume();
        TextView name = main.get().findViewById(R.id.tv_personal_name);
        waitFor(() -> phone.equals(name.getText().toString()));
        assertTrue(name.isShown());
    }

    @Test
    public void passwordLoginChecksAndServerRefusals() {
        LoginActivity login = start(LoginActivity.class, null);
        tap(login, R.id.Li_code_dianji_02);
        // 13800138000 is registered on the server, and 123456 passes the screen's format check, so
        // only the privacy box stops this first tap.
        type(login, R.id.et_username, "13800138000");
        type(login, R.id.et_password, "123456");
        tap(login, R.id.tv_login);
        // The privacy check comes before any other, so it fires even with valid input.
        assertEquals("请勾选隐私政策！", toast());

        tap(login, R.id.Im_select);
        type(login, R.id.et_password, "");
        tap(login, R.id.tv_login);
        assertEquals("请输入密码", toast());
        // Five characters fail the screen's format check; the seven in the next step pass it and
        // reach the server.
        type(login, R.id.et_password, "12345");
        tap(login, R.id.tv_login);
        assertEquals("密码格式不正确", toast());

        type(login, R.id.et_password, "1234567");
        tap(login, R.id.tv_login);
        // The server refuses the password for a registered phone.
        assertEquals("密码错误", toast());
        type(login, R.id.et_username, freshPhone());
        tap(login, R.id.tv_login);
        // The same password with an unregistered phone gives a different refusal.
        assertEquals("手机号不存在", toast());

        // No refusal stores a user or signs the chat client in.
        assertFalse(login.isFinishing());
        assertNull(SharedPrefsUtil.getUserInfo());
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    /** The code mode fetches its code from register_yzm and sends the code the user typed. */
    @Test
    public void codeLoginSignsUpANewPhoneAndRefusesARegisteredOne() {
        LoginActivity login = start(LoginActivity.class, null);
        // Li_code_dianji_02 is not tapped here: the screen opens in code mode.
        tap(login, R.id.Im_select);
        type(login, R.id.et_username, "13800138000");
        tap(login, R.id.tv_verification);
        // Because the code comes from register_yzm, a registered phone is refused when it asks for
        // a code.
        assertEquals("手机号已存在", toast());

        String phone = freshPhone();
        type(login, R.id.et_username, phone);
        tap(login, R.id.tv_verification);
        smsCode(login); // the server has sent its code
        type(login, R.id.et_verification, "123"); // the codes are six digits
        tap(login, R.id.tv_login);
        assertEquals("手机号不存在", toast()); // a wrong code signs no new phone up
        assertNull(SharedPrefsUtil.getUserInfo());
        // The right code now, but sent with a different phone than the one it was requested for,
        // which the screen refuses.
        type(login, R.id.et_verification, smsCode(login));
        type(login, R.id.et_username, "13800138000");
        tap(login, R.id.tv_login);
        assertEquals("手机号更改请重新获取验证码", toast());

        type(login, R.id.et_username, phone);
        tap(login, R.id.tv_login);
        waitFor(login::isFinishing);
        assertEquals(SharedPrefsUtil.getUserInfo().getData().getUuid(), EMClient.getInstance().getCurrentUser());
        // The new account's name is the phone masked in the middle: 15701234567 becomes
        // 157****4567, since substring(7) keeps the last four digits.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), SharedPrefsUtil.getUserInfo().getData().getUser_name());
    }
}
