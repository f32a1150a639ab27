/*
 * Second failure listener shaped like ErrorCallback: caseId chooses which screen to restore and
 * target is cast to that screen. Its cases hide progress overlays, clear in-progress flags such as
 * sending, isUploading and signupInProgress, and show an error Snackbar. One case swaps a mood
 * image instead, and the default hands the exception on to the target. Only the upload case and
 * the default read the exception.
 */
package app.callbacks;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.mood.HomeFragment;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.chatting.AddEverythingActivity;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.jallavo.android.luvda.setting.ChargeAlActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.snackbar.Snackbar;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureHandler4
        implements OnFailureListener {
    /**
     * Values 0 to 4 have their own case; any other value forwards the exception.
     */
    public final int caseId;
    public final Object target;
    
    public FailureHandler4(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }
    
    @Override
    public final void onFailure(Exception e) {
        switch (this.caseId) {
            case 0: {
                // Hides the progress overlay (8 is View.GONE), clears sending and rebuilds the
                // options menu so it reflects that no send is running.
                AddEverythingActivity activity = (AddEverythingActivity)this.target;
                ((ConstraintLayout) activity.findCachedView(R.id.addeverything_progressparent)).setVisibility(View.GONE);
                activity.sending = false;
                activity.invalidateOptionsMenu();
                // The generic error is shown through the activity's own helper, after its state
                // has been reset.
                activity.showSnackbar(R.string.common_error1);
                return;
            }
            case 1: {
                HomeFragment fragment = (HomeFragment)this.target;
                if ((SimpleDraweeView) fragment.findCachedView(R.id.home_mood_leftimmage) != null) {
                    ((SimpleDraweeView) fragment.findCachedView(R.id.home_mood_leftimmage)).setImageURI("res:///2131689476");
                }
                return;
            }
            case 2: {
                CreateContentActivity activity = (CreateContentActivity)this.target;
                activity.isUploading = false;
                activity.invalidateOptionsMenu();
                // Unlike the other cases this shows the exception's own text, then brings the form
                // back and hides the progress overlay.
                activity.showSnackbar(e.toString());
                ((ScrollView) activity.findCachedView(R.id.createcontent_parent)).setVisibility(View.VISIBLE);
                ((ConstraintLayout) activity.findCachedView(R.id.createcontent_progressparent)).setVisibility(View.GONE);
                return;
            }
            case 3: {
                ConnectActivity activity = (ConnectActivity)this.target;
                ((ConstraintLayout) activity.findCachedViewById(R.id.member_signup_progressparent)).setVisibility(View.GONE);
                ConstraintLayout layout = (ConstraintLayout) activity.findCachedViewById(R.id.member_parent);
                if (layout != null) {
                    Snackbar snackbar = androidx.appcompat.widget.a_2.f(layout, R.string.common_error1, layout, Snackbar.LENGTH_LONG);
                    if (App.customTypeface != null) {
                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                    }
                    snackbar.show();
                }
                activity.signupInProgress = false;
                return;
            }
            case 4: {
                ChargeAlActivity activity = (ChargeAlActivity)this.target;
                // The error Snackbar is anchored on the chargeal_been_label view and skipped when
                // that view is missing.
                if ((TextView) activity.findCachedView(R.id.chargeal_been_label) != null) {
                    View view = (TextView) activity.findCachedView(R.id.chargeal_been_label);
                    if (view != null) {
                        Snackbar snackbar = Snackbar.make(view, view.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                }
                return;
            }
            default:
                ((w9.j_2) this.target).a(e);
                return;
        } 
    }
}
