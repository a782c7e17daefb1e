/*
 * Clears the create screen's pattern view when run; the pattern listener cancels pending runs with
 * removeCallbacks.
 */
package com.veltezo.loan.activity.pattern;

class CreateGestureClearRunnable implements Runnable {
    final CreateGesturePwdActivity activity;

    CreateGestureClearRunnable(CreateGesturePwdActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.patternView.clearPattern();
    }
}
