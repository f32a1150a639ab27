// Stand-in: Play Services' Continuation under its minified name; h(task) is then.
package w9;

import com.google.android.gms.tasks.Continuation;

public interface a_2<TResult, TContinuationResult> extends Continuation<TResult, TContinuationResult> {
    TContinuationResult h(i_2<TResult> task);

    /** Every task of stubs/ is a z, so the cast holds. */
    @Override
    default TContinuationResult then(com.google.android.gms.tasks.Task<TResult> task) { return h((i_2<TResult>) task); }
}
