/*
 * Starts a lockout: it clears and disables the unlock pattern view, then stores and starts a timer
 * that re-enables the view when it finishes.
 */
package com.veltezo.loan.activity.pattern;

class UnlockLockoutRunnable implements Runnable {
    final UnlockGesturePwdActivity activity;

    UnlockLockoutRunnable(UnlockGesturePwdActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.patternView.clearPattern();
        activity.patternView.setEnabled(false);
        // Stored on the activity so onDestroy can cancel it; it runs about 30 s and ticks every
        // 1000 ms.
        activity.lockoutTimer = new UnlockLockoutTimer(this, 30001L, 1000L);
        activity.lockoutTimer.start();
    }
}
