/*
 * Checks the main screen's Mine tab in both sign-in states by tapping each entry and reading the
 * intent it starts. Each test builds the main screen once through mineTab, which keeps the
 * controller in main so that closeMain can destroy it after the test. assertOpens compares the
 * started screen's class and its type extra. When signed in, the expected order counts, name and
 * grade are fetched from the server first, and the tab is polled until it shows them.
 */
package com.lc.aitata.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.aitata.R;
import com.lc.aitata.common.activity.DispatchActivity;
import com.lc.aitata.common.activity.LoginActivity;
import com.lc.aitata.mine.activity.MineCollectActivity;
import com.lc.aitata.mine.activity.MineFriendActivity;
import com.lc.aitata.mine.activity.MinePersonalActivity;
import com.lc.aitata.mine.activity.MineSafeActivity;
import com.lc.aitata.mine.activity.MineSetActivity;
import com.lc.aitata.mine.activity.OrderAllActivity;
import com.lc.aitata.mine.activity.OrderBackMoneyActivity;
import com.lc.aitata.mine.entity.GetOrderResult;
import com.lc.aitata.mine.entity.MineResult;
import com.lc.aitata.new_rsh.my.AccountbalanceActivity;
import com.lc.aitata.new_rsh.my.ContactcustomerActivity;
import com.lc.aitata.new_rsh.my.MycouponActivity;
import com.lc.aitata.utils.SharedPrefsUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The Mine tab signed out and signed in. */
public class MineTabTest extends MineTestBase {
    /**
     * Set by mineTab and destroyed by closeMain after each test.
     */
    private ActivityController<DispatchActivity> main;

    private View mineTab() {
        main = startMain();
        return mineTab(main.get());
    }

    @After
    public void closeMain() {
        main.pause().stop().destroy();
    }

    /**
     * A null type means the intent carries no type extra, since getStringExtra gives null for a
     * missing key.
     */
    private void assertOpens(View tab, int id, Class<?> screen, String type) {
        tap(tab.findViewById(id));
        Intent next = nextStarted(main.get());
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getStringExtra("type"));
    }

    @Test
    public void signedOutEntriesThatNeedAUserOpenLogin() {
        SharedPrefsUtil.putUserInfo(null);
        View tab = mineTab();
        assertTrue(visibleTexts(tab).contains("登录/注册"));
        // Every one of these entries needs a user, so each opens the login screen with type 0
        // instead of its own screen.
        for (int id : new int[]{R.id.tv_no_login, R.id.ll_personal_info, R.id.my_wodedoanmbao, R.id.my_youhuiquan,
                R.id.rl_all_order, R.id.rl_order_pay, R.id.rl_order_talk, R.id.rl_order_finish, R.id.rl_order_back,
                R.id.rl_personal, R.id.rl_collect, R.id.rl_safe}) {
            assertOpens(tab, id, LoginActivity.class, "0");
        }
        // These three work without a user and open their own screens directly.
        assertOpens(tab, R.id.rl_friend, MineFriendActivity.class, null);
        assertOpens(tab, R.id.rl_kefu, ContactcustomerActivity.class, "0");
        assertOpens(tab, R.id.rl_set, MineSetActivity.class, null);
    }

    @Test
    public void signedInShowsNameGradeAndOrderCountsAndEachEntryOpensItsScreen() {
        signIn("13800138000", "123456");
        // Fetched before the tab is built, so the test holds the same values the tab will load.
        MineResult.DataBean.UserShowBean user = api().getMineInfo(uid()).blockingFirst().getData().getUser_show();
        GetOrderResult.DataBean counts = api().getOrderNum(uid()).blockingFirst().getData();
        View tab = mineTab();
        TextView name = tab.findViewById(R.id.tv_personal_name);
        int[] badges = {R.id.no_pay_num, R.id.no_talk_num, R.id.finish_num, R.id.back_num};
        int[] numbers = {counts.getUnpay_number(), counts.getUncomment_number(), counts.getFinish_number(), counts.getRefund_number()};
        // Polls until every badge matches its count and the name is shown. A zero count keeps its
        // badge hidden, and any other count shows the badge with that number as text. For example,
        // 3 unpaid orders give the first badge the text 3, while 0 refunds leave the last badge
        // hidden.
        waitFor(() -> {
            for (int i = 0; i < badges.length; i++) {
                TextView badge = tab.findViewById(badges[i]);
                if (numbers[i] == 0 ? badge.getVisibility() == View.VISIBLE
                        : !badge.isShown() || !badge.getText().toString().equals(numbers[i] + "")) {
                    return false;
                }
            }
            return user.getLc_name().equals(name.getText().toString());
        });
        // At least one of these counts is non-zero, so the poll above checked a shown badge and
        // not only hidden ones.
        assertTrue(numbers[0] + numbers[2] > 0);
        RecyclerView grade = tab.findViewById(R.id.rv_tag);
        // The grade string sets how many items the grade list shows; for example, a grade of "3"
        // gives three items.
        assertEquals(Integer.parseInt(user.getGrade()), grade.getAdapter().getItemCount());
        assertEquals(user.getLc_img(), SharedPrefsUtil.getUserInfo().getData().getUser_avatar());

        // The four order rows all open the same order list and are told apart only by type 1 to 4
        // in this order; refunds have their own screen.
        String[] orderTypes = {"1", "2", "3", "4"};
        int[] orderRows = {R.id.rl_all_order, R.id.rl_order_pay, R.id.rl_order_talk, R.id.rl_order_finish};
        for (int i = 0; i < 4; i++) {
            assertOpens(tab, orderRows[i], OrderAllActivity.class, orderTypes[i]);
        }
        assertOpens(tab, R.id.rl_order_back, OrderBackMoneyActivity.class, null);
        assertOpens(tab, R.id.rl_collect, MineCollectActivity.class, null);
        assertOpens(tab, R.id.rl_safe, MineSafeActivity.class, null);
        assertOpens(tab, R.id.rl_personal, MinePersonalActivity.class, null);
        assertOpens(tab, R.id.ll_personal_info, MinePersonalActivity.class, null);
        assertOpens(tab, R.id.my_wodedoanmbao, AccountbalanceActivity.class, null);
        assertOpens(tab, R.id.my_youhuiquan, MycouponActivity.class, null);
        assertOpens(tab, R.id.rl_friend, MineFriendActivity.class, null);
        // The settings entry passes the server's push setting on as the ifPush extra.
        tap(tab.findViewById(R.id.rl_set));
        assertEquals(user.getIf_push(), nextStarted(main.get()).getStringExtra("ifPush"));
    }

    @Test
    public void nameFallsBackToPhoneThenQqNameAndDefaultAvatarToTheWeChatPicture() {
        // A new user has no nickname, so the tab shows the phone number instead.
        String phone = newUser("123456");
        View tab = mineTab();
        TextView name = tab.findViewById(R.id.tv_personal_name);
        waitFor(() -> phone.equals(name.getText().toString()));
        // With a QQ name saved and an empty QQ picture, the tab shows the QQ name instead of the
        // phone and stores the WeChat picture as the avatar. Pausing and resuming the main screen
        // makes the tab load again.
        SharedPrefsUtil.putValue("qqName", "QQ的昵称");
        SharedPrefsUtil.putValue("qqPic", "");
        SharedPrefsUtil.putValue("wxPic", server.baseUrl() + "wx.png");
        main.pause().resume();
        waitFor(() -> "QQ的昵称".equals(name.getText().toString()));
        assertEquals(server.baseUrl() + "wx.png", SharedPrefsUtil.getUserInfo().getData().getUser_avatar());
    }
}
