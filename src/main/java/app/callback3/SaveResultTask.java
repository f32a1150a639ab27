/*
 * Runnable whose three Object fields change meaning with mode. In mode 0, owner is an
 * ImageOverlayView, result an ig.p_2 and context a Context. The overlay's progress bar is hidden,
 * and a long snackbar anchored to it shows a success or failure message, using App.customTypeface
 * when set. In any other mode, owner is a vc.f_2 and context holds a
 * com.google.firebase.firestore.c_2. Both result and that object are forwarded to the owner's b
 * unless its c flag is set.
 */
package app.callback3;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.google.android.material.snackbar.Snackbar;

public final class SaveResultTask implements Runnable {
    public final int mode;
    /**
     * run casts these fields, so callers must pass the types the chosen mode expects; a mismatch
     * throws ClassCastException.
     */
    public final Object owner;
    public final Object result;
    public final Object context;

    public SaveResultTask(Object owner, Object result, Object context, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.result = result;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                final ImageOverlayView mOverlay = (ImageOverlayView) owner;
                final ig.p_2 isSuccess = (ig.p_2) result;
                final Context context = (Context) this.context;
                mOverlay.progressBar.setVisibility(View.GONE);
                final ProgressBar progressBar = mOverlay.progressBar;
                final Snackbar snackBar;
                // The r field picks the message: true shows common_successsave, false shows
                // common_failsave.
                if (isSuccess.r) {
                    final String text = context.getString(R.string.common_successsave);
                    // Without a progress bar there is no view to anchor the snackbar, so run
                    // returns without showing one.
                    if (progressBar == null) {
                        return;
                    }
                    //display results in snack bar
                    snackBar = Snackbar.make(progressBar, text, Snackbar.LENGTH_LONG);
                    //custom typeface
                    if (App.customTypeface != null) {
                        final TextView textView = (TextView) snackBar.getView().findViewById(R.id.snackbar_text);
                        textView.setTypeface(App.customTypeface);
                    }
                } else {
                    final String text = context.getString(R.string.common_failsave);
                    if (progressBar == null) {
                        return;
                    }
                    //display results in snack bar
                    snackBar = Snackbar.make(progressBar, text, Snackbar.LENGTH_LONG);
                    //custom typeface
                    if (App.customTypeface != null) {
                        final TextView textView = (TextView) snackBar.getView().findViewById(R.id.snackbar_text);
                        textView.setTypeface(App.customTypeface);
                    }
                }
                snackBar.show();
                break;
            }
            default: {
                final vc.f_2 executor = (vc.f_2) owner;
                final Object result = this.result;
                final com.google.firebase.firestore.c_2 exception = (com.google.firebase.firestore.c_2) this.context;
                // When c is true, the result and exception are dropped.
                if (!executor.c) {
                    executor.b.a(result, exception);
                }
                break;
            }
        }
    }
}
