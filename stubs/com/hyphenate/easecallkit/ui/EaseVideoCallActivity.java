// Stands in for Hyphenate's EaseCallKit (service not reachable here): a plain call screen built in code: the peer's name, the call state, answer (incoming) and hang-up.
package com.hyphenate.easecallkit.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallFloatWindow;
import com.hyphenate.easecallkit.event.BaseEvent;
import com.hyphenate.easecallkit.event.CallCancelEvent;
import com.hyphenate.easecallkit.utils.EaseCallAction;
import com.hyphenate.easecallkit.utils.EaseCallKitUtils;

public class EaseVideoCallActivity extends AppCompatActivity {
    private TextView stateView;
    private Button answerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String username = getIntent().getStringExtra("username");
        if (username == null) {
            username = EaseCallKit.getInstance().getFromUserId();
        }
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.parseColor("#2B2B2B"));
        TextView nameView = new TextView(this);
        nameView.setText(EaseCallKitUtils.getUserNickName(username));
        nameView.setTextColor(Color.WHITE);
        nameView.setTextSize(24);
        root.addView(nameView);
        stateView = new TextView(this);
        stateView.setTextColor(Color.LTGRAY);
        stateView.setPadding(0, padding / 2, 0, padding);
        root.addView(stateView);
        answerButton = new Button(this);
        answerButton.setText("接听");
        // Answering here only sends the answer signal to the peer, and no audio or video channel
        // is ever joined; the kit's own call screen runs the call itself through Agora RTC.
        answerButton.setOnClickListener(v -> {
            String peer = EaseCallKit.getInstance().getFromUserId();
            if (peer != null) {
                EaseCallKit.getInstance().sendCmdMsg(new BaseEvent(EaseCallAction.CALL_ANSWER), peer, null);
            }
        });
        root.addView(answerButton);
        Button hangupButton = new Button(this);
        hangupButton.setText("挂断");
        hangupButton.setOnClickListener(v -> {
            String peer = EaseCallKit.getInstance().getFromUserId();
            if (peer != null) {
                EaseCallKit.getInstance().sendCmdMsg(new CallCancelEvent(), peer, null);
            } else {
                finish();
            }
        });
        root.addView(hangupButton);
        setContentView(root);
        EaseCallKit.getInstance().setCallActivity(this);
        onCallStateChanged();
    }

    /**
     * Shows the kit's call state; closes the screen when there is no call.
     */
    public void onCallStateChanged() {
        EaseCallKit.CallState state = EaseCallKit.getInstance().getCallState();
        if (state == EaseCallKit.CallState.IDLE) {
            stateView.setText("通话已结束");
            finish();
            return;
        }
        answerButton.setVisibility(state == EaseCallKit.CallState.INCOMING ? View.VISIBLE : View.GONE);
        if (state == EaseCallKit.CallState.ANSWERED) {
            stateView.setText("通话中");
        } else if (state == EaseCallKit.CallState.INCOMING) {
            stateView.setText("邀请你进行语音通话");
        } else {
            stateView.setText("正在等待对方接受邀请...");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EaseCallFloatWindow.getInstance().dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A call still running keeps showing in the float window while this screen is away.
        if (EaseCallKit.getInstance().getCallState() != EaseCallKit.CallState.IDLE) {
            EaseCallFloatWindow.getInstance().show(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EaseCallKit.getInstance().removeCallActivity(this);
    }
}
