/*
 * Handles completion of the task passed to onComplete. When s() holds, its o() result is cast to a
 * Uri and turned into an image URL string. That string, the current user id, the version, a
 * timestamp and a checked value of 1 go into a map handed to db.a("reviews").q. The returned task
 * gets a SuccessDispatcher wrapping ReviewInfoHandler and a MultiActivityFailureHandler. Otherwise
 * the review progress overlay is hidden and a long Snackbar shows the common error text, in the
 * app's custom typeface when one is set.
 */
package app.market.callback;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.market.ReviewActivity;
import com.jallavo.android.luvda.market.ReviewInfoHandler;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callbacks.MultiActivityFailureHandler;
import app.model.SuccessDispatcher;
import app.callback3.LuvdaHelpers;
import w9.OnCompleteListener;
import w9.Task;
import kotlin.Pair;

import java.util.Date;
import java.util.HashMap;

public final class ReviewRecordWriter implements OnCompleteListener {

    /**
     * Written as-is into the record under the version key.
     */
    public final long version;
    public final FirebaseFirestore db;
    public final ReviewActivity activity;

    public ReviewRecordWriter(long version, ReviewActivity activity, FirebaseFirestore db) {
        this.version = version;
        this.db = db;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task2) {
        if (task2.s()) {
            String imageUrl = ((Uri) task2.o()).toString();
            // Example for mdate: a timeOffset of 5000 stores a Date 5000 ms ahead of the device
            // clock, and zero stores the plain current time.
            Pair[] pairs = {
                    new Pair("userid", MainActivity.Companion.getUserId()),
                    new Pair<>("version", version),
                    // corrected by the known clock offset when there is one
                    new Pair<>("mdate", LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()),
                    new Pair<>("imageurl", imageUrl),
                    new Pair<>("checked", 1L)
            };
            HashMap map = yf.n_2.R(pairs);
            Task addRecord = db.a("reviews").q(map);
            ReviewInfoHandler successHandler = new ReviewInfoHandler(activity);
            addRecord.i(new SuccessDispatcher(successHandler, 18)).g(new MultiActivityFailureHandler(7, activity));
        } else {
            // Each view lookup is null-checked first, so a layout without these ids skips that
            // step instead of crashing.
            if (activity.findCachedView(R.id.review_progressparent) != null) {
                ((ConstraintLayout) activity.findCachedView(R.id.review_progressparent)).setVisibility(View.GONE);
            }
            if (activity.findCachedView(R.id.review_appbarlayout) != null) {
                AppBarLayout appBarLayout = (AppBarLayout) activity.findCachedView(R.id.review_appbarlayout);
                if (appBarLayout != null) {
                    Snackbar snackbar = Snackbar.make(appBarLayout, appBarLayout.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);

                    if (App.customTypeface != null) {
                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                    }

                    snackbar.show();
                }
            }
        }
    }
}
