/*
 * When the garbage collector finalizes this object while it still holds a task, it reports that
 * task's error to the global unobserved-error handler, if one is set. Calling detach clears the
 * task, so a later finalization reports nothing.
 */
package task;

class TaskFinalizer {
    private Task<?> task;

    public TaskFinalizer(Task<?> task) {
        this.task = task;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            Task<?> task = this.task;
            if (task != null) {
                UnobservedErrorHandler ueh = Task.getUnobservedErrorHandler();
                if (ueh != null) {
                    ueh.onUnobservedError(task, new UnobservedTaskException(
                            task.getError()));
                }
            }
        } finally {
            // Runs in finally, so the superclass finalizer still runs if the handler throws.
            super.finalize();
        }
    }

    public void detach() {
        task = null;
    }
}
