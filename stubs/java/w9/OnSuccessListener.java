// Stand-in: another name the files give Play Services' OnSuccessListener.
package w9;

public interface OnSuccessListener<TResult> extends com.google.android.gms.tasks.OnSuccessListener<TResult> {
}
