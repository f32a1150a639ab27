/*
 * Reacts to a Boolean outcome for the AddBalanceActivity. True hands off to sendBalance. False
 * shows the common error snackbar, hides the progress overlay, clears the sending flag and
 * refreshes the options menu.
 */
package app.callbacks;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.chatting.AddBalanceActivity;

public final class AddBalanceProgressCallback extends ig.i_2 implements hg.l_2 {
  public final AddBalanceActivity activity;
  public AddBalanceProgressCallback(AddBalanceActivity activity) {
    super(1);
    this.activity = activity;
  }

  @Override
  public final Object f(Object isSuccessful) {
      if ((Boolean) isSuccessful) {
        activity.sendBalance();
        return xf.e.a;
      }
        activity.showSnackbar(R.string.common_error1);
        ((ConstraintLayout) activity.findCachedView(R.id.addbalance_progressparent)).setVisibility(View.GONE);
        // sending is reset before invalidateOptionsMenu, so the menu is rebuilt after the flag has
        // changed.
        activity.sending = false;
        activity.invalidateOptionsMenu();
        return xf.e.a;
  }
}
