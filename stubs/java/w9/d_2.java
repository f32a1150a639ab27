// Stand-in: Play Services' OnCompleteListener under its minified name; a(task) is onComplete.
package w9;

import com.google.android.gms.tasks.OnCompleteListener;

public interface d_2<TResult> extends OnCompleteListener<TResult> {
    void a(i_2<TResult> task);

    /** Every task of stubs/ is a z, so the cast holds. */
    @Override
    default void onComplete(com.google.android.gms.tasks.Task<TResult> task) { a((i_2<TResult>) task); }
}
