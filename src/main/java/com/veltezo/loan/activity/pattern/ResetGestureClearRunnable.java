/*
 * Clears the pattern on the reset activity's pattern view when run.
 */
package com.veltezo.loan.activity.pattern;

class ResetGestureClearRunnable implements Runnable {
    final ResetGesturePwdActivity activity;

    ResetGestureClearRunnable(ResetGesturePwdActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.patternView.clearPattern();
    }
}
