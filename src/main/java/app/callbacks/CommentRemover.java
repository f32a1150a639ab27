/*
 * Removes one chat message, matched by msgId, from a ChattingFragment when invoked. It finds the
 * first match in the fragment's comments list, takes it out of that list and tells the adapter
 * which position went. It then deletes the stored row through chatDb and, depending on the message
 * type, asks the fragment to delete related storage files. The argument is cast to Void and
 * otherwise unused, so only the call itself matters.
 */
package app.callbacks;

import app.model.ChatMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class CommentRemover extends Lambda implements hg.Function1 {
    public final ChattingFragment fragment;
    public final String commentId;
    public CommentRemover(ChattingFragment fragment, String commentId) {
        super(1);
        this.fragment = fragment;
        this.commentId = commentId;
    }

    @Override
    public final Object invoke(Object o) {
        Void v = (Void) o;
        // 현재 항목 삭제
        int index = -1;
        // Linear search over comments: if several entries share the id, only the first is removed,
        // and if none matches, index stays -1 and nothing else happens.
        for (int i2 = 0; i2 < fragment.comments.size(); i2 ++) {
            if (Intrinsics.areEqual(fragment.comments.get(i2).msgId, commentId)) {
                index = i2;
                break;
            }
        }

        if (index >= 0) {
            ChatMessage oChat = fragment.comments.remove(index);
            // An uninitialized adapter throws here, after the item has already left the list.
            if (fragment.adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // The list removal comes first so the adapter sees the new size when told which
            // position disappeared.
            fragment.adapter.notifyItemRemoved(index);

            // 데이터베이스에서도 삭제
            if (fragment.chatDb != null) {
                // With no chatDb the message is removed only from the list shown on screen.
                fragment.chatDb.deleteChatting(commentId);
            }

            long type = oChat.type;
            // Types 1 and 2 pass content to deleteStorageFile. Type 4 passes extra2 and extra3, but
            // only when the first piece of extra1 is "0".
            if (type != 1L && type != 2L) {
                if (type == 4L) {
                    // An empty list from m0 skips deletion, and any type other than 1, 2 or 4
                    // deletes no files at all.
                    List list = pg.j_2.m0(oChat.extra1, new String[]{"\r"});
                    if (!list.isEmpty() && Intrinsics.areEqual(list.get(0), "0")) {
                        fragment.deleteStorageFile(oChat.msgId, oChat.extra2);
                        fragment.deleteStorageFile(oChat.msgId, oChat.extra3);
                    }
                }
            } else {
                fragment.deleteStorageFile(oChat.msgId, oChat.content);
            }
        }
        return Unit.INSTANCE;
    }
}
