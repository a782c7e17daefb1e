/*
 * A Runnable that, when run, makes HomeActivity check the app version through checkAppVersion.
 */
package com.veltezo.loan.activity;

class HomeDelayedTask
        implements Runnable {
    final HomeActivity activity;

    HomeDelayedTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkAppVersion();
    }
}
