/*
 * Calls finish on the stored MainActivity whenever the dialog it is attached to is dismissed,
 * whatever caused the dismissal.
 */
package app.callback;

import android.app.Activity;
import android.content.DialogInterface;

import com.jallavo.android.luvda.main.MainActivity;

/** Finishes the activity when the dialog is dismissed. */
public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {

    public final MainActivity activity;

    public FinishOnDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Activity self = this.activity;
        ig.h_2.e(self, "this$0");
        self.finish();
    }
}
