package task;

/** Told of a task whose error nobody read before it was collected. */
public interface UnobservedErrorHandler {
    void onUnobservedError(Task<?> task, UnobservedTaskException e);
}
