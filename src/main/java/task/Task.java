package task;

/**
 * The result of an asynchronous operation, set once by its {@link TaskCompletionSource}:
 * a result, an error or a cancellation.
 */
public class Task<TResult> {

    private static volatile UnobservedErrorHandler unobservedErrorHandler;

    private final Object lock = new Object();
    private boolean complete;
    private boolean cancelled;
    private TResult result;
    private Exception error;
    private TaskFinalizer unobservedErrorNotifier;

    Task() {
    }

    public static UnobservedErrorHandler getUnobservedErrorHandler() {
        return unobservedErrorHandler;
    }

    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    public TResult getResult() {
        synchronized (lock) {
            return result;
        }
    }

    /** Reading the error marks it observed, so the finalizer no longer reports it. */
    public Exception getError() {
        synchronized (lock) {
            if (error != null && unobservedErrorNotifier != null) {
                unobservedErrorNotifier.detach();
                unobservedErrorNotifier = null;
            }
            return error;
        }
    }

    boolean trySetCancelled() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            cancelled = true;
            lock.notifyAll();
            return true;
        }
    }

    boolean trySetResult(TResult result) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
            lock.notifyAll();
            return true;
        }
    }

    boolean trySetError(Exception error) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.error = error;
            if (getUnobservedErrorHandler() != null) {
                unobservedErrorNotifier = new TaskFinalizer(this);
            }
            lock.notifyAll();
            return true;
        }
    }
}
