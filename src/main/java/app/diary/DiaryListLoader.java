/*
 * Turns a Firestore QuerySnapshot of comment documents into Comment objects on a
 * ViewDiaryActivity, then refreshes the comment list and stops the pull-to-refresh spinner. A null
 * content or muserid becomes an empty string. A missing mdate becomes the current time, shifted by
 * LuvdaHelpers.timeOffset when that offset is non-zero. A document is added only when the check on
 * both strings passes. Each one is inserted at the front of activity.comments, so documents A, B,
 * C read in that order end up as C, B, A, ahead of anything the list already held.
 */
package app.diary;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback3.LuvdaHelpers;
import app.model.Comment;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;

import hg.Function1;
import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public final class DiaryListLoader extends Lambda implements Function1 {
    public final ViewDiaryActivity $activity;

    public DiaryListLoader(ViewDiaryActivity viewDiaryActivity) {
        super(1);
        this.$activity = viewDiaryActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Goes over every document; an empty snapshot still refreshes the adapter and the spinner.
        Iterator it = ((QuerySnapshot) obj).iterator();
        while (it.hasNext()) {
            DocumentSnapshot document = (DocumentSnapshot) it.next();
            String content = document.h("content");
            if (content == null) {
                content = "";
            }
            String str = content;
            String userId = document.h("muserid");
            if (userId == null) {
                userId = "";
            }
            Date date = document.e("mdate");
            if (date == null) {
                if (LuvdaHelpers.timeOffset != 0L) {
                    date = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                } else {
                    date = new Date();
                }
            }
            if (!pg.h_2.X(str) && !pg.h_2.X(userId)) {
                ArrayList<Comment> arrayList = this.$activity.comments;
                String id = document.f();
                Intrinsics.d(id, "document.id");
                arrayList.add(0, new Comment(id, str, userId, date));
            }
        }
        // commentAdapter has to be set on the activity before this callback runs; a null adapter
        // reaches the throw below.
        RecyclerView.Adapter adapter = this.$activity.commentAdapter;
        if (adapter == null) {
            Intrinsics.i("adapterComment");
            throw null;
        }
        adapter.notifyDataSetChanged();
        // The swipe layout is looked up through findViewByIdCached, and its refreshing state is
        // cleared only when the lookup returns a view.
        if ((SwipeRefreshLayout) this.$activity.findViewByIdCached(R.id.viewdiary_swipe) != null) {
            ((SwipeRefreshLayout) this.$activity.findViewByIdCached(R.id.viewdiary_swipe)).setRefreshing(false);
        }
        return Unit.INSTANCE;
    }
}
