/*
 * Handles the finished review request. It hides the progress overlay and shows the review info
 * message as a long snackbar on the app bar, in the app's typeface when one is set. Then, 1.5
 * seconds later on the main thread, it runs a task built from the code 7 and the activity.
 */
package com.jallavo.android.luvda.market;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.a_2;

import hg.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ReviewInfoHandler extends Lambda<Object> implements Function1<a_2, Object> {
    public final ReviewActivity activity;
    public ReviewInfoHandler(ReviewActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(a_2 result) {
        // Each view is looked up and checked before use. A layout without the overlay or the app
        // bar skips that step, and the delayed task is still posted.
        if (activity.findCachedView(R.id.review_progressparent) != null) {
            ConstraintLayout progressBar = (ConstraintLayout) activity.findCachedView(R.id.review_progressparent);
            progressBar.setVisibility(View.GONE);
        }

        if (activity.findCachedView(R.id.review_appbarlayout) != null) {
        AppBarLayout layout = (AppBarLayout) activity.findCachedView(R.id.review_appbarlayout);
        if (layout != null) {
            Snackbar snackbar = Snackbar.make(layout, layout.getResources().getText(R.string.v300_review_info), Snackbar.LENGTH_LONG);
            if (App.customTypeface != null) {
                TextView view = snackbar.getView().findViewById(R.id.snackbar_text);
                view.setTypeface(App.customTypeface);
            }
            snackbar.show();
        } }

        new Handler(Looper.getMainLooper()).postDelayed(new androidx.biometric.g_2(7, activity), 1500);

        return Unit.INSTANCE;
    }
}
