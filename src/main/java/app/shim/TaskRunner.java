package app.shim;

import app.tasks.ErrorConsumer;
import app.tasks.FirestoreQuery;

import java.util.concurrent.ExecutorService;

public class TaskRunner {
    public ExecutorService executor;
    public ApiService service;

    public final FirestoreQuery submit(ApiTask deviceManagerTask) {
        ErrorConsumer errorConsumer2 = new ErrorConsumer<>();
        executor.execute(new TaskRunnable(this, deviceManagerTask, errorConsumer2));
        return errorConsumer2.task;
    }
}
