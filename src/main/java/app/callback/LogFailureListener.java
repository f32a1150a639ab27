/*
 * Logs a reported exception in one of two ways, picked by the kind, and does nothing else.
 */
package app.callback;

import android.util.Log;

/** Failure listeners that only log the exception. */
public final class LogFailureListener implements w9.e {

    /**
     * 0 writes a warning with tag DeepLink and the stack trace to Log; any other value prints the
     * exception's toString to standard output.
     */
    public final int _kind;

    public LogFailureListener(int _kind) {
        this._kind = _kind;
    }

    @Override
    public final void e(Exception exception) {
        switch (this._kind) {
            case 0: {
                ig.h_2.e(exception, "e");
                Log.w("DeepLink", "getDynamicLink:onFailure", exception);
                return;
            }
            default: {
                ig.h_2.e(exception, "it");
                // toString gives the class name followed by the message, so no stack trace is
                // printed on this path.
                String message = exception.toString();
                System.out.println((Object) message);
                return;
            }
        }
    }
}
