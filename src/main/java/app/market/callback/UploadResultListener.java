/*
 * Completion listener whose kind field picks one of two flows, with first and second holding the
 * objects that flow needs. Kind 0 serves the challenge screen: on task.s() true it reads the
 * result as a Uri and adds a challenges document, otherwise it hides progress and shows an error.
 * Any other kind serves the profile screen: it continues with a TaskCallback, or clears isSaving
 * and shows an error.
 */
package app.market.callback;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.market.ChallengeActivity;
import com.jallavo.android.luvda.market.ChallengeUpdateHandler;
import com.jallavo.android.luvda.setting.ProfileActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback.TaskCallback;
import app.callback3.LuvdaHelpers;
import app.callbacks.MultiActivityFailureHandler;
import app.model.SuccessDispatcher;
import ig.Intrinsics;
import w9.OnCompleteListener;
import w9.Task;
import kotlin.Pair;

import java.util.Date;
import java.util.HashMap;

public final class UploadResultListener implements OnCompleteListener {
    /**
     * 0 selects the challenge branch and every other value falls to the profile branch, so a new
     * flow needs its own case before default.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The parameter order (first, kind, second) differs from the field order. Callers pass the
     * activity or media reference first, as ChallengeUploadFailureListener does.
     */
    public UploadResultListener(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0: {
                ChallengeActivity challengeActivity = (ChallengeActivity) this.first;
                FirebaseFirestore firestore = (FirebaseFirestore) this.second;
                Intrinsics.e(challengeActivity, "this$0");
                Intrinsics.e(firestore, "$db");
                Intrinsics.e(task, "task2");
                if (task.s()) {
                    // The task result is cast to Uri, so this branch fits only a task whose result
                    // is a Uri. Its string form is stored as imageurl.
                    String imageUrl = ((Uri) task.o()).toString();
                    Intrinsics.d(imageUrl, "task2.result.toString()");
                    Pair[] pairArr = new Pair[5];
                    MainActivity.Companion mainHelper = MainActivity.Companion;
                    pairArr[0] = new Pair("userid", MainActivity.Companion.getUserId());
                    pairArr[1] = new Pair("challengeid", challengeActivity.challengeId);
                    // A non-zero LuvdaHelpers.timeOffset shifts the device clock; for example, an
                    // offset of 5000 dates the entry five seconds after
                    // System.currentTimeMillis().
                    Date date = LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
                    pairArr[2] = new Pair("mdate", date);
                    pairArr[3] = new Pair("imageurl", imageUrl);
                    // The entry takes the activity's current challengeId, so that field must be
                    // set before the upload starts.
                    pairArr[4] = new Pair("checked", 1L);
                    HashMap entry = yf.n_2.R(pairArr);
                    Task addTask = firestore.a("challenges").q(entry);
                    ChallengeUpdateHandler updateHandler = new ChallengeUpdateHandler(challengeActivity);
                    // The add task gets a SuccessDispatcher wrapping ChallengeUpdateHandler, and a
                    // MultiActivityFailureHandler with code 6 bound to the activity.
                    addTask.i(new SuccessDispatcher(updateHandler, 16)).g(new MultiActivityFailureHandler(6, challengeActivity));
                } else {
                    // Same error path as in ChallengeUploadFailureListener: hide the overlay and
                    // show a long Snackbar on the app bar when those views exist.
                    if ((ConstraintLayout) challengeActivity.findCachedViewById(R.id.challenge_progressparent) != null) {
                        ((ConstraintLayout) challengeActivity.findCachedViewById(R.id.challenge_progressparent)).setVisibility(View.GONE);
                    }
                    if ((AppBarLayout) challengeActivity.findCachedViewById(R.id.challenge_appbarlayout) != null) {
                        View appBarLayout = (AppBarLayout) challengeActivity.findCachedViewById(R.id.challenge_appbarlayout);
                        if (appBarLayout != null) {
                            Snackbar i = Snackbar.make(appBarLayout, appBarLayout.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);
                            if (App.customTypeface != null) {
                                ((TextView) i.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                            }
                            i.show();
                        }
                    }
                }
                return;
            }
            default: {
                yd.k_2 mediaRef = (yd.k_2) this.first;
                ProfileActivity profileActivity = (ProfileActivity) this.second;
                int defaultStatus = ProfileActivity.defaultCode;
                Intrinsics.e(mediaRef, "$mediaRef");
                Intrinsics.e(profileActivity, "this$0");
                Intrinsics.e(task, "task");
                if (task.s()) {
                    // This mirrors the challenge flow: it calls mediaRef.g().d with a TaskCallback
                    // of kind 1 bound to the ProfileActivity.
                    mediaRef.g().d(new TaskCallback(1, profileActivity));
                } else {
                    // isSaving is cleared on failure, so the profile screen is not left in the
                    // uploading state.
                    profileActivity.isSaving = false;
                    ((ConstraintLayout) profileActivity.findViewCached(R.id.profile_progressparent)).setVisibility(View.GONE);
                    // The Snackbar is anchored on the profile card and is skipped when that view
                    // is absent.
                    View profileParent = (MaterialCardView) profileActivity.findViewCached(R.id.profile_parent);
                    if (profileParent != null) {
                        Snackbar snackbar = Snackbar.make(profileParent, profileParent.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                }
                return;
            }
        }
    }
}
