package app.callbacks;

import chat.ChatAdapter;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import java.util.Date;

/**
 * Two callbacks. Made with the fragment it watches the partner's `lastread_chat`; made with kind 1
 * and a Date it completes the write of the user's own `lastread_chat`, like DeferredTaskListener
 * kind 0 does for the alarm list.
 */
public final class LastReadListener implements tc.h_2, w9.OnCompleteListener<Void> {
    public final ChattingFragment fragment;
    public final int kind;
    public final Object target;

    public LastReadListener(ChattingFragment fragment) {
        this.fragment = fragment;
        this.kind = 0;
        this.target = null;
    }

    public LastReadListener(int kind, Object target) {
        this.fragment = null;
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 1: the chat's read date is kept, whatever the write's outcome, and the chat tab's badge
     * is removed when a MainActivity instance is active.
     */
    @Override
    public final void onComplete(w9.Task<Void> task) {
        if (this.kind == 1) {
            MainActivity.chattingMdate = (Date) this.target;
            MainActivity mainActivity = MainActivity.activeInstance;
            if (mainActivity == null) {
                return;
            }
            mainActivity.removeNavBadge(R.id.navigation_chatting);
        }
    }

    /**
     * Reacts to changes of `lastread_chat`. Errors, missing snapshots and a missing field are all
     * ignored.
     */
    @Override
    public final void a(Object obj, com.google.firebase.firestore.c_2 error) {
        ChattingFragment fragment = this.fragment;
        tc.g_2 documentSnapshot = (tc.g_2) obj;
        String str = ChattingFragment.draftMessage;
        ig.h_2.e(fragment, "this$0");
        if (error == null && documentSnapshot != null) {
            tc.j_2 field = tc.j_2.a("lastread_chat");
            yc.g_2 document = documentSnapshot.c;
            if (document != null && document.h(field.a) != null) {
                Date date = documentSnapshot.e("lastread_chat");
                // The adapter is redrawn only when the date actually changes. The adapter must be
                // set before the first change arrives, or the else branch throws.
                if (date != null && !ig.h_2.a(fragment.deleteCutoffDate, date)) {
                    fragment.deleteCutoffDate = date;
                    ChatAdapter chatAdapter = fragment.adapter;
                    if (chatAdapter != null) {
                        chatAdapter.lastSeen = date;
                        chatAdapter.notifyDataSetChanged();
                    } else {
                        ig.h_2.i("adapter");
                        throw null;
                    }
                }
            }
        }
    }
}
