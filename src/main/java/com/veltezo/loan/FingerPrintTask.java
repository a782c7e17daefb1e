/*
 * Runnable posted from application startup that has the shared FingerPrint gather its data off the
 * main thread.
 */
package com.veltezo.loan;

class FingerPrintTask implements Runnable {

    final TNApplication app;

    FingerPrintTask(TNApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.fingerPrint.getFingerData(TNApplication.instance, null);
    }

}
