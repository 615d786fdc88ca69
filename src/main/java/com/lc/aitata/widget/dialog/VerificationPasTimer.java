/*
 * Adds nothing to VerificationTimer: the constructor passes the total time and the tick interval,
 * both in milliseconds, straight to it.
 */
package com.lc.aitata.widget.dialog;

import com.lc.aitata.widget.timer.VerificationTimer;

/**
 * The code countdown of the 修改密码 screen; same as widget/timer/VerificationTimer.
 */
public class VerificationPasTimer extends VerificationTimer {

    public VerificationPasTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
