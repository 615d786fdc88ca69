/*
 * Walks through the security screen's two rows, changing the phone and changing the password. Both
 * rows lead to the shared ChangeMineActivity, which openRow reaches from the security screen.
 * Texted codes are read straight from the server's codes map, looked up by phone. Both changes end
 * with the user signed out of the app and the chat client, and the server's login status then
 * shows which phone or password works.
 */
package com.lc.aitata.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.lc.aitata.R;
import com.lc.aitata.mine.activity.ChangeMineActivity;
import com.lc.aitata.mine.activity.MineSafeActivity;
import com.lc.aitata.utils.SharedPrefsUtil;

import org.junit.Test;

import java.util.Map;

/** Account security, changing the phone and the password. */
public class SecurityTest extends MineTestBase {

    /** The code the server texted to this phone. */
    private static String sms(String phone) {
        // Looks the phone up in the server's codes map; this gives null if no code was sent to it.
        return MineTestBase.<Map<String, String>>held("codes").get(phone);
    }

    private static void type(ChangeMineActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static ChangeMineActivity openRow(int row) {
        MineSafeActivity safe = start(MineSafeActivity.class, new Intent(app(), MineSafeActivity.class));
        tap(safe, row);
        return follow(safe, ChangeMineActivity.class);
    }

    private static void assertSignedOut() {
        assertNull(SharedPrefsUtil.getUserInfo());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void changingThePhoneNeedsAFreeNumberAndItsCodeThenSignsOut() {
        String oldPhone = newUser("123456");
        ChangeMineActivity screen = openRow(R.id.rl_change_phone);
        assertEquals("修改手机号", text(screen, R.id.tv_title_text));
        // This number is already bound to a user, so asking for a code is refused.
        type(screen, R.id.et_phone, "13800138000");
        tap(screen, R.id.tv_verification);
        waitFor(() -> "手机号已被绑定".equals(toast()));

        // Keeps the old number's last eight digits behind 157; for example, 15600000042 becomes
        // 15700000042.
        String newPhone = "157" + oldPhone.substring(3);
        type(screen, R.id.et_phone, newPhone);
        // Advances the clock by 60 s so the code button, checked just below, can be tapped again.
        idleFor(60000);
        assertTrue(screen.findViewById(R.id.tv_verification).isEnabled());
        tap(screen, R.id.tv_verification);
        waitFor(() -> !dialog().isShowing());
        String code = sms(newPhone);
        // Types a code sure to differ from the sent one: 111111 if the sent code is 000000, and
        // 000000 otherwise.
        type(screen, R.id.et_vf, code.equals("000000") ? "111111" : "000000");
        tap(screen, R.id.tv_next);
        assertEquals("验证码错误", toast());
        idleFor(60000); // the code did not come: a new one is asked for
        tap(screen, R.id.tv_verification);
        // Waits until the server holds a new code for the phone, then types that code.
        waitFor(() -> !code.equals(sms(newPhone)));
        type(screen, R.id.et_vf, sms(newPhone));
        tap(screen, R.id.tv_next);
        waitFor(screen::isFinishing);
        assertEquals("修改成功", toast());
        assertSignedOut();
        // Status 4 for the old phone and status 1 for the new one show that the account moved.
        assertEquals(4, api().startLogin(oldPhone, "123456", "", "").blockingFirst().getStatus());
        assertEquals(1, api().startLogin(newPhone, "123456", "", "").blockingFirst().getStatus());
    }

    @Test
    public void changingThePasswordChecksTheOldOneAndTheRepeatThenSignsOut() {
        String phone = newUser("123456");
        ChangeMineActivity screen = openRow(R.id.rl_change_pas);
        assertEquals("修改密码", text(screen, R.id.tv_title_text));
        // Each case gets one field wrong and names the toast it gives: an empty repeat, a wrong
        // old password, and a repeat that differs from the new password.
        String[][] cases = {
                {"123456", "654321", "", "请完善信息"},
                {"000000", "654321", "654321", "原密码不正确"},
                {"123456", "654321", "654320", "两次不密码不一致"}};
        for (String[] c : cases) {
            type(screen, R.id.et_old_pas, c[0]);
            type(screen, R.id.et_new_pas, c[1]);
            type(screen, R.id.et_true_pas, c[2]);
            tap(screen, R.id.tv_next);
            waitFor(() -> c[3].equals(toast()));
        }
        // None of the refused tries changed the password, so the new one still gets status 2.
        assertEquals(2, api().startLogin(phone, "654321", "", "").blockingFirst().getStatus());
        // The fields still hold the last case, so only the repeat needs fixing to 654321.
        type(screen, R.id.et_true_pas, "654321");
        tap(screen, R.id.tv_next);
        waitFor(screen::isFinishing);
        // A successful change also finishes the security screen behind it.
        assertTrue(MineSafeActivity.instance.isFinishing());
        assertSignedOut();
        assertEquals(1, api().startLogin(phone, "654321", "", "").blockingFirst().getStatus());
    }
}
