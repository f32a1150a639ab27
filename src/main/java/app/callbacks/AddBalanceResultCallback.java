/*
 * Handles a Boolean result for an AddBalanceActivity. True goes straight on to sendBalance().
 * False shows the common_error1 snackbar, hides the progress overlay and clears the sending flag.
 */
package app.callbacks;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.chatting.AddBalanceActivity;

public final class AddBalanceResultCallback extends ig.i_2 implements hg.l_2 {
    public final AddBalanceActivity activity;

    public AddBalanceResultCallback(final AddBalanceActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object f(final Object o) {
        // o is unboxed from Boolean, so a null argument throws NullPointerException here instead
        // of taking the failure branch.
        if ((Boolean)o) {
            final AddBalanceActivity activity = this.activity;
            final int defaultIndex = AddBalanceActivity.screenOffscreenLimit;
            activity.sendBalance();
        }
        else {
            final AddBalanceActivity activity2 = this.activity;
            final int defaultIndex2 = AddBalanceActivity.screenOffscreenLimit;
            activity2.showSnackbar(R.string.common_error1);
            ((ConstraintLayout)this.activity.findCachedView(R.id.addbalance_progressparent)).setVisibility(View.GONE);
            // sending is cleared before invalidateOptionsMenu() so that the menu rebuild Android
            // schedules sees the new value.
            this.activity.sending = false;
            this.activity.invalidateOptionsMenu();
        }
        return xf.e.a;
    }
}
