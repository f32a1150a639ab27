package app.diary;

import android.content.DialogInterface;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.CommentRemover;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback.ListenerForwarder;

/**
 * Positive button of the delete-comment dialog on the diary screen: deletes the comment document
 * of the shown diary, and CommentRemover takes the row out of the list once the delete succeeds.
 */
public final class OnDeleteCommentConfirmed implements DialogInterface.OnClickListener {
    public final int commentIndex;
    public final ViewDiaryActivity activity;
    public final String commentId;

    public OnDeleteCommentConfirmed(int commentIndex, ViewDiaryActivity activity, String commentId) {
        this.commentIndex = commentIndex;
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FirebaseFirestore.getInstance().collection("couples").document(MainActivity.Companion.getCoupleId())
                .collection("diaries").document(this.activity.diary.diaryId)
                .collection("comments").document(this.commentId).delete()
                .addOnSuccessListener(new ListenerForwarder(new CommentRemover(this.commentIndex, this.activity, this.commentId), 14));
    }
}
