// Stand-in: Firebase Storage's TaskListenerImpl (a listener queue of a StorageTask) under its minified name; it hands listeners on to the task's Play Services task.
package yd;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

public class s_2 {
    static final int SUCCESS = 0;
    static final int FAILURE = 1;
    static final int COMPLETE = 2;

    final p_2 task;
    final int kind;
    /** onRaise: gives one listener the snapshot. */
    public final a_2 e;

    @SuppressWarnings({"unchecked", "rawtypes"})
    s_2(p_2 task, int kind) {
        this.task = task;
        this.kind = kind;
        this.e = (listener, snapshot) -> {
            q.c.a(task);
            if (kind == SUCCESS) {
                ((OnSuccessListener) listener).onSuccess(snapshot);
            } else if (kind == FAILURE) {
                ((OnFailureListener) listener).onFailure(snapshot.a());
            } else {
                ((OnCompleteListener) listener).onComplete(task);
            }
        };
    }

    /** addListener(activity, executor, listener); with neither, the listener runs on the main thread. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void a(Activity activity, Executor executor, Object listener) {
        if (kind == SUCCESS) {
            OnSuccessListener l = result -> e.g(listener, (p_2.a_2) result);
            if (activity != null) task.addOnSuccessListener(activity, l);
            else if (executor != null) task.addOnSuccessListener(executor, l);
            else task.addOnSuccessListener(l);
        } else if (kind == FAILURE) {
            OnFailureListener l = error -> e.g(listener, task.failed != null ? task.failed : new p_2.a_2(error));
            if (activity != null) task.addOnFailureListener(activity, l);
            else if (executor != null) task.addOnFailureListener(executor, l);
            else task.addOnFailureListener(l);
        } else {
            OnCompleteListener l = t -> e.g(listener, t.isSuccessful() ? (p_2.a_2) t.getResult() : task.failed);
            if (activity != null) task.addOnCompleteListener(activity, l);
            else if (executor != null) task.addOnCompleteListener(executor, l);
            else task.addOnCompleteListener(l);
        }
    }

    /** addListener, under another name the files call it by */
    public void addListener(Activity activity, Executor executor, Object listener) {
        a(activity, executor, listener);
    }

    /** addListener, under another name the files call it by */
    public void addOnCompleteListener(Activity activity, Executor executor, Object listener) {
        a(activity, executor, listener);
    }

    /** TaskListenerImpl's OnRaise. */
    public interface a_2 {
        void g(Object listener, p_2.a_2 snapshot);
    }
}
