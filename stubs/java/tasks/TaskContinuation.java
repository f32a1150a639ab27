// Stand-in: another name the files give Play Services' Continuation.
package tasks;

public interface TaskContinuation<TResult, TContinuationResult> extends com.google.android.gms.tasks.Continuation<TResult, TContinuationResult> {
}
