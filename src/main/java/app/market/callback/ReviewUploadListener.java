/*
 * Completion step that chains the review save. When the task's s() check holds, it calls g() on
 * the stored mediaRef and attaches a ReviewRecordWriter to the returned task through d(), passing
 * on the version, activity and Firestore instance. Otherwise it shows the same failure feedback as
 * ReviewRecordWriter: the review progress overlay is hidden and a long Snackbar shows the common
 * error text.
 */
package app.market.callback;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.market.ReviewActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import w9.OnCompleteListener;
import w9.Task;

public final class ReviewUploadListener implements OnCompleteListener {

    /**
     * Only g() is called on it. The version, activity and db are simply forwarded to
     * ReviewRecordWriter.
     */
    public final yd.k_2 mediaRef;
    public final long version;
    public final ReviewActivity activity;
    public final FirebaseFirestore db;

    public ReviewUploadListener(yd.k_2 mediaRef, ReviewActivity activity, long version, FirebaseFirestore db) {
        this.mediaRef = mediaRef;
        this.activity = activity;
        this.version = version;
        this.db = db;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.s()) {
            // once the upload is done, fetch the download location and store the review record
            Task download = this.mediaRef.g();
            download.d(new ReviewRecordWriter(this.version, this.activity, this.db));
        } else {
            if (this.activity.findCachedView(R.id.review_progressparent) != null) {
                ((ConstraintLayout) this.activity.findCachedView(R.id.review_progressparent)).setVisibility(View.GONE);
            }
            if (this.activity.findCachedView(R.id.review_appbarlayout) != null) {
                AppBarLayout appBarLayout = (AppBarLayout) this.activity.findCachedView(R.id.review_appbarlayout);
                if (appBarLayout != null) {
                    Snackbar snackbar = Snackbar.make(appBarLayout, appBarLayout.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);

                    // The Snackbar text gets the custom typeface only when App.customTypeface is
                    // set, and otherwise keeps the default font.
                    if (App.customTypeface != null) {
                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                    }

                    snackbar.show();
                }
            }
        }
    }
}
