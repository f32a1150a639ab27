/*
 * Handles the true/false result of a step in AddBalanceActivity. On success it uploads the second
 * card image first when a local URI is set, and otherwise sends the balance directly. On failure
 * it shows an error, hides the progress overlay and clears the sending flag.
 */
package app.callbacks;

import android.view.View;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.chatting.AddBalanceActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import hg.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class AddBalanceResultHandler extends Lambda implements Function1 {
	public final AddBalanceActivity activity;
	
	public AddBalanceResultHandler(AddBalanceActivity activity) {
		super(1);
		this.activity = activity;
	}

	@Override
	public final Object invoke(Object success) {
		if ((Boolean) success) {
			if (activity.cardTwoLocalUri.length() > 0) activity.uploadImage(new AddBalanceProgressCallback(activity), false);
			else activity.sendBalance();
		} else {
			activity.showSnackbar(R.string.common_error1);
			((ConstraintLayout)activity.findCachedView(R.id.addbalance_progressparent)).setVisibility(View.GONE);
			// The sending flag is reset before invalidateOptionsMenu, so the rebuilt menu sees
			// that no send is in progress.
			activity.sending = false;
			activity.invalidateOptionsMenu();
		}
		return Unit.INSTANCE;
	}
}
