// Stand-in: Firebase Storage's StorageTask under its minified name: a task whose result is a snapshot, with the listener queues b (success), c (failure) and d (complete).
package yd;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.HashSet;

public abstract class p_2<R extends p_2.a_2> extends w9.z<R> {
    /** The state changes a storage task allows (kept empty: these tasks run to their end at once). */
    public static final HashMap<Integer, HashSet<Integer>> j = new HashMap<>();

    final TaskCompletionSource<R> source;
    /** successManager */
    public final s_2 b = new s_2(this, s_2.SUCCESS);
    /** failureManager */
    public final s_2 c = new s_2(this, s_2.FAILURE);
    /** completeListener */
    public final s_2 d = new s_2(this, s_2.COMPLETE);
    R failed;

    protected p_2() {
        this(new TaskCompletionSource<>());
    }

    private p_2(TaskCompletionSource<R> source) {
        super(source.getTask());
        this.source = source;
    }

    protected final void succeed(R snapshot) {
        source.setResult(snapshot);
    }

    protected final void fail(R snapshot) {
        failed = snapshot;
        source.setException(snapshot.a());
    }

    /** StorageTask's SnapshotBase: what a listener is given; a() is the error, or null. */
    public static class a_2 {
        final Exception error;

        public a_2(Exception error) {
            this.error = error;
        }

        public Exception a() {
            return error;
        }
    }
}
