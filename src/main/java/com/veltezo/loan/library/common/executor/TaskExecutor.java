/*
 * Runs background tasks on one shared thread pool reached through a static method.
 */
package com.veltezo.loan.library.common.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 后台任务执行类
 *
 */
public class TaskExecutor {

    /**
     * Because the queue is unbounded, no thread beyond the zero core count is added past the
     * first, so tasks run one at a time on a worker that ends after five idle seconds.
     */
    private static final Executor executor = new ThreadPoolExecutor(0, 2, 5L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    /**
     * 执行任务
     *
     * @param task 任务
     */
    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
