/*
 * Success callback that shows a long snackbar on the member screen with the
 * member_login_cgpwmailsuccess message, using the custom typeface when one is set.
 */
package couple;

import android.widget.TextView;

import androidx.appcompat.widget.a_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.google.android.material.snackbar.Snackbar;

public final class PasswordResetSentHandler extends ig.i_2 implements hg.l_2 {
    public final ConnectActivity activity;

    public PasswordResetSentHandler(ConnectActivity connectActivity) {
        super(1);
        this.activity = connectActivity;
    }

    @Override
    public final Object f(Object object) {
        Void result = (Void) object;
        ConstraintLayout layout = (ConstraintLayout) this.activity.findCachedViewById(R.id.member_parent);
        // If the member parent view is absent, the result is ignored and nothing is shown.
        if (layout != null) {
            Snackbar snackbar = a_2.f(layout, R.string.member_login_cgpwmailsuccess, layout, Snackbar.LENGTH_LONG);
            if (App.customTypeface != null) {
                ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
            }
            snackbar.show();
        }
        return xf.e.a;
    }
}
