/*
 * Lockout countdown that reaches the activity through the runnable that created it. Each tick
 * writes the seconds left to messageText, and finishing re-enables the pattern view.
 */
package com.veltezo.loan.activity.pattern;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.veltezo.loan.R;

class UnlockLockoutTimer extends CountDownTimer {
    final UnlockLockoutRunnable lockoutRunnable;

    UnlockLockoutTimer(UnlockLockoutRunnable lockoutRunnable, long millisInFuture,
            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.lockoutRunnable = lockoutRunnable;
    }

    /**
     * Only re-enables input; messageText keeps whatever the last tick wrote.
     */
    public void onFinish() {
        lockoutRunnable.activity.patternView.setEnabled(true);
    }

    public void onTick(long millisUntilFinished) {
        // Shows one less than the whole seconds left. For example, 15400 ms gives 15 - 1 = 14,
        // while anything under 2000 ms gives 0 or less.
        int seconds = (int) (millisUntilFinished / 1000L) - 1;
        if (seconds > 0) {
            lockoutRunnable.activity.messageText.setText(lockoutRunnable.activity.getString(
                    R.string.lockpattern_pattern_countdown_tip,
                    seconds));
            return;
        }
        // Once the count reaches zero or below, the end message replaces the countdown and the
        // text turns white.
        lockoutRunnable.activity.messageText.setText(lockoutRunnable.activity.getString(
                R.string.lockpattern_pattern_countdown_end));
        lockoutRunnable.activity.messageText.setTextColor(Color.WHITE);
    }
}
