/*
 * Unchecked wrapper around a task's error, which TaskFinalizer builds and passes to the
 * unobserved-error handler.
 */
package task;

public class UnobservedTaskException extends RuntimeException {
    public UnobservedTaskException(Throwable cause) {
        super(cause);
    }
}
