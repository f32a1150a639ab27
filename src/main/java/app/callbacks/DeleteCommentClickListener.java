/*
 * Dialog button listener that builds a reference from the "couples" collection, MainActivity's
 * couple id, the "chattings" collection and the stored comment id, then starts a task from it.
 * RemoveEverythingItem, built from the stored index, activity and comment id and wrapped in
 * NavigationForwardingConsumer, is attached through the task's h method. ErrorResultHandler with
 * the activity is attached through g.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.EverythingActivity;
import com.jallavo.android.luvda.main.chatting.RemoveEverythingItem;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.jvm.internal.Intrinsics;
import app.callback.NavigationForwardingConsumer;

public final class DeleteCommentClickListener implements DialogInterface.OnClickListener
{
    public final String commentid;
    public final EverythingActivity activity;
    public final int index;

    public DeleteCommentClickListener(int index, EverythingActivity activity, String commentid) {
        this.commentid = commentid;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is never read, so every button wired to this listener runs the same
        // action.
        String commentid = this.commentid;
        EverythingActivity activity = this.activity;
        int index = this.index;
        Intrinsics.checkNotNullParameter(commentid, "$commentid");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        tc.b_2 couples = FirebaseFirestore.b().a("couples");
        MainActivity.Companion companion = MainActivity.Companion;
        w9.i_2<Void> deleteTask = couples.r(MainActivity.Companion.getCoupleId()).c("chattings").r(commentid).d();
        RemoveEverythingItem removeItem = new RemoveEverythingItem(index, activity, commentid);
        NavigationForwardingConsumer successListener = new NavigationForwardingConsumer(removeItem, 6);
        // The cast throws ClassCastException if the returned task is not a w9.z.
        w9.z task = (w9.z) deleteTask;
        task.h(w9.k_2.a, successListener);
        task.g(new ErrorResultHandler(1, activity));
    }
}
