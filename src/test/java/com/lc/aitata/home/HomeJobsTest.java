/*
 * Exercises the home tab of DispatchActivity, the category list, search with its history, the
 * search results, and the share sheet on the home and ask tabs. All screens come from
 * TabsTestBase, so they are torn down after each test, and every tap first waits out the click
 * filter. The search helper reuses one SearchActivity: it types a query, checks the query handed
 * to the results screen, and feeds back a cancelled result, so the same screen keeps collecting
 * history. The share helper returns the toast each share target shows, since no QQ, WeChat or
 * Weibo client is installed.
 */
package com.lc.aitata.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lc.aitata.R;
import com.lc.aitata.ask.AskFragment;
import com.lc.aitata.ask.activity.MasterInfoActivity;
import com.lc.aitata.common.activity.DispatchActivity;
import com.lc.aitata.common.activity.LoginActivity;
import com.lc.aitata.home.activity.MasterListActivity;
import com.lc.aitata.home.activity.SearchActivity;
import com.lc.aitata.home.activity.SearchResultActivity;
import com.lc.aitata.mine.activity.MinePersonalActivity;
import com.lc.aitata.new_rsh.home.HomeFragment_new;
import com.lc.aitata.new_rsh.my.ReceiveActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sina.weibo.sdk.share.ShareTransActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Home tab, category list, search and sharing, each driven through the app's own screens. */
public class HomeJobsTest extends TabsTestBase {
    /**
     * Set by homeTab. assertOpens reads newly started screens from it.
     */
    private DispatchActivity main;

    /**
     * Returns the home fragment's view once its rv list has at least one row from the server.
     */
    private View homeTab() {
        main = start(DispatchActivity.class, null);
        View home = tab(main, HomeFragment_new.class).getView();
        waitFor(() -> rows(home, R.id.rv) > 0);
        return home;
    }

    @Test
    public void homeTabFillsAndOpensItsScreens() {
        View home = homeTab();
        List<String> texts = visibleTexts(home);
        assertTrue(texts.containsAll(List.of("情感咨询", "婚恋家庭", "心理健康", "职场成长", "林静")));
        // rv_down holds two items.
        assertEquals(2, rows(home, R.id.rv_down));

        // The banner's first child holds its pages: page 0 opens a web topic and page 1 opens a
        // profile.
        ViewGroup bannerPages = (ViewGroup) ((ViewGroup) home.findViewById(R.id.cb)).getChildAt(0);
        tap(bannerPages.getChildAt(0));
        // Web links are checked only by their ending, so the host part can be anything.
        assertTrue(nextStarted(main).getStringExtra("url").endsWith("pages/topic_love.html"));
        tap(bannerPages.getChildAt(1));
        assertOpens(main, MasterInfoActivity.class, "id", "1");
        tap(((RecyclerView) home.findViewById(R.id.rv_down)).getChildAt(1));
        assertTrue(nextStarted(main).getStringExtra("url").endsWith("pages/topic_sleep.html"));
        // The click listener is on ll_item inside the first row, so that is what gets tapped.
        tap(((RecyclerView) home.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.ll_item));
        assertOpens(main, MasterInfoActivity.class, "type", "1");
        tap(home.findViewById(R.id.new_home_two));
        assertOpens(main, MasterListActivity.class, "id", "2");
        // With no user signed in, li_xinren goes to LoginActivity with type 0. The signed-in test
        // sees ReceiveActivity instead.
        tap(home.findViewById(R.id.li_xinren));
        assertOpens(main, LoginActivity.class, "type", "0");
        tap(home.findViewById(R.id.rl_search));
        assertOpens(main, SearchActivity.class, null, null);

        tap(home.findViewById(R.id.iv_new_people));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(visibleTexts(popup.getContentView()).stream().anyMatch(t -> t.startsWith("新人注册即可领取优惠券")));

        ((SmartRefreshLayout) home.findViewById(R.id.save_scale_types)).autoRefresh();
        // The refresh runs for 1500 ms, and the first category label must be the same afterwards.
        idleFor(1500);
        assertEquals("情感咨询", ((TextView) home.findViewById(R.id.Tv_o1)).getText().toString());

        // home_dating switches the main pager to page 1.
        tap(home.findViewById(R.id.home_dating));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void signedInNewUserIsOfferedTheProfileGiftAndTheNewcomerPage() {
        // With a user signed in before the main screen starts, the home tab offers the
        // profile-gift dialog.
        signInNewUser();
        View home = homeTab();

        tap(dialogWith("完善资料领好礼").findViewById(R.id.sure));
        assertOpens(main, MinePersonalActivity.class, null, null);
        tap(home.findViewById(R.id.li_xinren));
        assertOpens(main, ReceiveActivity.class, null, null);
    }

    @Test
    public void categoryListShowsOneTabPerTypeWithItsCounsellors() {
        MasterListActivity list = start(MasterListActivity.class, new Intent().putExtra("id", "2"));
        TabLayout tabs = list.findViewById(R.id.tb_title);
        waitFor(() -> tabs.getTabCount() > 0);
        ViewPager pages = list.findViewById(R.id.vp_order);
        // The pager has exactly one page for each tab.
        assertEquals(tabs.getTabCount(), pages.getAdapter().getCount());
        View first = pages.getChildAt(0);
        waitFor(() -> rows(first, R.id.rv) == 4);
        // all four fit on page 1: a refresh shows them again, a further page adds none
        ((SmartRefreshLayout) first.findViewById(R.id.sm)).autoRefresh();
        waitFor(() -> rows(first, R.id.rv) == 4);
        ((SmartRefreshLayout) first.findViewById(R.id.sm)).autoLoadMore();
        // A load that adds nothing gives no signal to wait on, so the test idles 500 ms before
        // counting.
        idleFor(500);
        assertEquals(4, rows(first, R.id.rv));

        tap(((RecyclerView) first.findViewById(R.id.rv)).getChildAt(0));
        assertOpens(list, MasterInfoActivity.class, "type", "1");
    }

    /**
     * The cancelled result with no data brings the search screen back as a returning user would,
     * ready for the next query.
     */
    private void search(SearchActivity s, String text) {
        ((EditText) s.findViewById(R.id.et_search_input)).setText(text);
        tap(s.findViewById(R.id.tv_search));
        Intent result = nextStarted(s);
        assertEquals(text, result.getStringExtra("contact"));
        shadowOf(s).receiveResult(result, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void searchKeepsItsHistoryNewestFirstWithoutDuplicates() throws InterruptedException {
        SearchActivity s = start(SearchActivity.class, null);
        View popular = s.findViewById(R.id.tf_search_popular);
        // The server supplies 5 popular tags, and the history block starts hidden.
        waitFor(() -> visibleTexts(popular).size() == 5);
        View history = s.findViewById(R.id.ll_search_historical);
        View historyTags = s.findViewById(R.id.rv_search_historical);
        assertFalse(history.isShown());

        // Searching with an empty box starts nothing.
        tap(s.findViewById(R.id.tv_search));
        assertNull(nextStarted(s));

        search(s, "婚姻");
        // The searches are spaced more than a second apart. After 婚姻, 失眠, 婚姻, the history reads 婚姻
        // then 失眠: one copy of each, newest first.
        Thread.sleep(1100);
        search(s, "失眠");
        Thread.sleep(1100);
        search(s, "婚姻");
        assertEquals(List.of("婚姻", "失眠"), visibleTexts(historyTags));

        // Four more searches make six entries: d, c, b, a, 婚姻, 失眠.
        for (String t : new String[]{"a", "b", "c", "d"}) {
            search(s, t);
        }
        ViewGroup collapsed = s.findViewById(R.id.rv_search_historical);
        // Collapsed, the tag view has 6 children but only 5 texts, because child 5 is the expand
        // icon.
        assertEquals(6, collapsed.getChildCount());
        assertEquals(5, visibleTexts(historyTags).size());
        tap(collapsed.getChildAt(5)); // the expand icon only expands
        assertNull(nextStarted(s));
        // Expanded, all 6 entries show, so child 5 is now the oldest entry, 失眠.
        assertEquals(6, visibleTexts(historyTags).size());
        tap(collapsed.getChildAt(5));
        assertOpens(s, SearchResultActivity.class, "contact", "失眠");

        tap(((ViewGroup) popular).getChildAt(0));
        // A popular tag searches for its own text.
        assertOpens(s, SearchResultActivity.class, "contact", visibleTexts(popular).get(0));

        tap(s.findViewById(R.id.fl_search_clear_historical));
        // After the confirmed clear, the history stays hidden even in a newly started search
        // screen, so the clear reaches storage.
        tap(find(dialogWith("确定删除历史记录？").getWindow().getDecorView(), "确认"));
        assertFalse(history.isShown());
        SearchActivity again = start(SearchActivity.class, null);
        assertFalse(again.findViewById(R.id.ll_search_historical).isShown());
    }

    @Test
    public void searchResultsShowStatusAndLabelsOrAnEmptyView() {
        SearchResultActivity found = start(SearchResultActivity.class, new Intent().putExtra("contact", "林静"));
        waitFor(() -> rows(found.getWindow().getDecorView(), R.id.rv) > 0);
        assertFalse(found.findViewById(R.id.rl_no).isShown());
        View row = ((RecyclerView) found.findViewById(R.id.rv)).getChildAt(0);
        // A result row shows the name, the online status and the counsellor's labels.
        assertTrue(visibleTexts(row).containsAll(List.of("林静", "在线", "情感挽回", "婚姻修复")));
        tap(row);
        assertOpens(found, MasterInfoActivity.class, "id", "1");

        // A name with no match shows rl_no and an empty list.
        SearchResultActivity none = start(SearchResultActivity.class, new Intent().putExtra("contact", "不存在的老师"));
        waitFor(() -> none.findViewById(R.id.rl_no).isShown());
        assertEquals(0, rows(none.getWindow().getDecorView(), R.id.rv));
    }

    /**
     * Opens the sheet from ll_top_vip, clears old toasts, taps the target and waits for a new
     * toast. For ll_wb nothing is waited for, so its return may be null.
     */
    private String share(View tab, int id) {
        tap(tab.findViewById(R.id.ll_top_vip));
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ShadowToast.reset();
        tap(sheet.getContentView().findViewById(id));
        waitFor(() -> id == R.id.ll_wb || ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sharingFromHomeAndAskTabsReportsMissingApps() {
        View home = homeTab();
        // The ask tab's fragment comes from the same main screen, with no new activity started.
        for (View tab : new View[]{home, tab(main, AskFragment.class).getView()}) {
            // QQ reports a failed share, while WeChat and Moments both report the missing client.
            assertEquals("分享失败", share(tab, R.id.ll_qq));
            assertEquals("您未安装微信客户端", share(tab, R.id.ll_wx));
            assertEquals("您未安装微信客户端", share(tab, R.id.ll_pyq));
            // The Weibo toast is ignored here, because the Weibo outcome is checked once after the
            // loop.
            share(tab, R.id.ll_wb);
        }
        // Without the Weibo app the SDK turns to its web share page (once in five seconds).
        assertOpens(main, ShareTransActivity.class, null, null);
    }
}
