/*
 * Tests ChongzhiActivity, whose four pager pages list all records, recharges, spending and
 * refunds, together with a record's detail in OrderdetailsActivity. The first test makes thirteen
 * records for a new user. Paging must show ten and then thirteen, and a resume must reload page 1.
 * The month filter is driven through the date dialog's first NumberPicker, and a month with no
 * records shows the rl_no view. The second test opens the seed user's records directly by id.
 */
package com.lc.aitata.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lc.aitata.R;
import com.lc.aitata.mine.activity.OrderDetailActivity;
import com.lc.aitata.new_rsh.my.ChongzhiActivity;
import com.lc.aitata.new_rsh.my.OrderdetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.List;

/** The records of a wallet: four kinds, paging, the month filter and a record's detail. */
public class RecordsTest extends OrderTestBase {

    static View page(ChongzhiActivity screen, int i) {
        ViewPager pager = screen.findViewById(R.id.vp_order);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /**
     * Reads the ListView adapter's count, which is what paging changes.
     */
    static int rows(View page) {
        return ((ListView) page.findViewById(R.id.order_lst)).getAdapter().getCount();
    }

    /** Picks a month in the date dialog, years back from this one. */
    static void pickMonth(ChongzhiActivity screen, int yearsBack) {
        // Li_clon opens the date dialog, which dialogWith finds by its 确定 text.
        tap(screen.findViewById(R.id.Li_clon));
        View dialog = dialogWith("确定");
        // The first NumberPicker found depth-first is taken to be the year.
        NumberPicker year = findPicker(dialog);
        // yearsBack is subtracted, so -1 moves one year ahead and 1 moves one year back.
        year.setValue(year.getValue() - yearsBack);
        tap(find(dialog, "确定"));
    }

    static NumberPicker findPicker(View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        // Depth-first over a ViewGroup's children; for a view that is not a ViewGroup the loop
        // ends at once and null is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker p = findPicker(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    @Test
    public void recordsOfFourKindsPageFilterByMonthAndOpenTheirDetail() {
        String uid = newUser();
        // Twelve recharges of 1 plus the paid call make thirteen records, more than one page of
        // ten.
        for (int i = 0; i < 12; i++) {
            recharge(uid, "1");
        }
        call(uid, "4", 60); // a minute at 1, paid from the balance
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChongzhiActivity.class);
        ActivityController<ChongzhiActivity> c = Robolectric.buildActivity(ChongzhiActivity.class, intent.putExtra("type", "0")).setup();
        ChongzhiActivity screen = c.get(); // as the wallet starts it

        View all = page(screen, 0);
        until(() -> rows(all) == 10);
        ((SmartRefreshLayout) all.findViewById(R.id.sm)).autoLoadMore();
        until(() -> rows(all) == 13);
        c.pause().resume(); // back from a record: page 1 again
        until(() -> rows(all) == 10);
        View recharged = page(screen, 1);
        until(() -> rows(recharged) == 10);
        // The recharge page shows ten rows, none of them marked 消费.
        assertFalse(visibleTexts(recharged).contains("消费"));
        pickMonth(screen, -1); // a year ahead is capped at this month
        // The two-digit month label: Calendar.MONTH counts from 0, so March gives 2 + 1 and the
        // label "03月".
        String month = String.format("%02d月", Calendar.getInstance().get(Calendar.MONTH) + 1);
        assertTrue(visibleTexts(screen.getWindow().getDecorView()).contains(month));
        // Filtering to the current month still fills the first page with ten rows.
        until(() -> rows(all) == 10);
        // A year back holds no records, so the all page shows rl_no.
        pickMonth(screen, 1);
        until(() -> all.findViewById(R.id.rl_no).isShown());

        ((TabLayout) screen.findViewById(R.id.tb_title)).getTabAt(2).select();
        idleFor(500);
        View spent = page(screen, 2);
        until(() -> visibleTexts(spent).containsAll(List.of("消费", "-1")));
        // Page 3 is the refund list, which is empty for a new user.
        until(() -> page(screen, 3).findViewById(R.id.rl_no).isShown()); // no refunds
        tap(find(spent, "-1"));
        OrderdetailsActivity record = open(next(screen), OrderdetailsActivity.class);
        View shown = record.getWindow().getDecorView();
        waitForText(shown, "消费记录");
        // The detail of the paid call shows its service, its counsellor and the 1 paid.
        assertTrue(visibleTexts(shown).containsAll(List.of("语音咨询", "王磊", "实付款：1元")));
        tap(record.findViewById(R.id.Li_details));
        Intent order = next(record);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("3", order.getStringExtra("type"));
    }

    /**
     * The record id is passed in the extra named "type".
     */
    static View record(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderdetailsActivity.class);
        return open(OrderdetailsActivity.class, intent.putExtra("type", id)).getWindow().getDecorView();
    }

    @Test
    public void aRechargeShowsItsCoinsAndARefundIsAddedBack() {
        signIn("13800138000", "123456"); // the seed user: a recharge of 200 by Alipay, a refund of 30
        View recharge = record("1");
        waitForText(recharge, "充值记录");
        // A recharge shows its amount with a plus sign in tv_fuwuleixing_02, while a refund shows
        // it in tv_money.
        assertEquals("+200", ((TextView) recharge.findViewById(R.id.tv_fuwuleixing_02)).getText().toString());
        View refund = record("4");
        waitForText(refund, "退款记录");
        assertEquals("+30", ((TextView) refund.findViewById(R.id.tv_money)).getText().toString());
    }
}
