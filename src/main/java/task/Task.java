package task;

/**
 * The result of an asynchronous operation, set once by its {@link TaskCompletionSource}:
 * a result, an error or a cancellation.
 */
public class Task<TResult> {

    private static volatile UnobservedErrorHandler unobservedErrorHandler;

    private final Object lock = new Object();
    private boolean complete;
    private Exception error;
    private TaskFinalizer unobservedErrorNotifier;

    Task() {
    }

    public static UnobservedErrorHandler getUnobservedErrorHandler() {
        return unobservedErrorHandler;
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
