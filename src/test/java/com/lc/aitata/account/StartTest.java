/*
 * Tests the main screen's first-run consent dialog, the web pages for its links and the About
 * entries, the reaction to being signed out by another device, and the Weibo share that depends on
 * registering with Weibo at start. Dialogs are found through ShadowDialog and started screens
 * through nextStarted. The consent test leaves the stored isFirst flag at false, so the dialog is
 * checked to stay away after a pause and resume.
 */
package com.lc.aitata.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.lc.aitata.R;
import com.lc.aitata.common.activity.DispatchActivity;
import com.lc.aitata.common.activity.LoginActivity;
import com.lc.aitata.common.activity.WebActivity;
import com.lc.aitata.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** On the main screen: first-run consent, the web pages, signed out by another device; Weibo at start. */
public class StartTest extends AccountTestBase {

    @Test
    public void firstRunConsentLinksOpenPagesRefusalAsksToExitAgreeingIsStored() {
        ActivityController<DispatchActivity> c = Robolectric.buildActivity(DispatchActivity.class).setup();
        DispatchActivity main = c.get();
        // Picked out among all shown dialogs by its tv_content_2 view, since it need not be the
        // latest one.
        Dialog welcome = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_content_2) != null).findFirst().get();
        assertTrue(welcome.isShowing());
        TextView content = welcome.findViewById(R.id.tv_content_2);
        Spanned text = (Spanned) content.getText();
        String[][] links = {{"用户协议", "yonghu"}, {"隐私政策", "yinsi"}};
        for (String[] link : links) {
            int at = text.toString().indexOf(link[0]);
            // getSpans over the link's first character returns the clickable span covering it;
            // exactly one is expected.
            ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
            assertEquals(1, spans.length);
            // The span is clicked directly instead of through touch events.
            spans[0].onClick(content);
            // Each link starts one screen, and nextStarted removes it, so the second link's check
            // sees only its own start.
            Intent page = nextStarted(main);
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            // The type extras are the same keys webPagesLoadTheUrlTheServerGives passes to
            // WebActivity.
            assertEquals(link[1], page.getStringExtra("type"));
        }

        // no_sure_tv is the refusal; it opens the exit warning instead of closing the welcome
        // dialog.
        tap(welcome.findViewById(R.id.no_sure_tv));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("取消后将无法使用APP,点击确认按钮退出APP", ((TextView) tip.findViewById(R.id.title_tv)).getText().toString());
        // its button runs AppManagers.exitApp (System.exit), which would end the test run: closed instead
        tap(tip.findViewById(R.id.cancel));
        // Cancelling the warning leaves the welcome dialog up.
        assertTrue(welcome.isShowing());

        tap(welcome.findViewById(R.id.sure));
        assertFalse(welcome.isShowing());
        // The default true means that a missing key counts as a first run.
        assertFalse(SharedPrefsUtil.getValue("isFirst", true));
        // Pausing and resuming runs the screen's start-up checks again, and no welcome dialog may
        // show.
        c.pause().resume();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing() && d.findViewById(R.id.tv_content_2) != null);
        }
    }

    @Test
    public void webPagesLoadTheUrlTheServerGives() {
        String[][] pages = {{"yonghu", "用户协议", "user_agreement"}, {"yinsi", "隐私政策", "privacy_policy"},
                {"us", "关于我们", "about_us"}, {"pingtai", "平台介绍", "platform_intro"}};
        for (String[] p : pages) {
            WebActivity web = start(WebActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("type", p[0]));
            assertEquals(p[1], ((TextView) web.findViewById(R.id.tv_title_text)).getText().toString());
            WebView wv = web.findViewById(R.id.wv);
            // The page address comes from the server's base by swapping its "interface/" segment:
            // a base ending in interface/ becomes one ending in pages/user_agreement.html.
            String url = server.baseUrl().replace("interface/", "pages/" + p[2] + ".html");
            // The page loads after the server's answer, so the test waits for it.
            waitFor(() -> url.equals(shadowOf(wv).getLastLoadedUrl()));
        }
    }

    @Test
    public void signedOutByAnotherDevice() {
        // Signs in directly, without the login screen, to have a signed-in state to lose.
        signIn("13900139000", "654321");
        // Seeded so the test can see that signing out clears it.
        SharedPrefsUtil.putValue("qqName", "QQ昵称");
        DispatchActivity main = Robolectric.buildActivity(DispatchActivity.class).setup().get();
        // Calls the chat client's disconnect notification with code 206; the main screen answers
        // it with the dialog awaited next.
        EMClient.getInstance().notifyDisconnected(206);
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "账号在其他设备登录") != null);
        tapInDialog("确认");
        assertNull(SharedPrefsUtil.getUserInfo());
        // The QQ name is emptied along with the stored user.
        assertEquals("", SharedPrefsUtil.getValue("qqName", ""));
        assertNull(EMClient.getInstance().getCurrentUser());
        Intent next = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is started with type "1".
        assertEquals("1", next.getStringExtra("type"));
    }

    /** The app registers with Weibo at start, so a Weibo share (Weibo not installed) opens the SDK's web share. */
    @Test
    public void weiboShareFromHomeTabOpensWeibosWebShare() {
        DispatchActivity main = Robolectric.buildActivity(DispatchActivity.class).setup().get();
        // ll_top_vip opens the share popup, found through the application shadow's latest popup.
        tap(main, R.id.ll_top_vip);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(share);
        // ll_wb is the Weibo entry in the popup.
        tap(share.getContentView().findViewById(R.id.ll_wb));
        Intent next = nextStarted(main);
        assertEquals("com.sina.weibo.sdk.share.ShareTransActivity", next.getComponent().getClassName());
    }
}
