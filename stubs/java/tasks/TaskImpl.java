// Stand-in: another name the files give Play Services' Task; addSuccessListener is addOnSuccessListener.
package tasks;

import com.google.android.gms.tasks.OnSuccessListener;

public abstract class TaskImpl<TResult> extends Task<TResult> {
    public w9.z<TResult> addSuccessListener(OnSuccessListener<? super TResult> l) { return addOnSuccessListener(l); }
}
