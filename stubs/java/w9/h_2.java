// Stand-in: Play Services' SuccessContinuation under its minified name; b(result) is then.
package w9;

import com.google.android.gms.tasks.SuccessContinuation;

public interface h_2<TResult, TContinuationResult> extends SuccessContinuation<TResult, TContinuationResult> {
    i_2<TContinuationResult> b(TResult result);

    @Override
    default com.google.android.gms.tasks.Task<TContinuationResult> then(TResult result) { return b(result); }
}
