// Stand-in: Play Services' OnSuccessListener under its minified name; d(result) is onSuccess.
package w9;

public interface f_2<TResult> extends com.google.android.gms.tasks.OnSuccessListener<TResult> {
    void d(TResult result);

    @Override
    default void onSuccess(TResult result) { d(result); }
}
