package com.veltezo.loan.activity;

class HomeDelayedTask
        implements Runnable {
    final HomeActivity activity;

    HomeDelayedTask(HomeActivity paramHomeActivity) {
        activity = paramHomeActivity;
    }

    @Override
    public void run() {
        activity.checkAppVersion();
    }
}
