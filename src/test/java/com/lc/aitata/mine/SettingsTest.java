/*
 * Covers the settings screen: the push switch and its server value, the page, feedback and
 * app-details entries, signing out, and deleting the account. settings() starts the screen with
 * push on, and pushIcon reads which drawable resource the switch shows. serverPush reads the value
 * back from the server, so a save from the switch can be polled.
 */
package com.lc.aitata.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.hyphenate.chat.EMClient;
import com.lc.aitata.R;
import com.lc.aitata.common.activity.DispatchActivity;
import com.lc.aitata.common.activity.LoginActivity;
import com.lc.aitata.common.activity.WebActivity;
import com.lc.aitata.mine.activity.FeedBackActivity;
import com.lc.aitata.mine.activity.MineSetActivity;
import com.lc.aitata.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The settings screen. */
public class SettingsTest extends MineTestBase {

    private static MineSetActivity settings() {
        // Passes ifPush 1, so the switch starts in its on state.
        return start(MineSetActivity.class, new Intent(app(), MineSetActivity.class).putExtra("ifPush", "1"));
    }

    private static int pushIcon(MineSetActivity set) {
        // Robolectric records the resource a drawable was made from, which tells the on and off
        // icons apart.
        return shadowOf(((ImageView) set.findViewById(R.id.iv_push)).getDrawable()).getCreatedFromResId();
    }

    private static String serverPush() {
        return api().getMineInfo(uid()).blockingFirst().getData().getUser_show().getIf_push();
    }

    @Test
    public void pushSwitchPagesFeedbackAndAppDetailsOpen() {
        newUser("123456");
        MineSetActivity set = settings();
        assertEquals(R.drawable.icon_set_green, pushIcon(set));
        // Each tap flips the icon at once and saves 2 for off or 1 for on, which the test then
        // polls for on the server.
        tap(set, R.id.rl_mes);
        assertEquals(R.drawable.icon_push_no, pushIcon(set));
        waitFor(() -> "2".equals(serverPush()));
        tap(set, R.id.rl_mes);
        assertEquals(R.drawable.icon_set_green, pushIcon(set));
        waitFor(() -> "1".equals(serverPush()));

        int[] rows = {R.id.rl_us, R.id.rl_pingtai, R.id.rl_feed_mimi, R.id.rl_feed_people};
        String[] titles = {"关于我们", "平台介绍", "隐私政策", "用户协议"};
        String[] pages = {"about_us", "platform_intro", "privacy_policy", "user_agreement"};
        for (int i = 0; i < rows.length; i++) {
            tap(set, rows[i]);
            WebActivity web = follow(set, WebActivity.class);
            assertEquals(titles[i], text(web, R.id.tv_title_text));
            WebView wv = web.findViewById(R.id.wv);
            // Each page lives on the test server beside the API path; for example, about_us
            // resolves to the base URL with interface/ replaced by pages/about_us.html.
            String page = server.baseUrl().replace("interface/", "pages/" + pages[i] + ".html");
            waitFor(() -> page.equals(shadowOf(wv).getLastLoadedUrl()));
        }
        tap(set, R.id.rl_feed_back);
        assertEquals(FeedBackActivity.class.getName(), nextStarted(set).getComponent().getClassName());
        // This row opens the system app-details screen for the app's own package.
        tap(set, R.id.rl_quanxian);
        Intent details = nextStarted(set);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.lc.aitata", details.getDataString());
    }

    @Test
    public void pushSwitchRollsBackWhenTheServerRefuses() {
        newUser("123456");
        MineSetActivity set = settings();
        // The account is deleted elsewhere: the server refuses the change.
        assertEquals(1, api().getunset_user(uid()).blockingFirst().getStatus());
        tap(set, R.id.rl_mes);
        // The refused save puts ifPush back to 1 in preferences and the icon back to on.
        waitFor(() -> "1".equals(SharedPrefsUtil.getValue("ifPush", "")));
        assertEquals(R.drawable.icon_set_green, pushIcon(set));
    }

    @Test
    public void logOutAndDeleteAccountLeaveTheAppSignedOut() {
        newUser("123456");
        ActivityController<DispatchActivity> main = startMain();
        View tab = mineTab(main.get());
        tap(tab.findViewById(R.id.rl_set));
        MineSetActivity set = follow(main.get(), MineSetActivity.class);
        // Signing out finishes the settings screen, clears the saved user and ends the chat
        // session.
        tap(set, R.id.tv_off);
        waitFor(set::isFinishing);
        assertNull(SharedPrefsUtil.getUserInfo());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        // Resuming the main screen makes the Mine tab show its signed-out state.
        main.pause().resume();
        assertTrue(tab.findViewById(R.id.tv_no_login).isShown());
        MineSetActivity signedOut = settings();
        tap(signedOut, R.id.rl_zhuxiao); // no account to delete: sign in first
        assertEquals(LoginActivity.class.getName(), nextStarted(signedOut).getComponent().getClassName());

        // A second user is signed in and the tab reloaded, so the delete runs from a signed-in
        // settings screen.
        String phone = newUser("123456");
        main.pause().resume();
        tap(tab.findViewById(R.id.rl_set));
        set = follow(main.get(), MineSetActivity.class);
        tap(set, R.id.rl_zhuxiao);
        // Cancelling the confirm dialog deletes nothing, so the user can still sign in.
        tap(dialog().findViewById(R.id.cancels));
        assertEquals(1, api().startLogin(phone, "123456", "", "").blockingFirst().getStatus());
        tap(set, R.id.rl_zhuxiao);
        // Confirming deletes the account, opens the login screen and finishes the main screen too;
        // afterwards the server answers status 4 for this login.
        tap(dialog().findViewById(R.id.sure));
        waitFor(set::isFinishing);
        assertEquals(LoginActivity.class.getName(), nextStarted(set).getComponent().getClassName());
        assertTrue(main.get().isFinishing());
        assertNull(SharedPrefsUtil.getUserInfo());
        assertEquals(4, api().startLogin(phone, "123456", "", "").blockingFirst().getStatus());
        // This test built the main screen itself, so it tears it down here.
        main.pause().stop().destroy();
    }
}
