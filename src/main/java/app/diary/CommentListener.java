/*
 * Keeps ViewDiaryActivity.comments in step with live Firestore changes to a diary's comments.
 * DiarySnapshotHandler registers it after the first load, so it works on the same list that
 * handler filled. Each added document with non-blank content and muserid is appended unless a
 * comment with the same id is already present. Each removed document drops the matching comment.
 * Only when something changed is the comment adapter refreshed, and after additions a delayed
 * action is posted to the main looper.
 */
package app.diary;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.callback3.LuvdaHelpers;
import app.model.Comment;

import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.google.firebase.firestore.FirebaseFirestoreException;

import f.DelayedAction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class CommentListener implements EventListener {
    public final ViewDiaryActivity activity;

    public CommentListener(ViewDiaryActivity viewDiaryActivity) {
        this.activity = viewDiaryActivity;
    }

    /**
     * Walks every change in the snapshot in order, then refreshes the list once for the whole
     * batch rather than once per change.
     */
    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException exception) {
        boolean zRemove;
        // Becomes true once any new comment is appended; it decides both the refresh and the
        // delayed action.
        boolean z = false;
        QuerySnapshot querySnapshot = (QuerySnapshot) obj;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // Errors and null snapshots are dropped silently and leave the list untouched.
        if (exception != null || querySnapshot == null) {
            return;
        }
        Iterator<DocumentChange> it = querySnapshot.getDocumentChanges().iterator();
        // Set from remove(found); found came from the list, so it is true after any removal.
        boolean zRemove2 = false;
        while (it.hasNext()) {
            DocumentChange next = it.next();
            int i = next.type;
            // 1: document added, 3: document removed
            if (i == 1) {
                String strH = next.document.getString("content");
                if (strH == null) {
                    strH = "";
                }
                String strH2 = next.document.getString("muserid");
                if (strH2 == null) {
                    strH2 = "";
                }
                // A missing mdate falls back to the device clock shifted by
                // LuvdaHelpers.timeOffset in milliseconds; for example an offset of 2000 stamps
                // the comment two seconds ahead of the local time.
                Date dateE = next.document.getDate("mdate");
                if (dateE == null) {
                    if (LuvdaHelpers.timeOffset != 0) {
                        dateE = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                    } else {
                        dateE = new Date();
                    }
                }
                // Documents whose content or muserid is blank are neither added nor checked for
                // duplicates.
                if (!StringsKt.isBlank(strH) && !StringsKt.isBlank(strH2)) {
                    // Linear search by document id, so a change for a comment already in the list
                    // does not add it twice.
                    Iterator<Comment> commentIterator = this.activity.comments.iterator();
                    Comment found;
                    while (true) {
                        if (!commentIterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = commentIterator.next();
                        if (Intrinsics.areEqual((Object) found.commentid, (Object) next.document.getId())) {
                            break;
                        }
                    }
                    if (found == null) {
                        ArrayList<Comment> arrayList = this.activity.comments;
                        String strF = next.document.getId();
                        Intrinsics.checkNotNullExpressionValue(strF, "dc.document.id");
                        // New comments go to the end of the list.
                        arrayList.add(new Comment(strF, strH, strH2, dateE));
                        z = true;
                    }
                }
            } else if (i == 3) {
                // Removal uses the same id search; a removed document that was never in the list
                // changes nothing.
                Iterator<Comment> commentIterator = this.activity.comments.iterator();
                Comment found;
                while (true) {
                    if (!commentIterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = commentIterator.next();
                    if (Intrinsics.areEqual((Object) found.commentid, (Object) next.document.getId())) {
                        break;
                    }
                }
                if (found != null) {
                    zRemove = this.activity.comments.remove(found);
                    zRemove2 = zRemove;
                }
            }
        }
        // No addition and no removal means no adapter refresh.
        if (!z && !zRemove2) {
            return;
        }
        // commentAdapter must be set before the first event arrives, or this throws.
        RecyclerView.Adapter adapter = this.activity.commentAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterComment");
            throw null;
        }
        adapter.notifyDataSetChanged();
        // Posted with a 500 ms delay and only after additions; removals alone only refresh the
        // list.
        if (z && (!this.activity.comments.isEmpty())) {
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(2, this.activity), 500L);
        }
    }
}
