// Stand-in: another name the files give Play Services' OnFailureListener (see tasks.FailureListener).
package w9;

public interface OnFailureListener extends tasks.FailureListener {
}
