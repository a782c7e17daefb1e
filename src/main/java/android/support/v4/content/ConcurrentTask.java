package android.support.v4.content;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Executors of the REST loaders: network loads, and disk cache reads (which may go on to the network).
 */
public final class ConcurrentTask {

    private static final ThreadFactory DAEMON = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ConcurrentTask");
            t.setDaemon(true);
            return t;
        }
    };

    public static final Executor THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool(DAEMON);

    public static final Executor THREAD_POOL_EXECUTOR_LOCAL = Executors.newCachedThreadPool(DAEMON);
}
