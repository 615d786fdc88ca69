/*
 * Uses the seed user's refund to check OrderBackMoneyActivity's list and OrderBackDetailActivity:
 * the row shows 陈思, its state, the 30 paid and the service. 查看详情 opens the detail through the
 * started intent. From the detail, 发消息 starts a chat with userId counselor_3, and rl_user starts a
 * screen with id "3".
 */
package com.lc.aitata.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lc.aitata.R;
import com.lc.aitata.mine.activity.OrderBackDetailActivity;
import com.lc.aitata.mine.activity.OrderBackMoneyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The refunds list, a refund's detail and messaging its counsellor (the seed user's refund). */
public class RefundsTest extends OrderTestBase {

    @Test
    public void refundsListAndDetailOpenTheCounsellor() {
        signIn("13800138000", "123456");
        OrderBackMoneyActivity list = open(OrderBackMoneyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderBackMoneyActivity.class));
        View root = list.getWindow().getDecorView();
        waitForText(root, "陈思");
        assertTrue(visibleTexts(root).containsAll(List.of("退款成功", "实付款：30元", "夫妻沟通指导")));

        tap(find(root, "查看详情"));
        OrderBackDetailActivity detail = open(next(list), OrderBackDetailActivity.class);
        View shown = detail.getWindow().getDecorView();
        waitForText(shown, "陈思");
        assertTrue(visibleTexts(shown).containsAll(List.of("已退款", "30")));
        tap(find(shown, "发消息"));
        // This chat is keyed by the userId extra, whereas the order detail's chat uses
        // conversationId.
        assertEquals("counselor_3", next(detail).getStringExtra("userId"));
        tap(detail.findViewById(R.id.rl_user));
        assertEquals("3", next(detail).getStringExtra("id"));
    }
}
