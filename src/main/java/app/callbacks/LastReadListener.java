package app.callbacks;

import chat.ChatAdapter;
import java.util.Date;

public final class LastReadListener implements tc.h_2 {
    public final ChattingFragment fragment;

    public LastReadListener(ChattingFragment fragment) {
        this.fragment = fragment;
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
