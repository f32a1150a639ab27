// Stand-in: another name the files give Play Services' Continuation, taking the task as tasks.Task.
package tasks;

public interface TaskContinuation<TResult, TContinuationResult> extends com.google.android.gms.tasks.Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;

    /** Every task of stubs/ is a w9.z, so the cast holds. */
    @Override
    default TContinuationResult then(com.google.android.gms.tasks.Task<TResult> task) throws Exception { return then((Task<TResult>) task); }
}
