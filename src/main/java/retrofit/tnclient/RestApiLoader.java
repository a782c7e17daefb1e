package retrofit.tnclient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ConcurrentTask;
import android.support.v4.content.Loader;

import java.util.concurrent.Executor;

/**
 * A {@link Loader} that runs {@link #loadInBackground()} on {@link #dispatchExecutor()} and delivers the
 * result on the main thread; a failed {@link #call()} leaves its {@link #exception}.
 *
 * @param <D> The data type associated with this Loader.
 * @param <R> The request type associated with this Loader.
 */
public abstract class RestApiLoader<D, R> extends Loader<D> {

    protected final R request;
    protected Exception exception;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int loadId;
    private boolean started;

    public RestApiLoader(Context context, R request) {
        super(context);
        this.request = request;
    }

    public abstract D loadInBackground();

    /**
     * Execute the request.
     */
    protected abstract D call() throws Exception;

    public boolean isFromCache() {
        return false;
    }

    protected Executor dispatchExecutor() {
        return ConcurrentTask.THREAD_POOL_EXECUTOR;
    }

    @Override
    protected void onStartLoading() {
        if (!started) {
            forceLoad();
        }
    }

    @Override
    protected void onForceLoad() {
        started = true;
        final int id = ++loadId;
        dispatchExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final D data = loadInBackground();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (id == loadId && !isReset() && !isAbandoned()) {
                            deliverResult(data);
                        }
                    }
                });
            }
        });
    }
}
