/*
 * Walks through the help centre, ContactcustomerActivity, started with type "0": it waits for the
 * server's groups and articles, then opens one article in BangzuKFActivity. It then checks that
 * the feedback row starts FeedBackActivity. Last, the customer-service row starts a chat for
 * counselor_14 and leaves a LitePal row named 客服 for that id.
 */
package com.lc.aitata.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.lc.aitata.R;
import com.lc.aitata.huanxintrue.LitePalBean;
import com.lc.aitata.mine.activity.FeedBackActivity;
import com.lc.aitata.new_rsh.my.BangzuKFActivity;
import com.lc.aitata.new_rsh.my.ContactcustomerActivity;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The help centre's groups and articles, feedback, and the chat with customer service. */
public class HelpCentreTest extends OrderTestBase {

    @Test
    public void helpCentreShowsArticlesAndLeadsToFeedbackAndCustomerService() {
        newUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactcustomerActivity.class);
        ContactcustomerActivity help = open(ContactcustomerActivity.class, intent.putExtra("type", "0")); // as Mine starts it
        View root = help.getWindow().getDecorView();
        waitForText(root, "账号问题");
        assertTrue(visibleTexts(root).containsAll(List.of("咨询与支付", "如何修改手机号？", "如何申请退款？")));

        tap(find(root, "如何申请退款？"));
        // open(Intent, Class) fails unless the started intent targets BangzuKFActivity, and then
        // launches it with that same intent.
        BangzuKFActivity article = open(next(help), BangzuKFActivity.class);
        waitForText(article.getWindow().getDecorView(), "请联系客服说明情况，审核通过后款项原路退回余额。");

        tap(help.findViewById(R.id.Li_yijianfankui));
        assertEquals(FeedBackActivity.class.getName(), next(help).getComponent().getClassName());

        tap(help.findViewById(R.id.Li_lianxikefu));
        assertEquals("counselor_14", next(help).getStringExtra("conversationId"));
        // Only the last row found for that uid is checked, so earlier rows stored under it do not
        // matter.
        List<LitePalBean> rows = DataSupport.where("uid = ?", "counselor_14").find(LitePalBean.class);
        assertEquals("客服", rows.get(rows.size() - 1).getName());
    }
}
