// Stand-in: Play Services' TaskCompletionSource under its minified name. The stand-ins of stubs/
// make their results with it: new j_2<>(), then b(result) or a(exception); getTask() gives the z.
package w9;

import com.google.android.gms.tasks.TaskCompletionSource;

public class j_2<TResult> {
    final TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
    final z<TResult> task = new z<>(source.getTask());
    /** getTask, as the field the files read */
    public final z<TResult> a = task;

    public z<TResult> getTask() { return task; }

    /** setResult */
    public void b(TResult result) { source.setResult(result); }

    /** setException */
    public void a(Exception e) { source.setException(e); }

    /** trySetResult */
    public boolean d(TResult result) { return source.trySetResult(result); }

    /** trySetException */
    public boolean c(Exception e) { return source.trySetException(e); }
}
