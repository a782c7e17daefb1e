/*
 * Clears the unlock screen's pattern view; it is posted two seconds after a wrong drawing and
 * cancelled when a new drawing starts.
 */
package com.veltezo.loan.activity.pattern;

class UnlockClearRunnable implements Runnable {
    final UnlockGesturePwdActivity activity;

    UnlockClearRunnable(UnlockGesturePwdActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.patternView.clearPattern();
    }
}
