/*
 * Handles completion of a task tied to a challenge's media reference. When task.s() returns true,
 * it calls mediaRef.g().d with an UploadResultListener of kind 0, which hands the
 * ChallengeActivity and Firestore instance on to the step that saves the challenge entry.
 * Otherwise it hides the challenge progress overlay and shows a long error Snackbar on the app
 * bar.
 */
package app.market.callback;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.market.ChallengeActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import ig.Intrinsics;
import w9.OnCompleteListener;
import w9.Task;

public final class ChallengeUploadFailureListener implements OnCompleteListener {
    public final yd.k_2 mediaRef;
    public final ChallengeActivity challengeActivity;
    public final FirebaseFirestore firestore;

    public ChallengeUploadFailureListener(yd.k_2 mediaRef, ChallengeActivity challengeActivity, FirebaseFirestore firestore) {
        this.mediaRef = mediaRef;
        this.challengeActivity = challengeActivity;
        this.firestore = firestore;
    }

    @Override
    public final void onComplete(Task task) {
        yd.k_2 mediaRef = this.mediaRef;
        ChallengeActivity challengeActivity = this.challengeActivity;
        FirebaseFirestore firebaseFirestore = this.firestore;
        Intrinsics.e(mediaRef, "$mediaRef");
        Intrinsics.e(challengeActivity, "this$0");
        Intrinsics.e(firebaseFirestore, "$db");
        Intrinsics.e(task, "task");
        if (task.s()) {
            // Kind 0 selects the challenge branch of UploadResultListener, which casts its first
            // object to ChallengeActivity and its second to FirebaseFirestore, so the arguments
            // must stay in this order.
            mediaRef.g().d(new UploadResultListener(challengeActivity, 0, firebaseFirestore));
        } else {
            // Each view is looked up and null-checked before use, so a missing progress overlay or
            // app bar is skipped rather than dereferenced.
            if ((ConstraintLayout) challengeActivity.findCachedViewById(R.id.challenge_progressparent) != null) {
                ((ConstraintLayout) challengeActivity.findCachedViewById(R.id.challenge_progressparent)).setVisibility(View.GONE);
            }
            if ((AppBarLayout) challengeActivity.findCachedViewById(R.id.challenge_appbarlayout) != null) {
                View appBarLayout = (AppBarLayout) challengeActivity.findCachedViewById(R.id.challenge_appbarlayout);
                if (appBarLayout != null) {
                    Snackbar i = Snackbar.make(appBarLayout, appBarLayout.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);
                    // When an app-wide custom typeface is set, it is applied to the Snackbar text.
                    if (App.customTypeface != null) {
                        ((TextView) i.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                    }
                    i.show();
                }
            }
        }
    }
}
