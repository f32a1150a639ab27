/*
 * Forwards each system back gesture to the stored MainActivity's handleBackPress.
 */
package app.callback;

import android.window.OnBackInvokedCallback;

import com.jallavo.android.luvda.main.MainActivity;

/** Back-gesture callback that hands the back press to the activity. */
public final class BackPressCallback implements OnBackInvokedCallback {

    /**
     * Fixed at construction; every back gesture goes to this same activity.
     */
    public final MainActivity activity;

    public BackPressCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackInvoked() {
        MainActivity self = this.activity;
        ig.h_2.e(self, "this$0");
        self.handleBackPress();
    }
}
