/*
 * Reacts to a reported exception in one of seven ways, picked by the kind passed with the target
 * object. The reactions are snackbars on the main, connect and account-creation screens, stopping
 * refresh spinners on the letter and diary screens, writing a record built around an old image
 * string, or handing the exception on to another listener. Kinds 0 and 4 run the same code as
 * kinds 0 and 5 of ActivityErrorHandler.
 */
package app.callback;

import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.LetterActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.jallavo.android.luvda.setting.CreateAccountActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback3.LuvdaHelpers;

import java.util.Date;
import java.util.HashMap;

/** Failure listeners for several screens; the kind selects which one runs, the last kind forwards the exception. */
public final class ErrorDispatcher implements w9.e {

    /**
     * 0 MainActivity, 1 LetterActivity, 2 ViewDiaryActivity, 3 an old image string, 4
     * ConnectActivity, 5 CreateAccountActivity, and any other value forwards the exception.
     */
    public final int _kind;
    /**
     * Its class must match the kind, because e casts it without checking; the default branch
     * expects a w9.j_2.
     */
    public final Object _target;

    public ErrorDispatcher(int _kind, Object _target) {
        this._kind = _kind;
        this._target = _target;
    }

    @Override
    public final void e(Exception exception) {
        switch (this._kind) {
            case 0: {
                MainActivity self = (MainActivity) this._target;
                ig.h_2.e(self, "this$0");
                ig.h_2.e(exception, "it");
                ConstraintLayout mainContainer = (ConstraintLayout) self.findViewCached(R.id.main_container);
                // Nothing is shown when the container lookup returns null.
                if (mainContainer != null) {
                    Snackbar snackbar = androidx.appcompat.widget.a_2.f(mainContainer, R.string.common_error1, mainContainer, Snackbar.LENGTH_LONG);
                    if (App.customTypeface != null) {
                        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                        textView.setTypeface(App.customTypeface);
                    }
                    snackbar.show();
                }
                return;
            }
            case 1: {
                LetterActivity letterActivity = (LetterActivity) this._target;
                ig.h_2.e(letterActivity, "this$0");
                ig.h_2.e(exception, "it");
                // The spinner is stopped only when the lookup finds the layout, but loading is
                // cleared in both cases.
                if ((SwipeRefreshLayout) letterActivity.getCachedView(R.id.letter_swipe) != null) {
                    ((SwipeRefreshLayout) letterActivity.getCachedView(R.id.letter_swipe)).setRefreshing(false);
                }
                letterActivity.loading = false;
                return;
            }
            case 2: {
                ViewDiaryActivity self = (ViewDiaryActivity) this._target;
                ig.h_2.e(self, "this$0");
                ig.h_2.e(exception, "it");
                // Only the refresh spinner is stopped; no flag or message changes on this screen.
                if ((SwipeRefreshLayout) self.findViewByIdCached(R.id.viewdiary_swipe) != null) {
                    ((SwipeRefreshLayout) self.findViewByIdCached(R.id.viewdiary_swipe)).setRefreshing(false);
                }
                return;
            }
            case 3: {
                // Here the target is the old image string itself rather than a screen.
                String oldImage = (String) this._target;
                ig.h_2.e(oldImage, "$oldImage");
                ig.h_2.e(exception, "it");
                // Record the old image in "deletecontents".
                FirebaseFirestore firestore = FirebaseFirestore.b();
                // Seven fields: type mood, couple and user ids read from MainActivity.Companion,
                // an empty contentid, the old image as url, a date, and ischecked false.
                xf.b_2[] fields = new xf.b_2[7];
                fields[0] = new xf.b_2<>("type", "mood");
                String coupleId = MainActivity.Companion.getCoupleId();
                fields[1] = new xf.b_2<>("coupleid", coupleId);
                fields[2] = new xf.b_2<>("contentid", "");
                fields[3] = new xf.b_2<>("url", oldImage);
                String userId = MainActivity.Companion.getUserId();
                fields[4] = new xf.b_2<>("userid", userId);
                // A nonzero timeOffset is added to the current time, so an offset of 5000 gives a
                // date 5 seconds ahead; an offset of 0 uses plain new Date().
                Date date = LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
                fields[5] = new xf.b_2<>("mdate", date);
                fields[6] = new xf.b_2<>("ischecked", Boolean.FALSE);
                HashMap map = yf.n_2.R(fields);
                firestore.a("deletecontents").q(map);
                return;
            }
            case 4: {
                ConnectActivity self = (ConnectActivity) this._target;
                ig.h_2.e(self, "this$0");
                ig.h_2.e(exception, "e");
                // The warning is logged before the snackbar attempt, so it is recorded even when
                // no parent view is found.
                Log.w("DeepLink", "getDynamicLink:onFailure", exception);
                View view = (ScrollView) self.findCachedViewById(R.id.member_connect_parent);
                if (view != null) {
                    Snackbar snackbar = Snackbar.make(view,
                            view.getResources().getText(R.string.member_invitation_error2), Snackbar.LENGTH_LONG);
                    if (App.customTypeface != null) {
                        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                        textView.setTypeface(App.customTypeface);
                    }
                    snackbar.show();
                }
                return;
            }
            case 5: {
                CreateAccountActivity createActivity = (CreateAccountActivity) this._target;
                ig.h_2.e(createActivity, "this$0");
                ig.h_2.e(exception, "it");
                ((ConstraintLayout) createActivity.findCachedView(R.id.createaccount_progressparent)).setVisibility(View.GONE);
                // When parentview is absent, hiding the progress layout is the only visible
                // change.
                if ((ScrollView) createActivity.findCachedView(R.id.createaccount_parentview) != null) {
                    View view = (ScrollView) createActivity.findCachedView(R.id.createaccount_parentview);
                    if (view != null) {
                        Snackbar snackbar = Snackbar.make(view,
                                view.getResources().getText(R.string.settings_createaccount_error2), Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null) {
                            TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                            textView.setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                }
                return;
            }
            default: {
                ((w9.j_2) this._target).a(exception);
                return;
            }
        }
    }
}
