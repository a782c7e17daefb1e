package com.veltezo.loan.activity.pattern;

import android.os.CountDownTimer;

class UnlockLockoutTimer extends CountDownTimer {
    final UnlockLockoutRunnable lockoutRunnable;

    UnlockLockoutTimer(UnlockLockoutRunnable lockoutRunnable, long millisInFuture,
            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.lockoutRunnable = lockoutRunnable;
    }

    public void onFinish() {
        lockoutRunnable.activity.patternView.setEnabled(true);
    }

    public void onTick(long millisUntilFinished) {
        int seconds = (int) (millisUntilFinished / 1000L) - 1;
        if (seconds > 0) {
            lockoutRunnable.activity.messageText.setText(lockoutRunnable.activity.getString(
                    2131230893,
                    new Object[] { Integer.valueOf(seconds) }));
            return;
        }
        lockoutRunnable.activity.messageText.setText(lockoutRunnable.activity.getString(
                2131230892));
        lockoutRunnable.activity.messageText.setTextColor(-1);
    }
}
