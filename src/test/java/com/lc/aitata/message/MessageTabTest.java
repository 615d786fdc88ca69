/*
 * Drives the messages tab of DispatchActivity and the message screens under Robolectric, using a
 * fresh signed-in user from MessageTestBase and texts handed straight to the chat SDK's
 * receiveMessages. The tests check the order and unread counts of the conversation list, the
 * storage gate before a chat opens, deleting by long press, the system and order lists with the
 * server's unread counters, and notifications and badges while the app is in the background. They
 * share the SDK's conversations, the server's data and ShadowDialog's latest dialog, which is used
 * to confirm prompts. tab and row find views, and longPress relies on row.
 */
package com.lc.aitata.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.lc.aitata.R;
import com.lc.aitata.base.MessageService;
import com.lc.aitata.common.activity.DispatchActivity;
import com.lc.aitata.huanxintrue.ChatActivity;
import com.lc.aitata.message.activity.MessageDetailActivity;
import com.lc.aitata.message.activity.MessageDetailInfoActivity;
import com.lc.aitata.message.activity.MessageOrderActivity;
import com.lc.aitata.mine.MineFragment;
import com.lc.aitata.net.RetrofitFactory;
import com.lc.aitata.new_rsh.my.ReceiveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

/** The messages tab of the main screen, the system and order messages, and messages arriving. */
public class MessageTabTest extends MessageTestBase {

    /** The view of a tab of the main screen. */
    private static View tab(DispatchActivity main, Class<?> cls) {
        // Takes the first attached fragment of the class and returns its view; if no such fragment
        // is attached, get() throws NoSuchElementException.
        return main.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get().getView();
    }

    @Test
    public void messagesTab() throws Exception {
        // setup() runs create, start and resume, so the fragments exist before the pager is moved.
        ActivityController<DispatchActivity> main = Robolectric.buildActivity(DispatchActivity.class).setup();
        ((ViewPager) main.get().findViewById(R.id.viewPager)).setCurrentItem(2);
        // The pager is set to page 2 first, so the fragment's view is read after that switch.
        View tab = tab(main.get(), MessageFragment.class);
        // The first visible text is skipped; before sign-in, the prompt text is all that is left.
        assertEquals(Collections.singletonList("登录后查看消息"), visibleTexts(tab).subList(1, visibleTexts(tab).size()));

        // Signed in (and back on the screen): the summaries with their unread numbers, the chats.
        freshUser("0");
        receiveText("counselor_7", "在吗"); // back to back: each sender's name is fetched for the list
        receiveText("counselor_4", "老师：你好");
        // Pausing and resuming makes the screen load again for the user who has just signed in.
        main.pause().resume();
        // Waits until view_one's content description reads 2, the system count the fragment puts
        // there once its reply is in.
        waitFor(() -> "2".equals(String.valueOf(tab.findViewById(R.id.view_one).getContentDescription())));
        assertTrue(tab.findViewById(R.id.view_one).isShown());
        assertTrue(tab.findViewById(R.id.view_order_two).isShown());
        // the order summary comes in a reply of its own
        waitFor(() -> "暂无订单消息".equals(((android.widget.TextView) tab.findViewById(R.id.tv_content_order)).getText().toString()));
        waitFor(() -> visibleTexts(main.get().findViewById(R.id.tab)).contains("4")); // 2 chats + 2 system messages
        // Six texts make two rows of name, unread count and last text, newest first, so
        // counselor_4's later text comes first.
        waitFor(() -> visibleTexts(tab).subList(5, 11).equals(List.of("王磊", "1", "老师：你好", "孙悦", "1", "在吗")));
        receiveText("counselor_7", "在吗？");
        // A third text from counselor_7 moves that row back to the top, and its unread count goes
        // from 1 to 2.
        waitFor(() -> visibleTexts(tab).subList(5, 11).equals(List.of("孙悦", "2", "在吗？", "王磊", "1", "老师：你好")));
        Thread.sleep(500); // the sender's name comes back once more and refreshes the list
        // idleFor(0) runs what the late reply posted to the main looper, so the rows found next
        // are the ones on screen.
        idleFor(0);

        // A chat opens once storage may be used.
        View row = row(tab, "老师：你好");
        tap(row);
        // Without storage permission, the tap shows a dialog, and confirming it starts nothing, as
        // the next assertion shows.
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertNull(nextStarted(main.get()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The same row is tapped again after the grant; this time ChatActivity opens with the
        // conversation id as an extra.
        tap(row);
        Intent chat = started(main.get());
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("counselor_4", chat.getStringExtra("conversationId"));

        // A long press asks before deleting, and opens nothing.
        longPress(tab, "老师：你好");
        assertNull(nextStarted(main.get()));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Confirming removes the conversation from the SDK itself, not only from the list.
        assertNull(EMClient.getInstance().chatManager().getConversation("counselor_4"));
        waitFor(() -> !visibleTexts(tab).contains("老师：你好"));

        EMMessage group = EMMessage.createReceiveMessage(EMMessage.Type.TXT); // its sender is not its conversation
        group.addBody(new EMTextMessageBody("大家好"));
        group.setChatType(EMMessage.ChatType.GroupChat);
        group.setFrom("counselor_7");
        group.setTo("group_1");
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(group));
        waitFor(() -> visibleTexts(tab).contains("大家好"));
        // Real time passes so the background reply for the name arrives before the looper is run.
        Thread.sleep(500); // the sender's name comes back and refreshes the list
        idleFor(0);
        longPress(tab, "大家好");
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertNull(EMClient.getInstance().chatManager().getConversation("group_1"));
        // The controller is torn down so the activity does not live on into the next test.
        main.pause().stop().destroy();
    }

    @Test
    public void systemAndOrderMessages() throws Exception {
        String phone = freshUser("0");
        // A balance of 5 at the end lets the order be paid, which leaves the two order messages
        // checked below.
        endedCallOrder(phone, "5"); // leaves two order messages
        Activity list = Robolectric.buildActivity(MessageDetailActivity.class).setup().get();
        waitFor(() -> visibleTexts(list.getWindow().getDecorView()).contains("新人优惠券已到"));
        View welcome = row(list.getWindow().getDecorView(), "欢迎来到爱塔塔");
        // The if_read mark is shown while the message is still unread.
        assertTrue(welcome.findViewById(R.id.if_read).isShown());
        tap(welcome);
        Intent intent = started(list);
        assertEquals(MessageDetailInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen is built from the started intent, because Robolectric only records a
        // start and does not launch the screen.
        Activity info = Robolectric.buildActivity(MessageDetailInfoActivity.class, intent).setup().get();
        WebView web = info.findViewById(R.id.wv);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<body><p>欢迎来到爱塔塔！"));
        // A message of the coupon kind opens ReceiveActivity with its msg_id instead of the detail
        // page.
        tap(row(list.getWindow().getDecorView(), "新人优惠券已到")); // a coupon kind
        Intent coupons = started(list);
        assertEquals(ReceiveActivity.class.getName(), coupons.getComponent().getClassName());
        assertTrue(coupons.hasExtra("msg_id"));
        // The server is polled until both opened system messages count as read.
        waitFor(() -> RetrofitFactory.getInstance().getSysInfo(userId()).blockingFirst().getData().getUn_read() == 0);

        Activity orders = Robolectric.buildActivity(MessageOrderActivity.class).setup().get();
        waitFor(() -> visibleTexts(orders.getWindow().getDecorView()).stream().filter(
                t -> t.startsWith("您已发起与王磊的语音咨询") || t.endsWith("已支付 1 元，期待您的评价。")).count() == 2);
        // Opening the order list alone brings the server's order unread count for kind 1 down to
        // 0.
        assertEquals(0, RetrofitFactory.getInstance().getOrderUnm(userId(), 1).blockingFirst().getData().getUn_read());
    }

    @Test
    public void incomingMessages() throws Exception {
        String phone = freshUser("0");
        ActivityController<DispatchActivity> main = Robolectric.buildActivity(DispatchActivity.class).setup();
        View mine = tab(main.get(), MineFragment.class);
        // Lets the Mine tab finish its first load before the order is made.
        idleFor(100);
        // An ending balance of 0 leaves the order unpaid, which is what no_pay_num counts.
        endedCallOrder(phone, "0"); // an order the balance couldn't pay
        Thread.sleep(500);
        idleFor(0);
        // While the app is in the foreground, the new unpaid order does not show on the badge yet.
        assertFalse(mine.findViewById(R.id.no_pay_num).isShown());

        // While the app is away: notified, the launcher badge counted, the order badges recounted.
        main.pause().stop();
        receiveText("counselor_4", "您好，我是王老师");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification under id 341 carries the latest text at the end of its ticker.
        assertTrue(String.valueOf(shadowOf(notifications).getNotification(341).tickerText).endsWith("消息:您好，我是王老师"));
        EMMessage second = receiveText("counselor_4", "在吗");
        // The launcher count kept in the badger preferences is 2, one for each text received while
        // stopped.
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("badger", Context.MODE_PRIVATE).getInt("count", -1));
        // The order badges are counted again while the app is away, so the unpaid order shows as
        // 1.
        waitFor(() -> "1".equals(((android.widget.TextView) mine.findViewById(R.id.no_pay_num)).getText().toString()));

        // A recalled message gives way to its tip.
        EMClient.getInstance().chatManager().recallMessages(Collections.singletonList(second));
        EMMessage last = EMClient.getInstance().chatManager().getConversation("counselor_4").getLastMessage();
        assertEquals("counselor_4 撤回了一条消息", ((EMTextMessageBody) last.getBody()).getMessage());
        // The tip takes the recalled message's place: the conversation still holds two messages.
        assertEquals(2, EMClient.getInstance().chatManager().getConversation("counselor_4").getAllMessages().size());

        // Coming back clears the launcher count to 0, but the unpaid order badge stays.
        main.start().resume(); // back in the app: the launcher badge clears
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("badger", Context.MODE_PRIVATE).getInt("count", -1));
        assertTrue(mine.findViewById(R.id.no_pay_num).isShown());
        main.pause().stop().destroy();
    }

    @Test
    public void aStoppedMessageServiceNotifiesNoMore() throws Exception {
        freshUser("0");
        // The service is created and destroyed before the text arrives, so anything it set up on
        // create should be gone.
        Robolectric.buildService(MessageService.class).create().destroy();
        receiveText("counselor_4", "在吗");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(notifications).getNotification(342));
    }

    /** The list row holding this text. */
    private static View row(View root, String text) {
        // The text must sit inside a RecyclerView item; otherwise the climb reaches a parent that
        // is not a View and the cast fails.
        View row = find(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The row with this text pressed past the long-press time-out, then released; pressed again if a reload of the list dropped it. */
    private static void longPress(View tab, String text) {
        // Up to five presses, stopping once a dialog shows; a confirmation dialog still open from
        // before ends the loop before any press.
        for (int i = 0; i < 5 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            // The row is looked up again on each try, because a reload of the list may have
            // replaced the old view.
            View v = row(tab, text);
            long down = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
            // Idling 100 ms past the time-out lets the long-press callback fire before the
            // release; a 500 ms time-out idles 600 ms.
            idleFor(ViewConfiguration.getLongPressTimeout() + 100);
            v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
            idleFor(100);
        }
    }
}
