/*
 * Evaluates one voice-call order twice through OrderTalkActivity, first from the
 * awaiting-evaluation tab and then as an edit from the finished tab, and reads each result back
 * with getChatEvaluateOrderShow. rate owns the screen steps in order: open the tab, tap the row
 * button, follow the started intent, pick a level icon, type the text, submit, and dismiss the
 * success dialog.
 */
package com.lc.aitata.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.lc.aitata.R;
import com.lc.aitata.mine.activity.OrderAllActivity;
import com.lc.aitata.mine.activity.OrderTalkActivity;
import com.lc.aitata.net.result.ChatEvaluateOrderShowResult;

import org.junit.Test;

/** Evaluating an order from the awaiting-evaluation tab, then editing it from the finished tab. */
public class EvaluateOrderTest extends OrderTestBase {

    /**
     * tab is the pager index; button must match the row's text exactly, including any padding
     * characters.
     */
    static void rate(OrderAllActivity orders, int tab, String button, int levelIcon, String text) {
        View page = MyOrdersTest.page(orders, tab);
        waitForText(page, button);
        tap(find(page, button));
        OrderTalkActivity talk = open(next(orders), OrderTalkActivity.class);
        // The order lasted 120 seconds, so the screen shows 2分0秒; waiting for it makes sure the
        // order has loaded before anything is tapped.
        waitForText(talk.getWindow().getDecorView(), "2分0秒"); // the call's length
        tap(talk.findViewById(levelIcon));
        ((EditText) talk.findViewById(R.id.content_ed)).setText(text);
        tap(talk.findViewById(R.id.submit_btn));
        tap(dialogWith("提交成功").findViewById(R.id.cancel));
        assertTrue(talk.isFinishing());
    }

    @Test
    public void anOrderIsEvaluatedAndTheEvaluationEdited() {
        String uid = newUser();
        recharge(uid, "10");
        String order = call(uid, "5", 120); // paid from the balance, awaiting evaluation

        // orders("3") is paired with pager index 2, the awaiting-evaluation page, whose button is
        // padded with em spaces.
        rate(MyOrdersTest.orders("3"), 2, "\u2003评价\u2003", R.id.level1_img, "一般");
        ChatEvaluateOrderShowResult.DataBean shown = api().getChatEvaluateOrderShow(order).blockingFirst().getData();
        assertEquals("3", shown.getLc_level()); // the first icon is the bad one
        assertEquals("一般", shown.getLc_content());

        // Type "4" goes with index 3; level3_img is saved as level "1", so the icons and levels
        // run in opposite order.
        rate(MyOrdersTest.orders("4"), 3, "修改评价", R.id.level3_img, "很好");
        shown = api().getChatEvaluateOrderShow(order).blockingFirst().getData();
        assertEquals("1", shown.getLc_level());
        assertEquals("很好", shown.getLc_content());
    }
}
