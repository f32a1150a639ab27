// Stand-in: Play Services' OnFailureListener under its minified name; e(exception) is onFailure.
package w9;

public interface e extends com.google.android.gms.tasks.OnFailureListener {
    void e(Exception exception);

    @Override
    default void onFailure(Exception exception) { e(exception); }
}
