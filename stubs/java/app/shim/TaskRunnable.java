// Stand-in: Firebase Auth's internal runnable that starts an API task on its runner's service, under the name the files give it.
package app.shim;

public class TaskRunnable implements Runnable {
    final Object runner;
    final ApiTask task;
    final com.google.android.gms.tasks.TaskCompletionSource source;

    /** runner is the files' TaskRunner; it is read by its field "service", as stubs can't name a class of the files. */
    public TaskRunnable(Object runner, ApiTask task, com.google.android.gms.tasks.TaskCompletionSource source) {
        this.runner = runner;
        this.task = task;
        this.source = source;
    }

    @Override
    public void run() {
        ApiService service;
        try {
            service = (ApiService) runner.getClass().getField("service").get(runner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        task.executeWith(source, service);
    }
}
