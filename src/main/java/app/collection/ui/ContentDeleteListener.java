/*
 * Handles the task that CollectionDeleteListener chains after a successful first step. A
 * successful task needs no further work here. A failed one produces the same record
 * CollectionDeleteListener writes on its own failure: type collectionimage, the couple and user
 * ids, the collection id, the activity's savedImageUrl, an offset-adjusted mdate and ischecked
 * false. That record is passed to the reference named deletecontents.
 */
package app.collection.ui;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.collection.ViewCollectionActivity;

import app.callback3.LuvdaHelpers;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;

import ig.Intrinsics;

import w9.OnCompleteListener;
import w9.Task;

import kotlin.Pair;

public final class ContentDeleteListener implements OnCompleteListener {
    public final ViewCollectionActivity activity;

    public ContentDeleteListener(ViewCollectionActivity viewCollectionActivity, long l) {
        this.activity = viewCollectionActivity;
    }

    @Override
    public final void onComplete(Task task) {
        ViewCollectionActivity viewCollectionActivity = this.activity;
        int n = ViewCollectionActivity.VIEW_MODE_VIEW;
        Intrinsics.e((Object)viewCollectionActivity, "this$0");
        Intrinsics.e((Object)task, "task2");
        if (!task.s()) {
            FirebaseFirestore firebaseFirestore = FirebaseFirestore.b();
            // Field values are read from the activity when the task completes, so they reflect its
            // state then, not when the task started.
            Pair[] pairArray = new Pair[]{new Pair("type", "collectionimage"), new Pair("coupleid", MainActivity.Companion.getCoupleId()), new Pair("contentid", viewCollectionActivity.collection.id), new Pair("url", viewCollectionActivity.savedImageUrl), new Pair("userid", MainActivity.Companion.getUserId()), new Pair("mdate", LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()), new Pair("ischecked", false)};
            firebaseFirestore.a("deletecontents").q(yf.n_2.R(pairArray));
        }
    }
}
