package task;

/**
 * A {@link TaskCompletionSource} represents the source of a {@link Task} - its completion can be
 * controlled directly, unlike the {@link Task} itself.
 */
public class TaskCompletionSource<TResult> {

    private final Task<TResult> task;

    public TaskCompletionSource() {
        task = new Task<TResult>();
    }

    /**
     * Gets the {@link Task} associated with this {@link TaskCompletionSource}.
     */
    public Task<TResult> getTask() {
        return task;
    }

    /**
     * Transitions the completion state of the {@link Task}.
     */
    public boolean trySetCancelled() {
        return task.trySetCancelled();
    }

    public boolean trySetResult(TResult result) {
        return task.trySetResult(result);
    }

    public boolean trySetException(Exception e) {
        return task.trySetError(e);
    }

    /**
     * Throws IllegalStateException when the task is already completed, where trySetCancelled would
     * return false.
     */
    public void cancel() {
        if (!trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }

    /**
     * Only the first completion wins. A second setResult throws instead of replacing the result.
     */
    public void setResult(TResult result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    /**
     * Throws IllegalStateException if the task already has a result, error or cancellation.
     */
    public void setException(Exception e) {
        if (!trySetException(e)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }
}
