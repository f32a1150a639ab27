// Stand-in: Firebase Auth's internal callback that settles an API task's result source, under the name the files give it.
package app.bridge;

public class TaskCallback {
    final app.shim.ApiTask task;
    final int kind;
    final com.google.android.gms.tasks.TaskCompletionSource source;

    public TaskCallback(app.shim.ApiTask task, int kind, com.google.android.gms.tasks.TaskCompletionSource source) {
        this.task = task;
        this.kind = kind;
        this.source = source;
    }

    public void onResult(Object result) {
        source.setResult(result);
    }

    public void onError(Exception error) {
        source.setException(error);
    }
}
