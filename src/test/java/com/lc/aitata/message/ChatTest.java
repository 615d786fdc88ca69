/*
 * Tests text consults through the Hyphenate chat SDK, all in the conversation counselor_4. Covered
 * are opening the chat from a profile through its dialogs, sending a quick phrase and typed text,
 * blocking a sensitive word, and an order message whose pay button checks the order first.
 * Messages from the counsellor are built as received EMMessages and passed to receiveMessages, as
 * if they had arrived over the network. sentTexts reads the conversation back to see what was
 * sent.
 */
package com.lc.aitata.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.lc.aitata.R;
import com.lc.aitata.ask.activity.MasterInfoActivity;
import com.lc.aitata.huanxintrue.ChatActivity;
import com.lc.aitata.mine.activity.PayMoneyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Text consults: from the counsellor's profile through the notices into the chat. */
public class ChatTest extends MessageTestBase {

    @Test
    public void textConsultFromProfile() throws Exception {
        freshUser("0");
        MasterInfoActivity info = openProfile();
        tap(info.findViewById(R.id.cl_btn_consultant));
        // The notice dialog is recognised by its Im_select view.
        waitFor(() -> dialogWith(R.id.Im_select));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure)); // the notice, "don't show again" unticked
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure)); // the agreement
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button)); // the storage permission notice
        // started(info) gives the intent the profile started, and the chat is built from that
        // intent.
        Intent intent = started(info);
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        Activity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("王磊", ((TextView) chat.findViewById(R.id.tv_title_text)).getText().toString());
        View root = chat.getWindow().getDecorView();
        waitFor(() -> visibleTexts(root).contains("您好，在吗？"));

        tap(find(root, "您好，在吗？")); // a quick phrase is sent as it is
        ((EditText) find(root, EditText.class)).setText("我想预约");
        // Exactly the quick phrase and the typed text are sent, in that order.
        find(root, "发送").performClick();
        assertEquals(List.of("您好，在吗？", "我想预约"), sentTexts());
        waitFor(() -> visibleTexts(root).contains("我想预约"));

        // A text with a sensitive word is reported, not sent (once the screen has the server's word list).
        java.lang.reflect.Field words = ChatActivity.class.getDeclaredField("sensitiveWords");
        words.setAccessible(true);
        waitFor(() -> {
            try {
                return !((List<?>) words.get(chat)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        ((EditText) find(root, EditText.class)).setText("加我QQ聊吧");
        find(root, "发送").performClick();
        assertEquals("消息包含敏感词，无法发送", ShadowToast.getTextOfLatestToast());
        // The count stays at two, because the blocked text never entered the conversation.
        assertEquals(2, sentTexts().size());
        waitFor(() -> {
            try {
                // The server's reports must gain an entry with this text, talk_id 4 and this
                // user's id. The list is polled until that entry appears.
                return serverList("reports").stream().anyMatch(r -> "加我QQ聊吧".equals(r.get("text").getAsString())
                        && "4".equals(r.get("talk_id").getAsString()) && userId().equals(r.get("user_id").getAsString()));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The counsellor's order message: its pay button checks the order before the pay screen opens. */
    @Test
    public void orderRowPaysOnlyAnUnpaidOrder() throws Exception {
        String phone = freshUser("5");
        String unpaid = endedCallOrder(phone, "0"); // the balance can't pay it
        String paid = endedCallOrder(phone, "5");
        // The chat is opened straight on counselor_4, without going through a profile.
        Activity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("conversationId", "counselor_4")).setup().get();
        EMMessage bare = EMMessage.createReceiveMessage(EMMessage.Type.CUSTOM); // a custom message without an event
        bare.addBody(new EMCustomMessageBody(null));
        bare.setFrom("counselor_4");
        bare.setTo(EMClient.getInstance().getCurrentUser());
        // The bare message goes in first, and the order row must still show after it.
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(bare));
        receiveOrder(unpaid);
        View root = chat.getWindow().getDecorView();
        // The total ￥1 comes from the price "1" that receiveOrder puts in the message.
        waitFor(() -> visibleTexts(root).contains("合计：￥1"));
        assertTrue(visibleTexts(root).contains("语音咨询"));
        tap(root.findViewById(R.id.pay_btn));
        Intent pay = started(chat);
        assertEquals(PayMoneyActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, pay.getStringExtra("id"));
        // The pay screen gets the order id and the price from the message.
        assertEquals("1", pay.getStringExtra("money"));

        // Deleting the conversation removes the first order row, so the pay_btn found next belongs
        // to the paid order.
        EMClient.getInstance().chatManager().deleteConversation("counselor_4", true);
        receiveOrder(paid);
        waitFor(() -> visibleTexts(root).contains("合计：￥1"));
        tap(root.findViewById(R.id.pay_btn));
        // Both messages carry status 0, so the server's state of the paid order decides here: a
        // toast says it awaits review and no pay screen opens.
        waitFor(() -> "订单待评价，无需支付".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(chat));
    }

    /**
     * Builds an add_order custom message from counselor_4 with a fixed price, status, time and
     * names. Only order_id changes between calls.
     */
    private static void receiveOrder(String orderId) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.CUSTOM);
        EMCustomMessageBody body = new EMCustomMessageBody("add_order");
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("price", "1");
        params.put("status", "0");
        params.put("add_time", "2024-01-01 10:00");
        params.put("type_name", "语音咨询");
        params.put("service_name", "王磊");
        body.setParams(params);
        message.addBody(body);
        message.setFrom("counselor_4");
        message.setTo(EMClient.getInstance().getCurrentUser());
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(message));
    }

    /**
     * Every message in counselor_4 must have a text body, since each one is cast to
     * EMTextMessageBody.
     */
    private static List<String> sentTexts() {
        List<String> texts = new ArrayList<>();
        for (EMMessage m : EMClient.getInstance().chatManager().getConversation("counselor_4").getAllMessages()) {
            texts.add(((EMTextMessageBody) m.getBody()).getMessage());
        }
        return texts;
    }

    /**
     * Only the latest dialog is checked, and it counts only while it is showing and holds the view
     * id.
     */
    private static boolean dialogWith(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(id) != null;
    }
}
