// Stand-in: Play Services' Task under the minified name the files call (w9.i_2). The real
// com.google.android.gms.tasks.Task does the work; every alias of Task in stubs/ sits on the chain
// i_2 <- ... <- z, and each method returns z, so a result fits every name the callers hold it by.
package w9;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

public abstract class i_2<TResult> extends com.google.android.gms.tasks.Task<TResult> {
    @Override public abstract z<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> l);
    @Override public abstract z<TResult> addOnSuccessListener(Executor e, OnSuccessListener<? super TResult> l);
    @Override public abstract z<TResult> addOnSuccessListener(Activity a, OnSuccessListener<? super TResult> l);
    @Override public abstract z<TResult> addOnFailureListener(OnFailureListener l);
    @Override public abstract z<TResult> addOnFailureListener(Executor e, OnFailureListener l);
    @Override public abstract z<TResult> addOnFailureListener(Activity a, OnFailureListener l);
    @Override public abstract z<TResult> addOnCompleteListener(OnCompleteListener<TResult> l);

    /** addOnSuccessListener */
    public z<TResult> i(OnSuccessListener<? super TResult> l) { return addOnSuccessListener(l); }
    /** addOnSuccessListener(Executor, listener) */
    public z<TResult> h(Executor e, OnSuccessListener<? super TResult> l) { return addOnSuccessListener(e, l); }
    /** addOnSuccessListener(Activity, listener) */
    public z<TResult> v(Activity a, OnSuccessListener<? super TResult> l) { return addOnSuccessListener(a, l); }
    /** addOnFailureListener */
    public z<TResult> g(OnFailureListener l) { return addOnFailureListener(l); }
    /** addOnFailureListener(Activity, listener) */
    public z<TResult> e(Activity a, OnFailureListener l) { return addOnFailureListener(a, l); }
    /** addOnCompleteListener */
    public z<TResult> d(OnCompleteListener<TResult> l) { return addOnCompleteListener(l); }
    /** continueWithTask; z is the one concrete task, so its z comes back */
    public <R> z<R> m(com.google.android.gms.tasks.Continuation<TResult, com.google.android.gms.tasks.Task<R>> c) { return (z<R>) continueWithTask(c); }
    /** isSuccessful */
    public boolean s() { return isSuccessful(); }
    /** getResult */
    public TResult o() { return getResult(); }
    /** getException */
    public Exception n() { return getException(); }
    /** continueWith(Executor, continuation) */
    public <R> z<R> j(Executor e, com.google.android.gms.tasks.Continuation<TResult, R> c) { return (z<R>) continueWith(e, c); }
    /** onSuccessTask(Executor, continuation) */
    public <R> z<R> t(Executor e, com.google.android.gms.tasks.SuccessContinuation<TResult, R> c) { return (z<R>) onSuccessTask(e, c); }
}
