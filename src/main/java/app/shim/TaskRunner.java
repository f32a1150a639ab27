/*
 * Runs an ApiTask on the executor through a TaskRunnable and returns the Task of the completion
 * source handed to it.
 */
package app.shim;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ExecutorService;

public class TaskRunner {
    public ExecutorService executor;
    public ApiService service;

    public final Task submit(ApiTask deviceManagerTask) {
        TaskCompletionSource source = new TaskCompletionSource<>();
        executor.execute(new TaskRunnable(this, deviceManagerTask, source));
        // Returns at once; the Task finishes only when the runnable completes source.
        return source.getTask();
    }
}
