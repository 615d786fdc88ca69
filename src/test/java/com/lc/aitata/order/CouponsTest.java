/*
 * Drives the coupon screens against the server: MycouponActivity's two pager pages (coupons to use
 * and expired ones) and ReceiveActivity's claim list, each with its notes dialog. Pages are
 * reached through the pager's FragmentPagerAdapter, and the tests wait for texts the server
 * supplies before tapping anything. A coupon's action must post one DefaultEvent carrying "intent"
 * on the default EventBus and then finish the screen. The paging checks set the stored user id to
 * "0" so that one pull-up is refused. They then restore the real id and retry until the footer
 * accepts another pull.
 */
package com.lc.aitata.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lc.aitata.R;
import com.lc.aitata.base.DefaultEvent;
import com.lc.aitata.mine.activity.MinePersonalActivity;
import com.lc.aitata.new_rsh.my.MycouponActivity;
import com.lc.aitata.new_rsh.my.ReceiveActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** My coupons and the coupon centre, with their notes. */
public class CouponsTest extends OrderTestBase {

    /** Hears what the main screen hears ("intent" turns it to the ask tab). */
    public static class Events {
        /**
         * Messages in the order they were posted; the tests compare this with a one-element list,
         * so an extra post or a missing post fails them.
         */
        final List<String> heard = new ArrayList<>();

        @Subscribe
        public void on(DefaultEvent event) {
            heard.add(event.getMsg());
        }
    }

    /**
     * Opens the activity with a plain explicit intent and no extras, through the base class's
     * open, which also runs the looper for 100 ms.
     */
    static <T extends android.app.Activity> T screen(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @Test
    public void myCouponsShowToUseAndExpiredAndACouponLeadsToAsking() {
        signIn("13800138000", "123456"); // the seed user: one coupon to use, one expired
        MycouponActivity mine = screen(MycouponActivity.class);
        ViewPager pager = mine.findViewById(R.id.vp_order);
        // Pages 0 and 1 of the pager hold the to-use and expired lists, as the texts awaited below
        // show.
        View toUse = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        View expired = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        waitForText(toUse, "新人优惠券");
        waitForText(expired, "已过期");
        assertTrue(visibleTexts(expired).contains("节日限定券"));
        // Im_shuoming opens the notes dialog; dialogWith keeps waiting until a shown dialog
        // contains that heading.
        tap(mine.findViewById(R.id.Im_shuoming));
        dialogWith("优惠劵领取使用说明");

        Events events = new Events();
        // The subscriber is registered only around the tap and unregistered in finally, so a
        // failing tap leaves nothing on the shared default bus.
        EventBus.getDefault().register(events);
        try {
            tap(find(toUse, "去使用"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(List.of("intent"), events.heard);
        assertTrue(mine.isFinishing());
    }

    @Test
    public void aFirstEmptyListShowsLaterCouponsAndAFailedPullCanBeRepeated() {
        String uid = newUser();
        MycouponActivity mine = screen(MycouponActivity.class);
        ViewPager pager = mine.findViewById(R.id.vp_order);
        View toUse = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        // A fresh user has no coupons, so the page first shows its rl_no empty view.
        until(() -> toUse.findViewById(R.id.rl_no).isShown());
        // Grants coupon "1" directly through the API; the page only learns of it after the refresh
        // below.
        api().get_coupon(uid, "1").blockingFirst();
        SmartRefreshLayout sm = toUse.findViewById(R.id.sm);
        sm.autoRefresh();
        waitForText(toUse, "新人优惠券");

        // With the id "0" the server refuses the request, so this pull-up fails.
        storedUserId("0");
        sm.autoLoadMore(); // refused
        storedUserId(uid);
        // autoLoadMore returns false while the footer is still busy, so until keeps retrying with
        // the real id until a pull is accepted.
        until(sm::autoLoadMore); // its footer was finished
    }

    @Test
    public void theCouponCentreClaimsOnceAndSendsToTheProfile() {
        String uid = newUser();
        ReceiveActivity centre = screen(ReceiveActivity.class);
        View root = centre.getWindow().getDecorView();
        waitForText(root, "新人优惠券");
        // The seed coupons must show all three row states at once: 立即领取, 已被领完 and 去完善.
        assertTrue(visibleTexts(root).containsAll(List.of("立即领取", "已被领完", "去完善")));
        tap(centre.findViewById(R.id.Im_shuoming));
        tap(dialogWith("每种优惠券每人限领一张").findViewById(R.id.cancel));

        SmartRefreshLayout sm = centre.findViewById(R.id.sm);
        storedUserId("0");
        sm.autoLoadMore(); // refused
        storedUserId(uid);
        until(sm::autoLoadMore); // its footer was finished
        // next takes a started intent from the shadow's record and fails if there is none.
        tap(find(root, "去完善")); // no birthday yet
        assertEquals(MinePersonalActivity.class.getName(), next(centre).getComponent().getClassName());

        tap(find(root, "立即领取"));
        View claimed = dialogWith("恭喜你优惠劵领取成功");
        waitForText(root, "已领取");
        // The claim was made on the server: the user's coupon list now holds cid "1".
        assertEquals("1", api().getmy_coupon_list(uid, 1, "10", "1", "").blockingFirst().data[0].getLc_cid());
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // The success dialog's sure button must post "intent" and close the centre, just as
            // 去使用 does on my coupons.
            tap(claimed.findViewById(R.id.sure));
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(List.of("intent"), events.heard);
        assertTrue(centre.isFinishing());
    }
}
