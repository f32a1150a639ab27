// Stand-in: Play Services' Tasks under its minified name; e is forResult, d is forException.
package w9;

import com.google.android.gms.tasks.Tasks;

public class l_2 {
    /** forResult */
    public static <TResult> z<TResult> e(TResult result) { return new z<>(Tasks.forResult(result)); }

    /** forException */
    public static <TResult> z<TResult> d(Exception exception) { return new z<>(Tasks.<TResult>forException(exception)); }
}
