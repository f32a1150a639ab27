/*
 * Handles the first query result for a diary's comments, then switches to live updates. It stops
 * the swipe-refresh spinner and turns each document with non-blank content and muserid into a
 * Comment inserted at the front of ViewDiaryActivity.comments. It then refreshes the adapter and,
 * in view mode 1, schedules a delayed task. Last, it removes any earlier diaryListener and
 * registers a CommentListener on the diary's comments collection, keyed by the date of the comment
 * at index 0. The order matters: the list must be filled before the listener starts, and only one
 * listener stays registered.
 */
package app.diary;

import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.DelayedTask;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback3.LuvdaHelpers;
import app.model.Comment;
import app.model.Diary;

import android.support.v4.media.FirestoreHelper;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Date;
import java.util.Iterator;

public final class DiarySnapshotHandler extends Lambda<Unit> implements Function1<QuerySnapshot, Unit> {
    public final ViewDiaryActivity activity;
    public final FirebaseFirestore firestore;

    public DiarySnapshotHandler(ViewDiaryActivity viewDiaryActivity, FirebaseFirestore firebaseFirestore) {
        super(1);
        this.activity = viewDiaryActivity;
        this.firestore = firebaseFirestore;
    }

    @Override
    public final Unit invoke(QuerySnapshot querySnapshot) {
        // The refresh layout may be absent from the layout, so it is only stopped when found.
        if (((SwipeRefreshLayout) this.activity.findViewByIdCached(R.id.viewdiary_swipe)) != null) {
            ((SwipeRefreshLayout) this.activity.findViewByIdCached(R.id.viewdiary_swipe)).setRefreshing(false);
        }
        Date date = new Date(0);
        Iterator<? extends QueryDocumentSnapshot> it = querySnapshot.iterator();
        while (it.hasNext()) {
            DocumentSnapshot next = it.next();
            String strH = next.getString("content");
            if (strH == null) {
                strH = "";
            }
            String strH2 = next.getString("muserid");
            if (strH2 == null) {
                strH2 = "";
            }
            // Missing dates get the device clock plus LuvdaHelpers.timeOffset, the same fallback
            // CommentListener uses.
            Date dateE = next.getDate("mdate");
            if (dateE == null) {
                if (LuvdaHelpers.timeOffset != 0) {
                    dateE = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                } else {
                    dateE = new Date();
                }
            }
            if (!StringsKt.isBlank(strH) && !StringsKt.isBlank(strH2)) {
                String strF = next.getId();
                Intrinsics.checkNotNullExpressionValue(strF, "document.id");
                Comment comment = new Comment(strF, strH, strH2, dateE);
                // Inserting at index 0 reverses the snapshot order: documents A, B, C end up as C,
                // B, A.
                this.activity.comments.add(0, comment);
                if (date.compareTo(comment.mdate) < 0) {
                    date = comment.mdate;
                }
            }
        }
        RecyclerView.Adapter adapter = this.activity.commentAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterComment");
            throw null;
        }
        adapter.notifyDataSetChanged();
        if ((!this.activity.comments.isEmpty()) && this.activity.viewMode == 1) {
            // Scheduled only when comments exist and viewMode is 1, with a 100 ms delay on the
            // main looper.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(4, this.activity), 100L);
        }
        // Dropping the previous registration keeps a second load from leaving two listeners that
        // both mutate the list.
        ListenerRegistration registration = this.activity.diaryListener;
        if (registration != null) {
            registration.remove();
        }
        this.activity.diaryListener = null;
        // listen only for comments newer than the newest one already loaded
        if (!this.activity.comments.isEmpty()) {
            // Because of the front insertion, index 0 holds the comment built from the last
            // document of this snapshot.
            date = this.activity.comments.get(0).mdate;
        } else {
            // With no comments the query starts from the epoch.
            date = new Date(0);
        }
        ViewDiaryActivity viewDiaryActivity = this.activity;
        CollectionReference couples = this.firestore.collection("couples");
        CollectionReference diaries = FirestoreHelper.h(couples, "diaries");
        Diary diary = this.activity.diary;
        if (diary == null) {
            // diary must be initialised before this runs, or this throws.
            Intrinsics.throwUninitializedPropertyAccessException("oDiary");
            throw null;
        }
        // The query targets the comments subcollection of this diary's document and is built with
        // this date before the listener is attached.
        Query query = diaries.document(diary.diaryId).collection("comments").o(date);
        viewDiaryActivity.diaryListener = query.addSnapshotListener(new CommentListener(this.activity));
        return Unit.INSTANCE;
    }
}
