/*
 * Reacts to a failed operation on one of five screens, picked by kind, and the target must be the
 * type that kind casts to. Kind 0 only hides an emoticon item's progress view, and kind 1 only
 * shows a generic error Snackbar. Kind 2 and the default both hide a progress view and show the
 * generic error, while kind 3 ends the saving state, shows the exception text and hides progress.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.chatting.EverythingActivity;
import com.jallavo.android.luvda.main.home.MoodImageActivity;
import com.jallavo.android.luvda.main.obmetix.CreateCapsuleActivity;
import com.jallavo.android.luvda.market.BugReportActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import app.ui.AppUtils;

// Failure callbacks for several screens, chosen by kind
public final class ErrorResultHandler implements w9.e {
    public final int kind;
    public final Object target;

    public ErrorResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void e(Exception it) {
        switch (kind) {
            case 0: {
                EmoticonAdapter.EmoticonViewHolder a = (EmoticonAdapter.EmoticonViewHolder) target;
                View progress = a.progress;
                if (progress != null)
                    progress.setVisibility(View.GONE);
                break;
            }
            case 1: {
                EverythingActivity activity = (EverythingActivity) target;
                ConstraintLayout pview = (ConstraintLayout) activity.findCachedView(R.id.everything_mainparent);
                // Each view lookup is null-checked, so a missing view skips that step instead of
                // throwing; the same pattern repeats in the later cases.
                if (pview != null) {
                    Snackbar snackbar = androidx.appcompat.widget.a_2.f(pview, R.string.common_error1, pview, Snackbar.LENGTH_LONG);
                    // The custom typeface is applied to the Snackbar's text view only when
                    // App.customTypeface is set; otherwise the default font stays.
                    if (App.customTypeface != null)
                        ((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                    snackbar.show();
                }
                break;
            }
            case 2: {
                MoodImageActivity a = (MoodImageActivity) target;
                int n = MoodImageActivity.DEFAULT_MOOD_INDEX;
                if ((ConstraintLayout) a.findCachedView(R.id.moodimage_progressparent) != null)
                    ((ConstraintLayout)a.findCachedView(R.id.moodimage_progressparent)).setVisibility(View.GONE);
                // The text is resolved from resources first because showSnackbarText takes a
                // string, not a resource id.
                String msg = a.getString(R.string.common_error1);
                a.showSnackbarText(msg);
                break;
            }
            case 3: {
                CreateCapsuleActivity a = (CreateCapsuleActivity) target;
                int n = CreateCapsuleActivity.DEFAULT_INDEX;
                // Clearing isSaving before invalidateOptionsMenu lets Android rebuild the options
                // menu against the cleared flag.
                a.isSaving = false;
                a.invalidateOptionsMenu();
                // Unlike the other kinds, the message shown is the exception's toString(), which
                // gives its class name plus its message, not a string resource.
                String msg = it.toString();
                if ((AppBarLayout) a.findCachedView(R.id.createcapsule_abbbar) != null) {
                    AppBarLayout layout = (AppBarLayout) a.findCachedView(R.id.createcapsule_abbbar);
                    if (layout != null) {
                        Snackbar snackbar = Snackbar.make(layout, msg, Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null)
                            ((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        snackbar.show();
                    }
                }
                if ((ConstraintLayout) a.findCachedView(R.id.createcapsule_progressparent) != null)
                    ((ConstraintLayout) a.findCachedView(R.id.createcapsule_progressparent)).setVisibility(View.GONE);
                break;
            }
            // Any kind other than 0 to 3 lands here and needs a BugReportActivity target, which
            // looks views up through findCachedViewById.
            default: {
                BugReportActivity a = (BugReportActivity) target;
                int n = BugReportActivity.ZERO;
                if ((ConstraintLayout) a.findCachedViewById(R.id.bugreport_progressparent) != null)
                    ((ConstraintLayout) a.findCachedViewById(R.id.bugreport_progressparent)).setVisibility(View.GONE);
                if ((Toolbar) a.findCachedViewById(R.id.bugreport_toolbar) != null) {
                    Toolbar pview = ((Toolbar) a.findCachedViewById(R.id.bugreport_toolbar));
                    if (pview != null) {
                        Snackbar snackbar = AppUtils.makeSnackbar(pview, R.string.common_error1, pview, Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null)
                            ((TextView)snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        snackbar.show();
                    }
                }
            }
        }
    }
}
