/*
 * Base for the call screen that turns call-kit events into two hooks that subclasses implement. In
 * onCreate it installs an end-and-answer listener on the application object and an observer on the
 * single-video-call event bus. An end calls channelEnd with the reason. An answer reported by the
 * listener calls channelConnected(false), while a CALL_ANSWER event on the bus calls
 * channelConnected(true). The bus observer is kept in a field so that onDestroy can remove it.
 */
package com.lc.aitata.message.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.hyphenate.easecallkit.base.EaseCallEndReason;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easecallkit.event.BaseEvent;
import com.hyphenate.easecallkit.livedatas.EaseLiveDataBus;
import com.hyphenate.easecallkit.ui.EaseVideoCallActivity;
import com.hyphenate.easecallkit.utils.EaseCallAction;
import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.utils.EaseCallUtil;

import org.json.JSONObject;

public abstract class NEsaeVideoCallActivity extends EaseVideoCallActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener lives on the application object; this screen's hooks are the ones it
        // invokes.
        BaseApplication.getInstance().setOnEaseCallStateListener(new EaseCallUtil.OnEaseCallStateListener() {
            @Override
            public void onCallEnd(EaseCallType callType, String channelName, EaseCallEndReason reason, long callTime) {
                Log.d("CustomEaseCallActivity", "channelName:" + channelName + "/reason:" + reason.name());
                switch (reason.ordinal()){
                    case 0:
                        break;
                }
               // Every end reason reaches channelEnd; the switch above changes nothing.
               channelEnd(reason);
            }

            @Override
            public void onCallAnwer(EaseCallType callType, String fromUserId, JSONObject ext) {
                Log.d("CustomEaseCallActivity", "fromUserId:" + fromUserId + "/ext:" + ext.toString());
                channelConnected(false);
            }
        });
        // observeForever is not tied to the lifecycle, so the observer is stored here and removed
        // in onDestroy.
        EaseLiveDataBus.get().with(EaseCallType.SINGLE_VIDEO_CALL.toString(), BaseEvent.class).observeForever(answerObserver = new Observer<BaseEvent>() {
            @Override
            public void onChanged(BaseEvent baseEvent) {
                Log.d("CustomEaseCallActivity", "EaseLiveDataBus.onChanged:" + baseEvent.callAction.state);
                if (baseEvent.callAction == EaseCallAction.CALL_ANSWER) { //接听
                    channelConnected(true);
                }
            }
        });

    }

    private Observer<BaseEvent> answerObserver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A closed call screen no longer reacts to later calls' answers.
        EaseLiveDataBus.get().with(EaseCallType.SINGLE_VIDEO_CALL.toString(), BaseEvent.class).removeObserver(answerObserver);
    }

    /**
     * Called with true from the CALL_ANSWER event.
     */
    protected abstract void channelConnected(boolean isCharge);

    /**
     * Receives the kit's end reason; subclasses use it to stop their timers and report the call.
     */
    protected abstract void channelEnd(EaseCallEndReason reason);
}
