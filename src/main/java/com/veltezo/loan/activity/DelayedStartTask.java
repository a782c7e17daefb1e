/*
 * Timer callback for WelcomeActivity. The timerFinished flag is set before enterNextPage is
 * called, the same method WelcomePermissionCallback uses.
 */
package com.veltezo.loan.activity;

class DelayedStartTask implements Runnable
{
    final WelcomeActivity activity;
    
    DelayedStartTask(final WelcomeActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void run() {
        this.activity.timerFinished = true;
        this.activity.enterNextPage();
    }
}
