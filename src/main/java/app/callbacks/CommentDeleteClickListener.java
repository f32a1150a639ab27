/*
 * Handles the confirm button of a delete dialog by removing document commentId from
 * couples/<couple id>/chattings in Firestore. kind decides the screen: 0 treats owner as a
 * BalanceActivity, and any other value treats it as a KudosActivity. Both paths attach the
 * matching removal step (RemoveBalanceItem or RemoveKudosItem, given index and commentId) through
 * a ForwardingSuccessListener. They also attach a FailureHandler2 whose kind shows the generic
 * error snackbar on that same screen.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.BalanceActivity;
import com.jallavo.android.luvda.main.chatting.KudosActivity;
import com.jallavo.android.luvda.main.chatting.RemoveBalanceItem;
import com.jallavo.android.luvda.main.chatting.RemoveKudosItem;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback.ForwardingSuccessListener;

public final class CommentDeleteClickListener implements DialogInterface.OnClickListener {
    /**
     * Only 0 selects the balance path; every other value falls to the kudos path. It also decides
     * the type owner is cast to.
     */
    public final int kind;
    public final String commentId;
    public final f.d_2 owner;
    /**
     * Position passed unchanged to RemoveBalanceItem or RemoveKudosItem, together with commentId.
     */
    public final int index;

    public CommentDeleteClickListener(String commentId, f.d_2 owner, int index, int kind) {
        this.kind = kind;
        this.commentId = commentId;
        this.owner = owner;
        this.index = index;
    }

    // Deletes the comment from the couple's chat collection
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                {
                    // owner must really be a BalanceActivity for kind 0, or the cast throws
                    // ClassCastException.
                    final BalanceActivity balanceActivity = (BalanceActivity) this.owner;
                    ig.h_2.e(this.commentId, "$commentid");
                    ig.h_2.e(balanceActivity, "this$0");
                    tc.b_2 couples = FirebaseFirestore.b().a("couples");
                    MainActivity.Companion mainHelper = MainActivity.Companion;
                    // The couple id is read from MainActivity.Companion when the button is
                    // clicked, not when the listener is built.
                    w9.i_2<Void> deleteTask = couples.r(MainActivity.Companion.getCoupleId()).c("chattings").r(this.commentId).d();
                    w9.z task = (w9.z) deleteTask;
                    task.h(w9.k_2.a, new ForwardingSuccessListener(new RemoveBalanceItem(balanceActivity, this.index, this.commentId), 5));
                    // FailureHandler2 kind 0 reports a failed delete with the common_error1
                    // snackbar on balance_mainparent.
                    task.g(new FailureHandler2(0, balanceActivity));
                    return;
                }
            default:
                // Any kind other than 0 lands here, so owner must then be a KudosActivity.
                final KudosActivity kudosActivity = (KudosActivity) this.owner;
                ig.h_2.e(this.commentId, "$commentid");
                ig.h_2.e(kudosActivity, "this$0");
                tc.b_2 couples = FirebaseFirestore.b().a("couples");
                MainActivity.Companion mainHelper = MainActivity.Companion;
                w9.i_2<Void> deleteTask = couples.r(MainActivity.Companion.getCoupleId()).c("chattings").r(this.commentId).d();
                w9.z task = (w9.z) deleteTask;
                task.h(w9.k_2.a, new ForwardingSuccessListener(new RemoveKudosItem(kudosActivity, this.index, this.commentId), 13));
                // FailureHandler2 kind 4 shows the same error snackbar, but on kudos_mainparent.
                task.g(new FailureHandler2(4, kudosActivity));
                return;
        }
    }
}
