/*
 * Reacts to the completion of a task started on the media reference held in mediaRef. On success
 * it takes the long field b from the task result and registers a ContentDeleteListener carrying
 * that value on what mediaRef.e() returns, which chains a second step. On failure it builds a
 * record describing the collection image and passes it to the reference named deletecontents, with
 * the same fields that ContentDeleteListener uses.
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

public final class CollectionDeleteListener implements OnCompleteListener {
    public final yd.k_2 mediaRef;
    public final ViewCollectionActivity activity;

    public CollectionDeleteListener(yd.k_2 mediaRef, ViewCollectionActivity viewCollectionActivity) {
        this.mediaRef = mediaRef;
        this.activity = viewCollectionActivity;
    }

    @Override
    public final void onComplete(Task task) {
        yd.k_2 ref;
        ViewCollectionActivity viewCollectionActivity;
        ref = this.mediaRef;
        viewCollectionActivity = this.activity;
        int n = ViewCollectionActivity.VIEW_MODE_VIEW;
        Intrinsics.e((Object)ref, "$ref");
        Intrinsics.e((Object)viewCollectionActivity, "this$0");
        Intrinsics.e((Object)task, "task");
        if (task.s()) {
            long l = ((yd.j_2)task.o()).b;
            ref.e().d((OnCompleteListener)new ContentDeleteListener(viewCollectionActivity, l));
        } else {
            FirebaseFirestore firebaseFirestore = FirebaseFirestore.b();
            // mdate is the device clock shifted by LuvdaHelpers.timeOffset when that offset is
            // nonzero; with an offset of 5000 ms the stored date is five seconds ahead of device
            // time. ischecked always starts as false.
            Pair[] pairArray = new Pair[]{new Pair("type", "collectionimage"), new Pair("coupleid", MainActivity.Companion.getCoupleId()), new Pair("contentid", viewCollectionActivity.collection.id), new Pair("url", viewCollectionActivity.savedImageUrl), new Pair("userid", MainActivity.Companion.getUserId()), new Pair("mdate", LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()), new Pair("ischecked", false)};
            firebaseFirestore.a("deletecontents").q(yf.n_2.R(pairArray));
        }
    }
}
