/*
 * Thread factory for the application's background pool that gives each new thread a sequence
 * number in its name.
 */
package com.veltezo.loan;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class AppThreadFactory implements ThreadFactory {

    final TNApplication app;

    private final AtomicInteger threadCounter;
    AppThreadFactory(TNApplication app) {
        this.app = app;
        threadCounter = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The counter starts at 1, so threads are named "Thread #1", "Thread #2" and so on.
        return new Thread(runnable, "Thread #" + threadCounter.getAndIncrement());
    }

}
