// Stand-in: another name the files give Play Services' OnFailureListener; w9.OnFailureListener and
// w9.e extend it, so a listener of either name fits.
package tasks;

public interface FailureListener extends com.google.android.gms.tasks.OnFailureListener {
}
