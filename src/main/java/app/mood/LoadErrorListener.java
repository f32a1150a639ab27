/*
 * Play services Task failure callback for MoodImageActivity. In every mode it hides the
 * moodimage_progressparent overlay when that view is found. It then shows the common_error1
 * message, through either the text-based or the resource-id-based snackbar helper.
 */
package app.mood;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.home.MoodImageActivity;

import com.google.android.gms.tasks.OnFailureListener;

public final class LoadErrorListener implements OnFailureListener {
    public final MoodImageActivity activity;

    /**
     * Any int is accepted, and every value other than 0 takes the default branch.
     */
    public LoadErrorListener(MoodImageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final int mode;

    @Override
    public final void onFailure(Exception exception) {
        // Mode 0 resolves the string and passes it to showSnackbarText. Any other mode passes the
        // resource id to showSnackbar.
        switch (mode) {
            case 0: {
                // The overlay is hidden only when found, and the error message is shown either
                // way.
                if ((ConstraintLayout) activity.findCachedView(R.id.moodimage_progressparent) != null) {
                    ((ConstraintLayout) activity.findCachedView(R.id.moodimage_progressparent)).setVisibility(View.GONE);
                }
                String message = activity.getString(R.string.common_error1);
                activity.showSnackbarText(message);
                return;
            }
            default: {
                if ((ConstraintLayout) activity.findCachedView(R.id.moodimage_progressparent) != null) {
                    ((ConstraintLayout) activity.findCachedView(R.id.moodimage_progressparent)).setVisibility(View.GONE);
                }
                activity.showSnackbar(R.string.common_error1);
                return;
            }
        }
    }
}
