/*
 * Runs the video call screen for a paid chat order: it reads order data from the call invite,
 * tracks paid talk time from the moment of answering, and reports the call to the server when it
 * ends. On connect, getCDTTime asks the server for the balance in seconds and picks one of three
 * paths: hang up at once, start the recharge timer, or show the recharge dialog and start the exit
 * timer. The recharge timer hands over to the exit timer when five minutes remain. Timer ends are
 * routed through a Handler that shows the dialog (message 17) or sends the cancel command (message
 * 18). Shared state (remainingDuration, isConnected, both timers) is cancelled or reset in
 * channelEnd and onDestroy.
 */
package com.lc.aitata.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallEndReason;
import com.hyphenate.easecallkit.event.CallCancelEvent;
import com.hyphenate.easecallkit.utils.EaseCallKitUtils;
import com.lc.aitata.ask.activity.ChatEvaluateActivity;
import com.lc.aitata.new_rsh.my.AccountbalanceActivity;
import com.lc.aitata.new_rsh.uiDialog.DialogUtils;
import com.lc.aitata.utils.EaseCallUtil;
import com.lc.aitata.utils.NetUtil;
import com.lc.aitata.utils.SharedPrefsUtil;

import org.json.JSONException;

public class CustomEaseCallActivity extends NEsaeVideoCallActivity {
    /**
     * Set to the running screen in onCreate; the handler callbacks use getInstance() as the
     * context for the dialog and the Intent.
     */
    static CustomEaseCallActivity instance;

    public static CustomEaseCallActivity getInstance() {
        if (instance == null) {
            instance = new CustomEaseCallActivity();
        }
        return instance;
    }

    private boolean isComingCall;
    private String userId;
    private String username;
    private String avatar;
    String orderId = "";
    String orderNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The signed-in user's id, later passed to ChatEvaluateActivity as the first argument.
        userId = SharedPrefsUtil.getUserInfo().getData().getUser_id();
        Bundle bundle = getIntent().getExtras();
        isComingCall = bundle.getBoolean("isComingCall", false);
        username = bundle.getString("username");
        avatar = EaseCallKitUtils.getUserHeadImage(username);
        // The keys are read in order, so a JSONException on a missing key leaves every later field
        // at its default ("" or 0).
        try {
            orderId = EaseCallKit.getInstance().getInviteExt().getString(EaseCallUtil.VOICE_ID);
            orderNo = EaseCallKit.getInstance().getInviteExt().getString(EaseCallUtil.ORDER_NO);
            Log.d("CustomEaseCallActivity", "orderNo:" + orderNo + "/orderId:" + orderId);
            // This value is overwritten once the fee check in getCDTTime answers after the call
            // connects.
            remainingDuration = EaseCallKit.getInstance().getInviteExt().getLong("remainingDuration");
            Log.d("checkCallFees0", remainingDuration + "");
            EaseCallKit.getInstance().getInviteExt().getString("userName");
            Log.d("CustomEaseCallActivity", "orderId:" + orderId);
        } catch (JSONException e) {

        }

    }

    Long startTime = 0l;
    boolean isIncoming = false;
    boolean needEvaluate = false;
    boolean needHandUp = false;
    Long remainingDuration = 0L;  // 剩余时长 毫秒
    /**
     * One 60 s timer, started on connect; only calls that last at least a minute set needEvaluate,
     * and only those open the evaluation screen.
     */
    CountDownTimer evaluateTipCDT = new CountDownTimer(60 * 1000, 1000 * 60) {

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            needEvaluate = true;
        }
    };

    @Override
    protected void channelEnd(EaseCallEndReason reason) {
        Log.d("CustomEaseCallActivity", "channelEnd:" + reason.name() + "/orderId:" + orderId);
        // Both timers are cancelled first so that no pending dialog or hang-up fires after the
        // call is over.
        if (recharegeCDT != null)
            recharegeCDT.cancel();
        if (exitChannelCDT != null)
            exitChannelCDT.cancel();
        // needHandUp becomes true only in channelConnected, so a call that ends unanswered sends
        // nothing to the server.
        if (needHandUp) {
            Long time = System.currentTimeMillis() - startTime;  //结束时间 - 接听时间 ，，时间间隔=通话时间
            Log.d("CustomEaseCallActivity", "CALL_IDLE:" + time);
            if (startTime == 0)  //未接通
                time = 0l;

            try {

                Log.d("CustomEaseCallActivity", "ext:" + new Gson().toJson(EaseCallKit.getInstance().getInviteExt()));
                orderId = EaseCallKit.getInstance().getInviteExt().getString(EaseCallUtil.VOICE_ID);
                orderNo = EaseCallKit.getInstance().getInviteExt().getString(EaseCallUtil.ORDER_NO);
                Log.d("CustomEaseCallActivity", "orderId:" + orderId);
                // Talk time is sent in whole seconds by integer division, e.g. 95,400 ms gives
                // "95"; "2" marks a call this side received and "1" one it placed, followed by the
                // end reason's code.
                NetUtil.getInstance().endChatOrder(orderId, String.valueOf(time / 1000), isComingCall ? "2" : "1", ("" + reason.code), result -> {
                    // The evaluation page opens only when the order id is non-empty and the call
                    // passed the one-minute mark; the server result's data is passed on as a
                    // string.
                    if (orderId != null && orderId.length() > 0) {
                        if (needEvaluate)
                            ChatEvaluateActivity.start(this, userId, username, orderNo, result.getData().toString(), avatar);
                    }


                });
            } catch (JSONException e) {
                Log.d("CustomEaseCallActivity", "JSONException:" + e.getMessage());
            }

        }
        isConnected = false;
    }


    CountDownTimer recharegeCDT;


    CountDownTimer exitChannelCDT;


    /**
     * Called only from startCDT, which getCDTTime reaches only with 5 minutes or more left, so
     * rechargeTime is never negative. Example: 1,200,000 ms left gives 900,000 ms, so the timer
     * fires when 5 minutes remain.
     */
    private CountDownTimer getRechargeCDT() {  //充值提示计时器
        rechargeTime = remainingDuration - 5 * 60 * 1000;
        Long time = System.currentTimeMillis();
        Log.d("checkCallFees3", rechargeTime + "");
        return new CountDownTimer(rechargeTime, rechargeTime) {  //剩余5分钟提示充值
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                Log.d("checkCallFees4", rechargeTime + "/time:" + (System.currentTimeMillis() - time));
                // 5 minutes are left now; startExitCDT shows the dialog and times the hang-up from here.
                remainingDuration -= rechargeTime;
                if (isConnected)
                    startExitCDT();
                recharegeCDT.cancel();
            }
        };
    }

    private Long rechargeTime;
    /**
     * Ends the call one minute before the balance runs out, e.g. 300,000 ms left gives a 240,000
     * ms timer; with 60 s or less left, time2 is not positive and the 5 minute default stays.
     */
    private CountDownTimer getExitChannelCDT() {  //倒计时
        Long time = System.currentTimeMillis();

        Log.d("checkCallFees", "1:" + remainingDuration + "/time:" + time);
        Long time1 = 5 * 60 * 1000l;
        Log.d("checkCallFees", "2:" + time1);

        Long time2 = remainingDuration - 60* 1000;
        if (time2 > 0l)
            time1 = time2;
        Log.d("checkCallFees", "3:" + time1);

        // The interval equals the whole length, so only onFinish does any work.
        return new CountDownTimer(time1, time1) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                Log.d("checkCallFees", "4:" + rechargeTime + "time:" + (System.currentTimeMillis() - time));
                exitChannelHandler();
            }
        };
    }

    /**
     * Sends a CallCancelEvent to the peer named by username; isConnected is cleared whether the
     * send succeeds or fails, so later fee checks start no new timers.
     */
    private void exitChannel() {
        CallCancelEvent inviteMessage = new CallCancelEvent();
        EaseCallKit.getInstance().sendCmdMsg(inviteMessage, username, new EMCallBack() {
            @Override
            public void onSuccess() {
                isConnected = false;
            }

            @Override
            public void onError(int i, String s) {
                isConnected = false;
            }
        });

    }

    /**
     * True from channelConnected until the call ends, is cancelled or the screen is destroyed;
     * startCDT and startExitCDT run only while it is true.
     */
    boolean isConnected = false;

    @Override
    protected void channelConnected(boolean isVideo) {

        // The handler must exist before any timer posts to it, so it is built here, before
        // getCDTTime can start a timer.
        initHandler();
        // connectedTime is also the base from which getCDTTime subtracts the time already talked
        // after a recharge.
        startTime = connectedTime = System.currentTimeMillis(); //接听 时间
        Log.d("CustomEaseCallActivity", "CALL_ANSWERED:" + startTime);

        isIncoming = isComingCall;
        needHandUp = true;
        Log.d("CustomEaseCallActivity", "CALL_ANSWERED:" + startTime);
        evaluateTipCDT.start();
        isConnected = true;
        getCDTTime();

    }



    private void startCDT() {
        recharegeCDT = getRechargeCDT();
        recharegeCDT.start();
    }

    /**
     * The dialog is queued before the exit timer starts, so the user sees the warning for the
     * whole final stretch.
     */
    private void startExitCDT() {
        showRechargeDialog();
        Log.d("checkCallFees", "ExitCDT:" + remainingDuration);
        exitChannelCDT = getExitChannelCDT();
        exitChannelCDT.start();
    }

    private void exitChannelHandler() {

        // The timer's end becomes message 18, so exitChannel runs on the handler's thread, the
        // same one that shows the dialog.
        handler.post(
                () -> {
                    Message message = new Message();
                    message.what = 18;
                    message.arg1 = 0;
                    handler.sendMessage(message);
                }
        );
    }

    Handler handler;

    private void initHandler() {
        // A Handler built without a Looper binds to the looper of the thread that calls
        // initHandler, here the one running channelConnected.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 17:
                        // Message 17 shows the five-minute recharge dialog; its back callback
                        // opens the account balance screen.
                        DialogUtils.showDialogRecharge5Min(getInstance(), new DialogUtils.Callback() {
                            @Override
                            public void onBack() {
                                startActivity(new Intent(getInstance(), AccountbalanceActivity.class));
                            }
                        });
                        break;
                    case 18:
                        exitChannel();

                        break;
                }
                return true;
            }
        });
    }

    Long connectedTime = 0L;//接通时间

    private void showRechargeDialog() {
        handler.post(
                () -> {
                    Message message = new Message();
                    message.what = 17;
                    message.arg1 = 0;
                    handler.sendMessage(message);
                }
        );

    }

    private String userNames;

    private void getCDTTime() {

        getCDTTime(false);
    }


    /**
     * isCharge is false on the first check after connecting and true for a check made after a
     * recharge.
     */
    public void getCDTTime(boolean isCharge) {
        try {
            userNames = EaseCallKit.getInstance().getInviteExt().getString("userName");
            // The peer's user id is the second "_" part of the invite's "userName", e.g. "u_42"
            // gives "42"; a value without "_" has no index 1.
            String userIdTemp = userNames.split("_")[1];
            NetUtil.getInstance().checkCallFees(this, userIdTemp, SharedPrefsUtil.getUserInfo().getData().getUser_id(), (isSuccess, duration) -> {
                // The server gives seconds. After a recharge, the time already talked is
                // subtracted, e.g. 600 s with 120,000 ms elapsed leaves 480,000 ms.
                if (isCharge) {
                    Log.d("checkCallFees", "充后1:");
                    Long duration1 = System.currentTimeMillis() - connectedTime;
                    Log.d("checkCallFees", "充后2:" + duration + "/duration:" + duration1);
                    remainingDuration = duration * 1000L - duration1;
                    Log.d("checkCallFees", "充后3:" + remainingDuration);
                } else {
                    remainingDuration = duration * 1000L;
                    Log.d("checkCallFees", "充前:" + remainingDuration);
                }
                // Pending timers are dropped before new ones are scheduled, so a recharge cannot
                // leave an old hang-up running.
                if (recharegeCDT != null)
                    recharegeCDT.cancel();
                if (exitChannelCDT != null) {
                    exitChannelCDT.cancel();
                }
                if (!isSuccess) {
                    // 60 s or less left: the call ends at once.
                    exitChannel();
                } else {
                    // Under 60 s the call ends now; 5 minutes or more start the recharge timer;
                    // anything between, e.g. 180,000 ms, shows the dialog at once and hangs up
                    // after 120,000 ms.
                    if (remainingDuration < 60 * 1000l) {
                        Log.d("checkCallFees", isCharge + ":" + remainingDuration);
                        exitChannel();

                    } else if (remainingDuration >= 5 * 60 * 1000l) {
                        Log.d("checkCallFees", isCharge + ":" + remainingDuration);
                        if (isConnected) {
                            startCDT();
                        }
                    } else {
                        Log.d("checkCallFees", isCharge + ":" + remainingDuration);
                        if (isConnected) {
                            startExitCDT();
                        }
                    }

                }
            });
        } catch (JSONException e) {
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that a fee check or timer finishing after destroy starts no new timers.
        isConnected = false;

    }
}
