/*
 * Logs a failed Task by printing the exception's toString to standard output; both branches print
 * the same thing, so handlerId doesn't change the output.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

public final class ConsoleFailureLogger implements OnFailureListener {

    public final int handlerId;

    public ConsoleFailureLogger(int i) {
        this.handlerId = i;
    }

    @Override
    public final void onFailure(Exception e) {
        if (this.handlerId != 0) {
            System.out.println(e.toString());
            return;
        }
        System.out.println(e.toString());
    }
}
