/*
 * Starts calls from counsellor 4's profile, answers them by posting CALL_ANSWER on the call kit's
 * bus, and then advances the main looper with idleFor to reach the 5-minute prompt and the
 * 1-minute hang-up. The order and the wallet are then checked through RetrofitFactory.
 * passNoticeAndRing has to come before answer, which waits for the screen's private
 * remainingDuration. The tests share EaseCallKit's call state and ShadowDialog's shown dialogs, so
 * the prompt count adds up over the calls of one test.
 */
package com.lc.aitata.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.EaseCallKit.CallState;
import com.hyphenate.easecallkit.event.BaseEvent;
import com.hyphenate.easecallkit.event.CallCancelEvent;
import com.hyphenate.easecallkit.livedatas.EaseLiveDataBus;
import com.hyphenate.easecallkit.ui.EaseVideoCallActivity;
import com.hyphenate.easecallkit.utils.EaseCallAction;
import com.lc.aitata.R;
import com.lc.aitata.ask.activity.ChatEvaluateActivity;
import com.lc.aitata.ask.activity.MasterInfoActivity;
import com.lc.aitata.message.activity.CustomEaseCallActivity;
import com.lc.aitata.mine.entity.OrderDetailResult;
import com.lc.aitata.net.RetrofitFactory;
import com.lc.aitata.new_rsh.my.AccountbalanceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;

/**
 * Paid voice consults: the counsellor (far side) answers and hangs up through the call kit's bus;
 * the call is metered on the main looper's clock against the balance the server reports (the call
 * screen's package is instrumented so that its System.currentTimeMillis follows that clock too).
 */
@Config(instrumentedPackages = "com.lc.aitata.message.activity")
public class VoiceCallTest extends MessageTestBase {
    /**
     * The prompt text that prompts() counts in open dialogs.
     */
    private static final String PROMPT_5MIN = "通话余额不足5分钟，请及时充值";

    /** Counsellor 4 costs 1 a minute, so a balance of 7 buys 420 s. */
    @Test
    public void voiceConsultFromProfileIsMeteredEndedAndRated() throws Exception {
        freshUser("7");
        MasterInfoActivity info = openProfile();
        tap(info.findViewById(R.id.cl_btn_chat));
        ActivityController<CustomEaseCallActivity> call = passNoticeAndRing(info);
        String orderId = EaseCallKit.getInstance().getInviteExt().getString("voiceID");
        // remainingDuration in the invite extension is in seconds: a balance of 7 at 1 a minute
        // gives 420.
        assertEquals("420", String.valueOf(EaseCallKit.getInstance().getInviteExt().getLong("remainingDuration")));

        answer(call);
        // 119 s after answering, 301 s are left, so no prompt yet; 1 more second reaches 300 s.
        idleFor(119_000);
        assertEquals(0, prompts());
        idleFor(1_000); // 5 minutes left
        assertEquals(1, prompts());
        // 359 s have passed and 61 s are left, so the call still runs.
        idleFor(239_000);
        assertEquals(CallState.ANSWERED, EaseCallKit.getInstance().getCallState());
        idleFor(1_000); // 1 minute left: hung up
        assertEquals(CallState.IDLE, EaseCallKit.getInstance().getCallState());
        Intent evaluate = started(info);
        assertEquals(ChatEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        OrderDetailResult.DataBean.OrderDetailBean order = order(orderId);
        // The call ended at 360 s, shown as 6 minutes, which at 1 a minute costs 6 and leaves 7 -
        // 6 = 1.
        assertEquals("6分0秒", order.getLm_time());
        assertEquals("6", order.getLc_price());
        assertEquals("1", balance());

        // Rating: a level is required.
        Activity rate = Robolectric.buildActivity(ChatEvaluateActivity.class, evaluate).setup().get();
        waitFor(() -> visibleTexts(rate.getWindow().getDecorView()).contains("6分0秒"));
        tap(rate.findViewById(R.id.submit_btn));
        // Submitting without a level only opens a dialog and sends nothing.
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请为我们的服务进行级别评价"));
        tap(rate.findViewById(R.id.level3_img));
        ((EditText) rate.findViewById(R.id.content_ed)).setText("很好");
        tap(rate.findViewById(R.id.submit_btn));
        // After a level and text are given, the server marks the order as done.
        waitFor(() -> "已完成".equals(order(orderId).getZt_title()));
    }

    @Test
    public void meteringFollowsTheRemainingTime() throws Exception {
        String phone = freshUser("3");
        MasterInfoActivity info = openProfile();
        // Between 1 and 5 minutes left (180 s): the prompt at once. The far side hangs up after 61 s.
        tap(info.findViewById(R.id.cl_btn_chat));
        ActivityController<CustomEaseCallActivity> first = passNoticeAndRing(info);
        answer(first);
        // 180 s is 300 s or less, so the prompt shows as soon as the call is answered.
        assertEquals(1, prompts());
        idleFor(61_000);
        // A cancel event on the bus stands for the far side hanging up.
        EaseLiveDataBus.get().with(EaseCallKit.getEventKey()).postValue(new CallCancelEvent());
        idleFor(0);
        assertEquals(ChatEvaluateActivity.class.getName(), started(info).getComponent().getClassName());
        // 61 s at 1 a minute takes 2 off the balance of 3, leaving 1.
        waitFor(() -> "1".equals(balance()));
        first.pause().stop().destroy();

        // The next call, after a top-up, is metered on its own: hung up 60 s before its end.
        setBalance(phone, "3");
        tap(info.findViewById(R.id.cl_btn_chat));
        ActivityController<CustomEaseCallActivity> second = passNoticeAndRing(info);
        answer(second);
        // The earlier prompt still counts, so 2 means this call added one.
        assertEquals(2, prompts());
        // 120 s into a 180 s call, 60 s are left, and the hang-up comes then.
        idleFor(119_000);
        assertEquals(CallState.ANSWERED, EaseCallKit.getInstance().getCallState());
        idleFor(1_000);
        assertEquals(CallState.IDLE, EaseCallKit.getInstance().getCallState());
        assertEquals(ChatEvaluateActivity.class.getName(), started(info).getComponent().getClassName());
        waitFor(() -> "1".equals(balance()));
        second.pause().stop().destroy();

        // An incoming invite is no answer: nothing is metered while it rings.
        setBalance(phone, "3");
        // A CMD message carrying the call action and the invite state reaches the call kit as an
        // incoming call.
        EMMessage invite = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        invite.addBody(new EMCmdMessageBody(EaseCallKit.CALL_MESSAGE_ACTION));
        invite.setFrom("counselor_4");
        invite.setTo(EMClient.getInstance().getCurrentUser());
        invite.setAttribute(EaseCallKit.ATTR_ACTION, EaseCallAction.CALL_INVITE.state);
        invite.setAttribute(EaseCallKit.ATTR_EXT, "{\"userName\":\"counselor_4\"}");
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(invite));
        assertEquals(EaseVideoCallActivity.class.getName(), started(info).getComponent().getClassName());
        // Real time plus looper time gives a balance check the chance to run; the state and the
        // prompt count must stay the same.
        Thread.sleep(1_000); // time for a balance check, which must not come
        idleFor(1_000);
        assertEquals(CallState.INCOMING, EaseCallKit.getInstance().getCallState());
        assertEquals(2, prompts());
        EaseLiveDataBus.get().with(EaseCallKit.getEventKey()).postValue(new CallCancelEvent());
        idleFor(0);

        // With 60 s or less left when the far side answers, the call is hung up at once.
        tap(info.findViewById(R.id.cl_btn_chat));
        ActivityController<CustomEaseCallActivity> third = passNoticeAndRing(info);
        String orderId = EaseCallKit.getInstance().getInviteExt().getString("voiceID");
        // The order is made while the balance is 3; it drops to 1, or 60 s, only before the
        // answer, so the check at answer time hangs up and the order is cancelled.
        setBalance(phone, "1");
        answer(third);
        assertEquals(CallState.IDLE, EaseCallKit.getInstance().getCallState());
        waitFor(() -> "已取消".equals(order(orderId).getZt_title()));
        assertEquals(2, prompts());
        third.pause().stop().destroy();

        // The fee gate: 60 s or less opens the recharge prompt, and no call starts.
        tap(info.findViewById(R.id.cl_btn_chat));
        // With a balance of 1, or 60 s, the profile's check opens the recharge dialog instead of
        // calling.
        waitFor(() -> visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("余额不足,无法进行连麦"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.button));
        assertEquals(AccountbalanceActivity.class.getName(), nextStarted(info).getComponent().getClassName());
        // Only the wallet screen started; no call screen follows.
        assertNull(nextStarted(info));
        assertEquals(CallState.IDLE, EaseCallKit.getInstance().getCallState());
    }

    /** Confirms the first-call notice when it shows, and opens the call screen the kit starts. */
    private static ActivityController<CustomEaseCallActivity> passNoticeAndRing(Activity host) throws Exception {
        Intent[] call = new Intent[1];
        // Either the call screen starts at once or the first-call notice shows, whichever comes
        // first.
        waitFor(() -> (call[0] = nextStarted(host)) != null || noticeShowing());
        if (call[0] == null) {
            Dialog notice = ShadowDialog.getLatestDialog();
            // The notice's Im_select must be ticked before sure is tapped.
            tap(notice.findViewById(R.id.Im_select));
            tap(notice.findViewById(R.id.sure));
            waitFor(() -> (call[0] = nextStarted(host)) != null);
        }
        assertEquals(CustomEaseCallActivity.class.getName(), call[0].getComponent().getClassName());
        assertEquals(CallState.OUTGOING, EaseCallKit.getInstance().getCallState());
        return Robolectric.buildActivity(CustomEaseCallActivity.class, call[0]).setup();
    }

    private static boolean noticeShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Im_select tells the notice apart from any other dialog that may be the latest.
        return d != null && d.isShowing() && d.findViewById(R.id.Im_select) != null;
    }

    /** The far side answers; waits for the server's balance check (the screen's time left in ms). */
    private static void answer(ActivityController<CustomEaseCallActivity> screen) throws Exception {
        // The answer event goes through the bus the far side would use.
        EaseLiveDataBus.get().with(EaseCallKit.getEventKey()).postValue(new BaseEvent(EaseCallAction.CALL_ANSWER));
        Field left = CustomEaseCallActivity.class.getDeclaredField("remainingDuration");
        left.setAccessible(true);
        waitFor(() -> {
            try {
                // The wait ends once the screen holds at least 60 000 ms, which the balance-of-1
                // case reaches exactly; a checked exception from reflection becomes an
                // AssertionError, since the lambda cannot throw it.
                return (Long) left.get(screen.get()) >= 60_000;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    private static int prompts() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing with the prompt text are counted, so dismissed prompts
            // drop out of the total.
            n += d.isShowing() && visibleTexts(d.getWindow().getDecorView()).contains(PROMPT_5MIN) ? 1 : 0;
        }
        return n;
    }

    private static OrderDetailResult.DataBean.OrderDetailBean order(String id) {
        // Each call blocks until the server replies, so the values come from the server's current
        // state.
        return RetrofitFactory.getInstance().getOrderDetailList(id, userId()).blockingFirst().getData().getOrder_detail();
    }

    private static String balance() {
        return RetrofitFactory.getInstance().My_wallet(userId()).blockingFirst().getData().getBalance();
    }
}
