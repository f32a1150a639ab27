/*
 * Handles the result of saving a bucket list from BucketListActivity. It always clears the
 * activity's loading flag. When task.s() returns true, it records the previous text as a history
 * entry and sends a notification map to the partner when both couple and partner ids are known. It
 * then shows a saved Snackbar and, 1.5 seconds later, runs ActionRunnable on the main thread. When
 * task.s() returns false, only the flag changes.
 */
package app.bucketlist;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.memo.BucketListActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback3.LuvdaHelpers;
import app.callbacks.ActionRunnable;
import app.model.NullableFailureReporter;
import app.model.TrueResultForwarder5;
import app.model.TypedSuccessForwarder;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.HashMap;

public final class BucketSaveCallback implements w9.d_2 {

    public final BucketListActivity activity;
    public final FirebaseFirestore db;

    public BucketSaveCallback(BucketListActivity activity, FirebaseFirestore db) {
        this.activity = activity;
        this.db = db;
    }

    @Override
    public final void a(w9.i_2 task) {
        BucketListActivity activity = this.activity;
        FirebaseFirestore db = this.db;
        int defaultFlag = BucketListActivity.POSITION;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(db, "$db");
        Intrinsics.checkNotNullParameter(task, "it");
        // Cleared before the result is checked, so the activity leaves its loading state on either
        // outcome.
        activity.loading = false;

        if (task.s()) {

            // Keep the previous text in the couple's bucket history
            if(activity.originalText.length() > 0) {
                Pair<String, Object>[] pairs = new Pair[3];
                pairs[0] = new Pair("content", activity.originalText);
                Date mdate;
                // Device time shifted by the shared timeOffset: an offset of 5000 puts the stamp
                // five seconds after the device clock. With zero, the plain new Date() gives the
                // same value.
                if(LuvdaHelpers.timeOffset != 0L) {
                    mdate = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                } else {
                    mdate = new Date();
                }
                pairs[1] = new Pair<>("mdate", mdate);
                MainActivity.Companion companion = MainActivity.Companion;
                pairs[2] = new Pair<>("muserid", MainActivity.Companion.getUserId());
                HashMap<String, Object> historyMap = MapsKt.hashMapOf(pairs);
                // The map of old text, time and user id is passed down a chain built from
                // "couples", the current couple id and "buckethistory"; nothing here observes the
                // returned result.
                db.a("couples").r(MainActivity.Companion.getCoupleId()).c("buckethistory").q(historyMap);
            }

            // Notify the partner about the change
            MainActivity.Companion companion = MainActivity.Companion;
            // Both ids must be non-empty; without a couple id or a partner id no notification map
            // is built.
            if(!MainActivity.Companion.getCoupleId().equals("") && !MainActivity.Companion.getLoverUserId().equals("")) {
                String title = activity.getString(R.string.alarm_9_title);
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.alarm_9_title)");
                String text = activity.getString(R.string.alarm_9_content);
                Intrinsics.checkNotNullExpressionValue(text, "context.getString(R.string.alarm_9_content)");
                Pair[] notificationPairs = new Pair[6];
                // Type 9 goes together with the alarm_9 title and content strings read above.
                notificationPairs[0] = new Pair("type", 9L);
                notificationPairs[1] = new Pair("contentid", "BUCKET");
                notificationPairs[2] = new Pair("userid", MainActivity.Companion.getUserId());
                notificationPairs[3] = new Pair("title", title);
                notificationPairs[4] = new Pair("content", text);
                Date notificationDate;
                if(LuvdaHelpers.timeOffset != 0L) {
                    notificationDate = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                } else {
                    notificationDate = new Date();
                }
                notificationPairs[5] = new Pair("mdate", notificationDate);
                HashMap<String, Object> notificationMap = MapsKt.hashMapOf(notificationPairs);
                // The map is passed down a chain that takes "couples" and "users", then the
                // partner's id and "notifications". The returned task gets a TypedSuccessForwarder
                // and a NullableFailureReporter.
                w9.i_2 addTask = android.support.v4.media.a_2.h(FirebaseFirestore.b().a("couples"), "users")
                        .r(MainActivity.Companion.getLoverUserId()).c("notifications").q(notificationMap);
                TrueResultForwarder5 resultForwarder = new TrueResultForwarder5(null);
                addTask.i(new TypedSuccessForwarder(0, resultForwarder)).g(new NullableFailureReporter(null, 0));
            }

            // The Snackbar appears only if the title bar view is found, and its text view gets the
            // custom typeface when one is set.
            if((ConstraintLayout)activity.findCachedView(R.id.bucketlist_titlebar) != null) {
                ConstraintLayout titleBar = (ConstraintLayout)activity.findCachedView(R.id.bucketlist_titlebar);
                if(titleBar != null) {
                    Snackbar snackbar = androidx.appcompat.widget.a_2.f(titleBar, R.string.v130_bucketlist_saved, titleBar, Snackbar.LENGTH_LONG);
                    if(App.customTypeface != null) {
                        View snackbarView = snackbar.getView().findViewById(R.id.snackbar_text);
                        TextView snackbarText = (TextView)snackbarView;
                        snackbarText.setTypeface(App.customTypeface);
                    }
                    snackbar.show();
                }
            }
            Handler handler = new Handler(Looper.getMainLooper());
            // Posted after 1500 ms so the saved message stays up first; this runs even when no
            // title bar was found.
            handler.postDelayed(new ActionRunnable(4, activity), 1500L);
        }

    }
}
