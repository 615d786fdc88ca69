/*
 * Covers OrderAllActivity, whose intent "type" chooses the first pager page shown, along with its
 * order lists and OrderDetailActivity. The static helpers open the list the way Mine does and
 * fetch a page's root view and its SmartRefreshLayout; EvaluateOrderTest reuses them. Orders are
 * made through the base class's recharge and call helpers for a new user, so each test knows
 * exactly how many orders exist. A page of five rows plus a pull-up then gives seven. Paging is
 * checked across a pause and resume, a refresh, and a pull-up refused because the stored id is
 * "0".
 */
package com.lc.aitata.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.lc.aitata.R;
import com.lc.aitata.ask.activity.MasterInfoActivity;
import com.lc.aitata.mine.activity.OrderAllActivity;
import com.lc.aitata.mine.activity.OrderDetailActivity;
import com.lc.aitata.mine.activity.PayMoneyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** My orders, their tabs, lists, row actions and an order's detail. */
public class MyOrdersTest extends OrderTestBase {

    /**
     * type "2" shows pager index 1, as the first test asserts.
     */
    static OrderAllActivity orders(String tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderAllActivity.class);
        return open(OrderAllActivity.class, intent.putExtra("type", tab)); // as Mine's order rows start it
    }

    /**
     * i is the pager index, not the order type; the rl_no, order_lst and sm views are looked up
     * from the returned root.
     */
    static View page(OrderAllActivity screen, int i) {
        ViewPager pager = screen.findViewById(R.id.vp_order);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    static SmartRefreshLayout pull(View page) {
        return page.findViewById(R.id.sm);
    }

    @Test
    public void ordersOpenOnTheAskedTabRefreshPageOnAndRowsOpenPaymentAndDetail() {
        String uid = newUser();
        OrderAllActivity screen = orders("2");
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_order)).getCurrentItem());
        View unpaid = page(screen, 1);
        until(() -> unpaid.findViewById(R.id.rl_no).isShown());

        recharge(uid, "20");
        call(uid, "8", 600); // 10 minutes at 5: more than the balance, so unpaid
        // With the paid recharge and the unpaid call, five zero-second calls bring the all tab to
        // seven orders, more than one page of five.
        for (int i = 0; i < 5; i++) {
            call(uid, "4", 0);
        }
        pull(unpaid).autoRefresh();
        waitForText(unpaid, "待付款：50元");
        // The pay button's label is padded with em spaces on both sides, and find matches the
        // whole text.
        tap(find(unpaid, "\u2003付款\u2003"));
        Intent pay = next(screen);
        assertEquals(PayMoneyActivity.class.getName(), pay.getComponent().getClassName());
        // The money extra carries the unpaid price, 50, on to the pay screen.
        assertEquals("50", pay.getStringExtra("money"));

        RecyclerView all = page(screen, 0).findViewById(R.id.order_lst);
        pull(page(screen, 0)).autoRefresh();
        // Waits for the adapter to exist as well as for the count, since the list may have no
        // adapter before its first load.
        until(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 5);
        pull(page(screen, 0)).autoLoadMore();
        until(() -> all.getAdapter().getItemCount() == 7); // with the paid recharge

        // Tapping the counsellor's name on the unpaid row opens that order's detail.
        tap(find(unpaid, "吴桐"));
        OrderDetailActivity detail = open(next(screen), OrderDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        waitForText(root, "吴桐");
        assertTrue(visibleTexts(root).containsAll(List.of("待付款", "10分0秒", "50")));
        tap(find(root, "发消息"));
        assertEquals("counselor_8", next(detail).getStringExtra("conversationId"));
        tap(find(root, "吴桐"));
        Intent profile = next(detail);
        assertEquals(MasterInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("8", profile.getStringExtra("id"));
        // 立即支付 must start the pay screen with the same 50 and finish the detail.
        tap(find(root, "立即支付"));
        pay = next(detail);
        assertEquals("50", pay.getStringExtra("money"));
        assertTrue(detail.isFinishing());

        // A detail screen for id "0" with type "1" loads no order, which is what the message-row
        // check below relies on.
        Intent missing = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", "0");
        OrderDetailActivity unloaded = open(OrderDetailActivity.class, missing.putExtra("type", "1"));
        tap(unloaded.findViewById(R.id.mes_rl)); // no order: no one to message
        assertNull(nextStarted(unloaded));
    }

    @Test
    public void pagingGoesOnAfterAResumeAndAFailedPullAndAReviewlessRowHasNoEditButton() {
        String uid = newUser();
        // A balance of 1 pays the one-minute call with counsellor 4, so that call becomes a
        // finished order.
        recharge(uid, "1");
        for (int i = 0; i < 5; i++) {
            call(uid, "4", 0);
        }
        String reviewed = call(uid, "4", 60);
        api().getOrderTalk(uid, reviewed, "4", 5, 5, 5, 5, "好", 2).blockingFirst();
        api().getDelTalk(reviewed, "4").blockingFirst(); // finished, its review gone
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderAllActivity.class).putExtra("type", "1");
        // Kept as an ActivityController so the same activity can be paused and resumed later.
        ActivityController<OrderAllActivity> c = Robolectric.buildActivity(OrderAllActivity.class, intent).setup();
        View page = page(c.get(), 0);
        RecyclerView all = page.findViewById(R.id.order_lst);
        // Six calls plus one recharge make seven orders; the first page shows five.
        until(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 5);
        // Row 0 is expected to be the finished order whose review was deleted: tv_black shows
        // while the edit button, tv_blue, stays hidden.
        assertTrue(((View) all.getChildAt(0).findViewById(R.id.tv_black)).isShown()); // 查看评价
        assertFalse(all.getChildAt(0).findViewById(R.id.tv_blue).isShown());

        pull(page).autoLoadMore();
        until(() -> all.getAdapter().getItemCount() == 7);
        c.pause().resume(); // page 1 again; the next pull-up brings page 2
        until(() -> all.getAdapter().getItemCount() == 5);
        pull(page).autoLoadMore();
        until(() -> all.getAdapter().getItemCount() == 7);

        pull(page).autoRefresh();
        until(() -> all.getAdapter().getItemCount() == 5);
        // With the id "0" the server refuses the pull-up, so page 2 fails to load.
        storedUserId("0");
        pull(page).autoLoadMore(); // refused
        storedUserId(uid);
        until(() -> pull(page).autoLoadMore()); // the failed page is asked for again
        until(() -> all.getAdapter().getItemCount() == 7);
    }
}
