/*
 * Exercises the ask tab inside DispatchActivity, the counsellor profile with its review pages,
 * following, and the confide matching screen. Screens are started through TabsTestBase.start, so
 * each one is torn down after the test. List sizes are read through rows, which counts adapter
 * items and not laid-out views. The paging checks rest on the server's fixed data: 8 recommended
 * counsellors in pages of 5, 3 counsellors in the second tab, and 5 reviews a page. Screens that
 * the app itself opens are started by hand from the captured intent when a test needs them.
 */
package com.lc.aitata.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lc.aitata.R;
import com.lc.aitata.ask.AskFragment;
import com.lc.aitata.ask.activity.CheckMoreInfoActivity;
import com.lc.aitata.ask.activity.MasterInfoActivity;
import com.lc.aitata.ask.activity.TalkAllActivity;
import com.lc.aitata.ask.adapter.AskPagerAdapter;
import com.lc.aitata.common.activity.DispatchActivity;
import com.lc.aitata.common.activity.LoginActivity;
import com.lc.aitata.confide.ConfideActivity;
import com.lc.aitata.home.activity.MasterListActivity;
import com.lc.aitata.home.activity.SearchActivity;
import com.lc.aitata.home.activity.WebBannerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Ask tab, counsellor profile with its reviews, and confide, each driven through the app's own screens. */
public class AskJobsTest extends TabsTestBase {

    /**
     * Set each time askTab runs.
     */
    private DispatchActivity main;

    /**
     * Starts a fresh main screen and returns the ask fragment's view once its tab strip has been
     * filled from the server, so the pager's adapter exists when page() is called.
     */
    private View askTab() {
        main = start(DispatchActivity.class, null);
        View ask = tab(main, AskFragment.class).getView();
        waitFor(() -> ((TabLayout) ask.findViewById(R.id.tb_title)).getTabCount() > 0);
        return ask;
    }

    /**
     * Reads a page's view by its position through AskPagerAdapter.getItem rather than through the
     * pager's children.
     */
    private static View page(View ask, int position) {
        ViewPager pager = ask.findViewById(R.id.vp_order);
        return ((AskPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /**
     * Clears old toasts first, so that only a new end-of-list toast can end the wait early. The
     * wait stops when the rows grow or a toast appears, and the count at that moment is returned.
     * At the end of the list the count stays the same and the toast ends the wait.
     */
    private static int loadMore(View page) {
        ShadowToast.reset();
        int before = rows(page, R.id.rv);
        ((SmartRefreshLayout) page.findViewById(R.id.sm)).autoLoadMore();
        waitFor(() -> rows(page, R.id.rv) > before || ShadowToast.getLatestToast() != null);
        return rows(page, R.id.rv);
    }

    @Test
    public void askTabListsEachTypePagedToTheEnd() {
        View ask = askTab();
        TabLayout tabs = ask.findViewById(R.id.tb_title);
        // The ask tab always shows five type tabs.
        assertEquals(5, tabs.getTabCount());
        View first = page(ask, 0);
        // the first tab's counsellors come without a tap: all 8 recommended ones, 5 a page
        waitFor(() -> rows(first, R.id.rv) == 5);
        // The second page adds the remaining 3 counsellors: 5 + 3 = 8.
        assertEquals(8, loadMore(first));
        // A third load adds nothing, so only the toast ends the wait, and it reports that
        // everything is loaded.
        assertEquals(8, loadMore(first));
        assertEquals("已经加载全部内容", ShadowToast.getTextOfLatestToast());

        // a refresh, and a tab shown again, start the paging over
        ((SmartRefreshLayout) first.findViewById(R.id.sm)).autoRefresh();
        // After a refresh the list is back at page 1 with 5 rows, and the next load reaching 8
        // shows that the page counter was reset too.
        waitFor(() -> rows(first, R.id.rv) == 5);
        assertEquals(8, loadMore(first));
        // Tab 1 loads its own 3 counsellors. Going back to tab 0 must show 5 rows again and page
        // on to 8.
        tabs.getTabAt(1).select();
        View second = page(ask, 1);
        waitFor(() -> rows(second, R.id.rv) == 3);
        tabs.getTabAt(0).select();
        waitFor(() -> rows(first, R.id.rv) == 5);
        assertEquals(8, loadMore(first));
    }

    @Test
    public void askTabOpensItsScreensAndTheConfideFloat() {
        View ask = askTab();
        // The first controller in started is the main screen askTab just made. This local variable
        // hides the field of the same name.
        DispatchActivity main = (DispatchActivity) started.get(0).get();
        assertTrue(visibleTexts(ask).containsAll(List.of("林静老师", "情感咨询", "婚恋家庭", "心理健康", "职场成长", "推荐", "心理疏导")));
        View first = page(ask, 0);
        waitFor(() -> rows(first, R.id.rv) > 0);
        // The first recommended row opens the profile with type 1.
        tap(((RecyclerView) first.findViewById(R.id.rv)).getChildAt(0));
        assertOpens(main, MasterInfoActivity.class, "type", "1");
        tap(ask.findViewById(R.id.rl_four));
        assertOpens(main, MasterListActivity.class, "id", "4");
        // Child 1 of the flipper is the notice whose ll_all opens the profile with id 5.
        ViewGroup notice = (ViewGroup) ((ViewGroup) ask.findViewById(R.id.filpper)).getChildAt(1);
        tap(notice.findViewById(R.id.ll_all));
        assertOpens(main, MasterInfoActivity.class, "id", "5");
        // The banner's first child holds its pages, and page 0 opens WebBannerActivity with type
        // 1.
        tap(((ViewGroup) ((ViewGroup) ask.findViewById(R.id.cb)).getChildAt(0)).getChildAt(0));
        assertOpens(main, WebBannerActivity.class, "type", "1");
        tap(ask.findViewById(R.id.rl_search));
        assertOpens(main, SearchActivity.class, null, null);

        View floating = ask.findViewById(R.id.float_layout);
        View confide = ask.findViewById(R.id.confide_img);
        // The float is dragged with raw touches: down at (300, 600), move to (200, 500), then
        // cancel. The move changes x by 200 − 300 = −100, so the float's x must end 100 lower,
        // within one pixel. The y change is not checked.
        float x = floating.getX();
        long t = SystemClock.uptimeMillis();
        confide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 600, 0));
        confide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 500, 0));
        confide.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_CANCEL, 200, 500, 0));
        assertEquals(x - 100, floating.getX(), 1);
        // After the drag, a plain tap on the image still opens ConfideActivity.
        tap(confide);
        assertOpens(main, ConfideActivity.class, null, null);
        tap(ask.findViewById(R.id.close_float_img));
        assertFalse(floating.isShown());
    }

    @Test
    public void profileShowsTheCounsellorAndOpensIntroAndReviews() {
        MasterInfoActivity info = start(MasterInfoActivity.class, new Intent().putExtra("id", "1").putExtra("type", "1"));
        // Waiting for rows in rv_talk makes sure the profile data has loaded before the texts are
        // checked.
        waitFor(() -> rows(info.getWindow().getDecorView(), R.id.rv_talk) > 0);
        List<String> texts = visibleTexts(info.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("林静", "在线", "关注")));
        // The voice-consult label must carry a per-minute price. Any digits and dots pass, so the
        // price itself is not fixed.
        assertTrue(texts.stream().anyMatch(s -> s.matches("语音咨询 \\( [0-9.]+元/分钟 \\)")));
        assertTrue(rows(info.getWindow().getDecorView(), R.id.rv_goods) > 0);
        assertEquals(3, rows(info.getWindow().getDecorView(), R.id.rv_talk));

        // With no user signed in, following sends the user to LoginActivity with type 0.
        tap(info.findViewById(R.id.ll_add));
        assertOpens(info, LoginActivity.class, "type", "0");

        tap(info.findViewById(R.id.tv_user_info));
        // Robolectric only records the intents an activity starts, so the intro screen is started
        // by hand from the captured intent.
        Intent more = nextStarted(info);
        CheckMoreInfoActivity intro = start(CheckMoreInfoActivity.class, more);
        assertTrue(((TextView) intro.findViewById(R.id.title_tv)).getText().toString().endsWith("走出情感困境。"));
        tap(intro.findViewById(R.id.fl_title_back));
        assertTrue(intro.isFinishing());

        tap(info.findViewById(R.id.ll_good));
        Intent good = nextStarted(info);
        // ll_good asks the reviews screen for review type 0.
        assertEquals("0", good.getStringExtra("type"));
        TalkAllActivity reviews = start(TalkAllActivity.class, good);
        ViewPager pages = reviews.findViewById(R.id.vp_order);
        View goodPage = pages.getChildAt(0);
        // A review page holds 5 rows, so one more load must go past 5.
        waitFor(() -> rows(goodPage, R.id.order_lst) == 5);
        ((SmartRefreshLayout) goodPage.findViewById(R.id.sm)).autoLoadMore();
        waitFor(() -> rows(goodPage, R.id.order_lst) > 5);
        started.get(started.size() - 1).pause().resume(); // back on the reviews: page 1 again
        waitFor(() -> rows(goodPage, R.id.order_lst) == 5);

        // ll_bad opens the same reviews screen with both the pager and the tab strip on position
        // 2.
        tap(info.findViewById(R.id.ll_bad));
        TalkAllActivity bad = start(TalkAllActivity.class, nextStarted(info));
        ViewPager badPages = bad.findViewById(R.id.vp_order);
        assertEquals(2, badPages.getCurrentItem());
        TabLayout tabs = bad.findViewById(R.id.tb_title);
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    @Test
    public void followNeedsSignInAndToggles() {
        // Following needs a signed-in user, and a brand-new one follows no one yet.
        signInNewUser();
        MasterInfoActivity info = start(MasterInfoActivity.class, new Intent().putExtra("id", "2").putExtra("type", "1"));
        TextView follow = info.findViewById(R.id.tv_follow);
        TextView fans = info.findViewById(R.id.tv_user_apply_people);
        // The follow label stays empty until the profile has loaded.
        waitFor(() -> follow.getText().length() > 0);
        assertEquals("关注", follow.getText().toString());
        // The fan count is parsed by stripping the label's prefix, so the label must hold only
        // that prefix and an integer.
        int count = Integer.parseInt(fans.getText().toString().replace("粉丝数：", ""));

        // Following adds one fan, and a second tap takes it away again, back to the first count.
        tap(info.findViewById(R.id.ll_add));
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("粉丝数：" + (count + 1), fans.getText().toString());

        tap(info.findViewById(R.id.ll_add));
        waitFor(() -> "关注".equals(follow.getText().toString()));
        assertEquals("取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals("粉丝数：" + count, fans.getText().toString());
    }

    @Test
    public void confideMatchesCounsellorsAndStartsTheCall() {
        // Granted before the screen starts, so the confide screen finds the microphone permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ConfideActivity confide = start(ConfideActivity.class, null);
        RecyclerView gender = confide.findViewById(R.id.teacher_sex_rv);
        RecyclerView type = confide.findViewById(R.id.confide_type_rv);
        // The type list is filled from the server, and the screen is ready once it has its 4 rows.
        waitFor(() -> rows(confide.getWindow().getDecorView(), R.id.confide_type_rv) == 4);
        assertEquals(List.of("不限", "男", "女"), visibleTexts(gender));
        assertEquals(List.of("情感咨询", "婚恋家庭", "心理健康", "职场成长"), visibleTexts(type));

        SeekBar length = confide.findViewById(R.id.lm_seek_bar);
        // Progress 3 shows 3000 in tag_tv. The bar is set back to 0 before matching.
        length.setProgress(3);
        assertEquals("3000", ((TextView) confide.findViewById(R.id.tag_tv)).getText().toString());
        length.setProgress(0);
        tap(find(gender, "女"));
        tap(find(type, "婚恋家庭"));
        // The wait is for a dialog that holds now_lm_btn, not for just any dialog.
        tap(confide.findViewById(R.id.match_now_btn));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.now_lm_btn) != null);
        Dialog match = ShadowDialog.getLatestDialog();
        // Three counsellors match a female counsellor for the marriage-and-family type.
        assertEquals("共匹配3位，左右滑动选择", ((TextView) match.findViewById(R.id.counselor_num_tv)).getText().toString());

        // With no user signed in, calling now goes to LoginActivity with type 0.
        tap(match.findViewById(R.id.now_lm_btn));
        assertOpens(confide, LoginActivity.class, "type", "0");
    }
}
