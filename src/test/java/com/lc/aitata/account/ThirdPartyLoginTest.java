/*
 * Drives QQ and WeChat sign-in through the login screen with Robolectric, with neither client app
 * present, and checks the phone binding that follows. The qqLogin helper taps Im_select, then the
 * QQ button, then hands a QQ login answer to the Tencent instance. Each QQ test therefore starts
 * from the same finished login screen, and only the openid decides whether the server already
 * knows the account. The first test binds a phone and then signs in again with the same openid,
 * after clearing the stored user and the EMClient session. The WeChat tests play WeChat's reply
 * and its stored nickname.
 */
package com.lc.aitata.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hyphenate.chat.EMClient;
import com.lc.aitata.R;
import com.lc.aitata.common.activity.DispatchActivity;
import com.lc.aitata.common.activity.LoginActivity;
import com.lc.aitata.common.activity.LoginBandTelActivity;
import com.lc.aitata.huanxintrue.CustomUserProvider;
import com.lc.aitata.mine.activity.MinePersonalActivity;
import com.lc.aitata.net.RetrofitFactory;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** QQ and WeChat sign-in (neither app is installed here) and the phone binding after it. */
public class ThirdPartyLoginTest extends AccountTestBase {

    /**
     * Builds the QQ login JSON from the openid with a fixed token and expiry and passes it to
     * completeLogin. It returns the login screen once that screen is finishing, so callers can
     * read from it which screen came next.
     */
    private static LoginActivity qqLogin(String openid) throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        tap(login, R.id.Im_select);
        tap(login, R.id.tv_login_qq);
        // The openid is spliced into the JSON as it is, so callers pass only letters and digits,
        // as the "qq" plus phone ids do.
        Tencent.createInstance("YOUR_QQ_APP_ID", RuntimeEnvironment.getApplication())
                .completeLogin("{\"openid\":\"" + openid + "\",\"access_token\":\"t\",\"expires_in\":\"7776000\"}");
        // Waiting for the finish ends the login step before the caller looks for the next screen.
        waitFor(login::isFinishing);
        return login;
    }

    @Test
    public void qqSignInBindsAPhoneThenTheBoundAccountGoesToTheMainScreen() throws Exception {
        // A fresh phone behind the "qq" prefix gives an openid the server has never seen, so this
        // first sign-in must lead to phone binding.
        String openid = "qq" + freshPhone();
        LoginBandTelActivity band = startNext(qqLogin(openid), LoginBandTelActivity.class);
        assertEquals("手机号码注册", ((TextView) band.findViewById(R.id.tv_title_text)).getText().toString());
        String phone = freshPhone();
        type(band, R.id.et_username, phone);
        // Tapping tv_verification asks for a code, and smsCode then supplies the code for this
        // screen.
        tap(band, R.id.tv_verification);
        type(band, R.id.et_verification, smsCode(band));
        type(band, R.id.et_password, "pass1234");
        tap(band, R.id.tv_next_step);
        waitFor(band::isFinishing);
        // After binding, the stored user's uuid and the EMClient user must be the same id.
        String uuid = SharedPrefsUtil.getUserInfo().getData().getUuid();
        assertEquals(uuid, EMClient.getInstance().getCurrentUser());
        // The default nickname masks the middle of the phone. For 13812345678 it is "138" + "****"
        // + "5678": the first three digits, four stars, then the digits from index 7.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), CustomUserProvider.getInstance().getUser(uuid).getNickname());

        // Logging out and clearing the stored user make the second QQ sign-in start signed out, so
        // the result comes only from the server's link between the openid and the bound account.
        EMClient.getInstance().logout(false);
        SharedPrefsUtil.putUserInfo(null);
        LoginActivity again = qqLogin(openid);
        // A bound openid skips the phone screen and lands on DispatchActivity with the same uuid.
        DispatchActivity main = startNext(again, DispatchActivity.class);
        assertEquals(uuid, SharedPrefsUtil.getUserInfo().getData().getUuid());
        assertEquals(uuid, EMClient.getInstance().getCurrentUser());
        assertFalse(main.isFinishing());
    }

    @Test
    public void bindScreenTogglesPasswordOnEveryTapAndReportsARefusal() throws Exception {
        LoginBandTelActivity band = startNext(qqLogin("qq" + freshPhone()), LoginBandTelActivity.class);
        EditText password = band.findViewById(R.id.et_password);
        // The first tap on fl_password_status_two shows the password in plain text, and the second
        // hides it again.
        band.findViewById(R.id.fl_password_status_two).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        band.findViewById(R.id.fl_password_status_two).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // an existing account with the wrong password: bind_tel refuses
        type(band, R.id.et_username, "13900139000");
        tap(band, R.id.tv_verification);
        type(band, R.id.et_verification, smsCode(band));
        type(band, R.id.et_password, "wrong12");
        tap(band, R.id.tv_next_step);
        // The refusal shows as a toast, the bind screen stays open and no user is stored.
        assertEquals("手机号已被绑定", toast());
        assertFalse(band.isFinishing());
        assertNull(SharedPrefsUtil.getUserInfo());
    }

    /**
     * WeChat is not installed. Played by a test, WeChat's answer makes WXEntryActivity ask WeChat's own host
     * (api.weixin.qq.com, fixed in the code) for the token, which can't be reached here: the job ends there.
     */
    @Test
    public void weChatIsNotInstalledAndItsAnswerStopsAtWeChatsOwnHost() {
        LoginActivity login = start(LoginActivity.class, null);
        tap(login, R.id.Im_select);
        tap(login, R.id.tv_login_wx);
        // Without the WeChat client, the WeChat button reports the missing app in a toast.
        assertEquals("您未安装微信客户端", toast());

        // WXEntryActivity is built on its own, not reached from the login screen, so its onResp
        // can be called directly.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 together with a code is the granted answer, which sends WXEntryActivity on to
        // the token request.
        resp.errCode = 0;
        resp.code = "wx-code";
        entry.onResp(resp);
        // The loading dialog shows while the token request runs, so its dismissal marks the end of
        // the request.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());
        assertNull(nextStarted(entry));
        assertNull(SharedPrefsUtil.getUserInfo());
    }

    /** The WeChat nickname WXEntryActivity stores stands in for an empty account name. */
    @Test
    public void weChatNameShowsForAnAccountWithoutAName() {
        String phone = freshPhone();
        // blockingFirst waits for the server's reply, so the account exists before signIn.
        RetrofitFactory.getInstance().registerUser(phone, "pass1234", "").blockingFirst();
        signIn(phone, "pass1234");
        // wxName is written after sign-in, so it is present when the main screen reads it.
        SharedPrefsUtil.putValue("wxName", "微信昵称");
        DispatchActivity main = Robolectric.buildActivity(DispatchActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3);
        // Page 3 of the main pager holds tv_personal_name, and the 100 ms idle lets that page
        // build before its view is looked up.
        idleFor(100);
        TextView name = main.findViewById(R.id.tv_personal_name);
        waitFor(() -> "微信昵称".equals(name.getText().toString()));

        // The same nickname must also reach the personal screen opened from rl_personal.
        tap(main, R.id.rl_personal);
        MinePersonalActivity personal = startNext(main, MinePersonalActivity.class);
        TextView personalName = personal.findViewById(R.id.tv_name);
        waitFor(() -> "微信昵称".equals(personalName.getText().toString()));
    }
}
