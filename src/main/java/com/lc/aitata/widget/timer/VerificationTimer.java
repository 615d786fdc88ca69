/*
 * Extends CountDownTimer and holds the code button and its original text from sendVerification
 * until onFinish; onTick writes the seconds left onto that button.
 */
package com.lc.aitata.widget.timer;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时: sendVerification disables the code button and counts down on it ("59s"); onFinish,
 * at the end or when called directly, stops the count and gives the button back its text.
 */
public class VerificationTimer extends CountDownTimer {

    private TextView mCodeTv;
    private CharSequence mCodeText;

    public VerificationTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void sendVerification(Activity activity, TextView codeTv) {
        mCodeTv = codeTv;
        mCodeText = codeTv.getText();
        codeTv.setEnabled(false);
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mCodeTv != null) {
            // Rounds up, so 58,400 ms left gives (58400+999)/1000 = 59, shown as "59s".
            mCodeTv.setText((millisUntilFinished + 999) / 1000 + "s");
        }
    }

    @Override
    public void onFinish() {
        // cancel makes a direct call to onFinish also stop any further ticks.
        cancel();
        if (mCodeTv != null) {
            mCodeTv.setEnabled(true);
            mCodeTv.setText(mCodeText);
        }
    }

    /**
     * Stops the count when the screen goes away.
     */
    public void releaseTimer() {
        cancel();
        // With mCodeTv null, a later onTick or onFinish leaves the view alone.
        mCodeTv = null;
    }
}
