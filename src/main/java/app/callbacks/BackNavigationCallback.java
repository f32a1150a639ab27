/*
 * Routes a back gesture to one of three activities, chosen by the type code given at construction.
 * Code 0 asks AddBalanceActivity to confirm discarding, code 1 runs PolaroidActivity's back
 * action, and any other value asks WriteDiaryActivity to confirm exit.
 */
package app.callbacks;

import android.window.OnBackInvokedCallback;

import com.jallavo.android.luvda.main.chatting.AddBalanceActivity;
import com.jallavo.android.luvda.main.diary.PolaroidActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;

public final class BackNavigationCallback implements android.window.OnBackInvokedCallback {
    public final int type;
    public final f.d_2 target;

    /**
     * type must match the concrete class of target, or the cast in onBackInvoked throws
     * ClassCastException.
     */
    public BackNavigationCallback(f.d_2 target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @java.lang.Override()
    public final void onBackInvoked() {
        switch (type) {
            case 0: {
                AddBalanceActivity activity = (AddBalanceActivity) target;
                activity.confirmDiscard();
                return;
            }
            case 1: {
                PolaroidActivity activity = (PolaroidActivity) target;
                activity.onBackPressedAction();
                return;
            }
            // Every value other than 0 and 1 lands here, so an unexpected code is not rejected and
            // target is cast to WriteDiaryActivity.
            default: {
                WriteDiaryActivity activity = (WriteDiaryActivity) target;
                activity.confirmExit();
                return;
            }
        }
    }
}
