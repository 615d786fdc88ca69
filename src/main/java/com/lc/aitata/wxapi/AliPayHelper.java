/*
 * Runs an Alipay payment for a prepared order string and turns the outcome into a DefaultEvent on
 * EventBus. startPayment stores the activity and the order in shared fields. mRunnable then calls
 * PayTask.payV2 on a new thread and passes the result map to mHandler, which maps the status to an
 * event.
 */
package com.lc.aitata.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.lc.aitata.base.DefaultEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付宝支付帮助类
 */
public class AliPayHelper {

    /**
     * A single shared instance, created lazily under the class lock.
     */
    private static AliPayHelper sInstance;
    private static final int SDK_PAY_FLAG = 1;

    private String mOrderInfo;
    private Activity mLauncher;
    private Bundle mBundle = new Bundle();

    private AliPayHelper() {
    }

    public static AliPayHelper getInstance() {
        if (sInstance == null) {
            synchronized (AliPayHelper.class) {
                if (sInstance == null) {
                    sInstance = new AliPayHelper();
                }
            }
        }

        return sInstance;
    }

    public void startPayment(Activity context, String orderInfo) {
        this.mLauncher = context;
        this.mOrderInfo = orderInfo;

        // payV2 runs on a fresh thread rather than the caller's; its result returns through
        // mHandler as a Message.
        new Thread(mRunnable).start();
    }

    private Runnable mRunnable = () -> {
        PayTask alipay = new PayTask(mLauncher);
        Map<String, String> result = alipay.payV2(mOrderInfo, true);

        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        this.mHandler.sendMessage(msg);
    };

    /**
     * 通过Handler发送Message来处理支付返回结果;
     */
    private Handler mHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that creates this instance, so
        // handleMessage runs on that thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    PayResult payResult = new PayResult(map);

                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // A cancel posts no event, so listeners see nothing. Every status not listed
                    // counts as a failure and posts "3".
                    switch (resultStatus) {
                        case "9000"://支付成功
                            EventBus.getDefault().post(DefaultEvent.getInstance("1"));
                            break;
                        case "8000"://支付处理中
                            EventBus.getDefault().post(DefaultEvent.getInstance("2"));
                            break;
                        case "6001"://支付取消
                            break;
                        default://支付失败
                            EventBus.getDefault().post(DefaultEvent.getInstance("3"));
                            break;
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };
}
