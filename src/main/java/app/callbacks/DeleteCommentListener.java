/*
 * Handles the delete button of a dialog for one chat comment. For the current user's comment it
 * deletes couples/<coupleId>/chattings/<commentId> in Firestore. On success the outcome goes on
 * the main thread to CommentRemover through ResultForwarder; on failure it goes to
 * FailureHandler3. For another user's comment it removes the item from the fragment's comments
 * list, its adapter and the local database, then passes any image references of the message to
 * deleteChatImage.
 */
package app.callbacks;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;

import app.model.ChatMessage;
import app.model.DiaryDatabase;
import app.model.ResultForwarder;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeleteCommentListener implements DialogInterface.OnClickListener {

    public final ChatMessage comment;

    public final String commentId;

    public final ChattingFragment owner;

    public DeleteCommentListener(ChatMessage chatMessage, String str, ChattingFragment chattingFragment) {
        this.comment = chatMessage;
        this.commentId = str;
        this.owner = chattingFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FirebaseFirestore firestore;
        ChatMessage oComment = this.comment;
        String commentid = this.commentId;
        ChattingFragment fragment = this.owner;
        firestore = FirebaseFirestore.getInstance();
        // The author's own comment is deleted on the server; any other comment is only removed locally.
        if (Intrinsics.areEqual(MainActivity.Companion.getUserId(), oComment.userId)) {
            Task<Void> task = firestore.collection("couples").document(MainActivity.Companion.getCoupleId()).collection("chattings").document(commentid).delete();
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ResultForwarder(new CommentRemover(fragment, commentid), 12)).addOnFailureListener(new FailureHandler3(0, fragment));
            return;
        }
        // Linear search for the first comment whose msgId equals commentid: with ids a, b, c and
        // commentid b, indexOf ends at 1. With no match it becomes -1 and nothing is removed.
        Iterator<ChatMessage> it = fragment.comments.iterator();
        int indexOf = 0;
        while (true) {
            if (!it.hasNext()) {
                indexOf = -1;
                break;
            } else if (Intrinsics.areEqual(it.next().msgId, commentid)) {
                break;
            } else {
                indexOf++;
            }
        }
        if (indexOf >= 0) {
            Object remove = fragment.comments.remove(indexOf);
            ChatMessage chatMessage = (ChatMessage) remove;
            RecyclerView.Adapter adapter = fragment.adapter;
            // The same index is notified right after removal, so the adapter stays aligned with
            // comments.
            adapter.notifyItemRemoved(indexOf);
            // chatDb may be null; then only the in-memory list and adapter change.
            DiaryDatabase diaryDatabase = fragment.chatDb;
            if (diaryDatabase != null) {
                diaryDatabase.deleteChatting(commentid);
            }
            // Types 1 and 2 keep the image reference in content. Type 4 keeps two, in extra2 and
            // extra3, which are deleted only when the first carriage-return-separated field of
            // extra1 is 0: for extra1 of 0, CR, x both are deleted, and for 1, CR, x it returns
            // early.
            long type = chatMessage.type;
            if (type == 1 || type == 2) {
                fragment.deleteChatImage(chatMessage.content);
            } else if (type == 4) {
                List<String> parts = StringsKt.split(chatMessage.extra1, new String[]{"\r"}, false, 0);
                if (parts.isEmpty() || !Intrinsics.areEqual(parts.get(0), "0")) {
                    return;
                }
                fragment.deleteChatImage(chatMessage.extra2);
                fragment.deleteChatImage(chatMessage.extra3);
            }
        }
    }
}
