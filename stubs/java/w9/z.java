// Stand-in: the one concrete Task of stubs/ (Play Services' task implementation under its minified
// name). It hands every call on to a real task of com.google.android.gms.tasks.TaskCompletionSource;
// make one with j_2. Listeners without an executor run on the main looper, as Play Services' do;
// completion listeners and continuations are handed this task, so callers may cast it to their name.
// It sits last on the chain of the Task names: i_2 <- Task <- z.
package w9;

import android.app.Activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;

import java.util.concurrent.Executor;

/**
 * Each listener call registers on the wrapped task and returns this same z, while each
 * continuation call wraps the new task Play Services makes in a fresh z, so a chain of calls never
 * leaves z and every result can be cast to i_2 or Task.
 */
public class z<TResult> extends Task<TResult> {
    final com.google.android.gms.tasks.Task<TResult> inner;

    protected z(com.google.android.gms.tasks.Task<TResult> inner) {
        this.inner = inner;
    }

    @Override public z<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> l) { inner.addOnSuccessListener(l); return this; }
    @Override public z<TResult> addOnSuccessListener(Executor e, OnSuccessListener<? super TResult> l) { inner.addOnSuccessListener(e, l); return this; }
    @Override public z<TResult> addOnSuccessListener(Activity a, OnSuccessListener<? super TResult> l) { inner.addOnSuccessListener(a, l); return this; }
    @Override public z<TResult> addOnFailureListener(OnFailureListener l) { inner.addOnFailureListener(l); return this; }
    @Override public z<TResult> addOnFailureListener(Executor e, OnFailureListener l) { inner.addOnFailureListener(e, l); return this; }
    @Override public z<TResult> addOnFailureListener(Activity a, OnFailureListener l) { inner.addOnFailureListener(a, l); return this; }
    @Override public z<TResult> addOnCompleteListener(OnCompleteListener<TResult> l) { inner.addOnCompleteListener(t -> l.onComplete(this)); return this; }
    @Override public z<TResult> addOnCompleteListener(Executor e, OnCompleteListener<TResult> l) { inner.addOnCompleteListener(e, t -> l.onComplete(this)); return this; }
    @Override public z<TResult> addOnCompleteListener(Activity a, OnCompleteListener<TResult> l) { inner.addOnCompleteListener(a, t -> l.onComplete(this)); return this; }
    @Override public z<TResult> addOnCanceledListener(OnCanceledListener l) { inner.addOnCanceledListener(l); return this; }
    @Override public z<TResult> addOnCanceledListener(Executor e, OnCanceledListener l) { inner.addOnCanceledListener(e, l); return this; }
    @Override public z<TResult> addOnCanceledListener(Activity a, OnCanceledListener l) { inner.addOnCanceledListener(a, l); return this; }

    @Override public <R> z<R> continueWith(Continuation<TResult, R> c) { return new z<>(inner.continueWith(t -> c.then(this))); }
    @Override public <R> z<R> continueWith(Executor e, Continuation<TResult, R> c) { return new z<>(inner.continueWith(e, t -> c.then(this))); }
    @Override public <R> z<R> continueWithTask(Continuation<TResult, com.google.android.gms.tasks.Task<R>> c) { return new z<>(inner.continueWithTask(t -> c.then(this))); }
    @Override public <R> z<R> continueWithTask(Executor e, Continuation<TResult, com.google.android.gms.tasks.Task<R>> c) { return new z<>(inner.continueWithTask(e, t -> c.then(this))); }
    @Override public <R> z<R> onSuccessTask(SuccessContinuation<TResult, R> c) { return new z<>(inner.onSuccessTask(c)); }
    @Override public <R> z<R> onSuccessTask(Executor e, SuccessContinuation<TResult, R> c) { return new z<>(inner.onSuccessTask(e, c)); }

    @Override public Exception getException() { return inner.getException(); }
    @Override public TResult getResult() { return inner.getResult(); }
    @Override public <X extends Throwable> TResult getResult(Class<X> c) throws X { return inner.getResult(c); }
    @Override public boolean isCanceled() { return inner.isCanceled(); }
    @Override public boolean isComplete() { return inner.isComplete(); }
    @Override public boolean isSuccessful() { return inner.isSuccessful(); }
}
