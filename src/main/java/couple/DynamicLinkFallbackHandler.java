/*
 * Receives the outcome of resolving a short invite link. When the outcome carries a link string,
 * the string is parsed into a Uri and passed to the activity's connectCouple. Otherwise an
 * invitation-error snackbar is shown on the connect screen.
 */
package couple;

import android.net.Uri;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.google.android.material.snackbar.Snackbar;

import mc.a_2;

public final class DynamicLinkFallbackHandler extends ig.i_2 implements hg.l_2 {
    public final ConnectActivity activity;

    public DynamicLinkFallbackHandler(ConnectActivity connectActivity) {
        super(1);
        this.activity = connectActivity;
    }

    @Override
    public final Object f(Object object) {
        lc.b_2 result = (lc.b_2) object;
        // A null result, null link data or null link string each leave uri null and lead to the
        // error path.
        Uri uri = null;
        if (result != null) {
            a_2 linkData = result.a;
            if (linkData != null) {
                String link = linkData.s;
                if (link != null) {
                    uri = Uri.parse(link);
                }
            }
        }
        ConnectActivity activity = this.activity;
        if (uri != null) {
            int zero = ConnectActivity.ZERO;
            activity.connectCouple(uri);
        } else {
            View view = (ScrollView) activity.findCachedViewById(R.id.member_connect_parent);
            // The snackbar needs a parent view. When the connect parent lookup returns null,
            // nothing is shown.
            if (view != null) {
                Snackbar snackbar = Snackbar.make(view,
                        view.getResources().getText(R.string.member_invitation_error2), Snackbar.LENGTH_LONG);
                // When a custom typeface is set, it replaces the font of the snackbar's text view.
                if (App.customTypeface != null) {
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                }
                snackbar.show();
            }
        }
        return xf.e.a;
    }
}
