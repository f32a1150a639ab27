// Stand-in: another name the files give Play Services' OnCompleteListener, taking the task as w9.Task.
package w9;

public interface OnCompleteListener<TResult> extends com.google.android.gms.tasks.OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);

    /** Every task of stubs/ is a z, so the cast holds. */
    @Override
    default void onComplete(com.google.android.gms.tasks.Task<TResult> task) { onComplete((Task<TResult>) task); }
}
