/*
 * Takes the result of resolving a dynamic link. If the result carries a link string, that string
 * becomes a Uri and goes to connectCouple on the activity. If not, a long snackbar with the
 * invitation error is shown. The steps match DynamicLinkFallbackHandler.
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

public final class DynamicLinkResolveHandler extends ig.i_2 implements hg.l_2 {
    public final ConnectActivity activity;

    public DynamicLinkResolveHandler(ConnectActivity connectActivity) {
        super(1);
        this.activity = connectActivity;
    }

    @Override
    public final Object f(Object object) {
        lc.b_2 result = (lc.b_2) object;
        // uri stays null unless the result, its link data and its link string are all present.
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
            // No snackbar is shown when the connect screen's parent view cannot be found.
            if (view != null) {
                Snackbar snackbar = Snackbar.make(view,
                        view.getResources().getText(R.string.member_invitation_error2), Snackbar.LENGTH_LONG);
                // The snackbar text uses the app's custom typeface only when one has been set.
                if (App.customTypeface != null) {
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                }
                snackbar.show();
            }
        }
        return xf.e.a;
    }
}
