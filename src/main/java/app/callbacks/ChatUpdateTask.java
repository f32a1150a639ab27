/*
 * Runnable with two unrelated jobs picked by kind, which each constructor fixes. Kind 0 runs for
 * the chat screen after a message arrives: it either scrolls the list to its last item or flashes
 * the incoming text in a banner, then passes a lastread_chat timestamp for the current user to the
 * chain built on the "couples" reference. Kind 1 turns encoded bytes into an entry through the
 * cache and puts it into a shared map under that entry's key. The fields are reused across kinds,
 * so threshold holds a list position for kind 0 and an index for kind 1.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback3.LuvdaHelpers;
import app.model.ChatMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class ChatUpdateTask implements Runnable {

    public final int kind;
    public final Object owner;
    public final int threshold;
    public final Serializable data;
    public final Object shared;

    public ChatUpdateTask(ChattingFragment fragment, int lastVisiblePosition, ig.s_2 ref, FirebaseFirestore db) {
        this.kind = 0;
        this.owner = fragment;
        this.threshold = lastVisiblePosition;
        this.data = ref;
        this.shared = db;
    }

    /**
     * Here threshold holds the index later passed to cache.g(), not a list position.
     */
    public ChatUpdateTask(xc.l0_2 cache, byte[] data, int id, Map loaded) {
        this.kind = 1;
        this.owner = cache;
        this.data = data;
        this.threshold = id;
        this.shared = loaded;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final ChattingFragment this$0 = (ChattingFragment) this.owner;
                int lastVisiblePosition = this.threshold;
                ig.s_2 lastMsg = (ig.s_2) this.data;
                FirebaseFirestore db = (FirebaseFirestore) this.shared;
                String draftMessage = ChattingFragment.draftMessage;
                if (((RecyclerView) this$0.findViewCached(R.id.chatting_list)) != null) {
                    RecyclerView.LayoutManager layoutManager = ((RecyclerView) this$0.findViewCached(R.id.chatting_list)).getLayoutManager();
                    LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                    if (linearLayoutManager != null) {
                        MainActivity.Companion companion = MainActivity.Companion;
                        String userId = MainActivity.Companion.getUserId();
                        ArrayList chatMessages = this$0.comments;
                        // An empty comments list gives no last message, and the sender id then
                        // falls back to the empty string.
                        ChatMessage lastChat = (ChatMessage) (chatMessages.isEmpty() ? null : chatMessages.get(chatMessages.size() - 1));
                        String lastUserId = lastChat != null ? lastChat.userId : null;
                        if (lastUserId == null) {
                            lastUserId = "";
                        }
                        final boolean isOwnMessage = Objects.equals(userId, lastUserId);
                        final int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
                        // Scrolls when the last message is the user's own or the list already
                        // shows the given position; e.g. with lastVisiblePosition 10, a last
                        // visible item of 12 scrolls, while 5 with another sender's message falls
                        // through to the banner.
                        if (isOwnMessage || lastVisible >= lastVisiblePosition) {
                            RecyclerView.LayoutManager layoutManager2 = ((RecyclerView) this$0.findViewCached(R.id.chatting_list)).getLayoutManager();
                            if (layoutManager2 != null) {
                                layoutManager2.scrollToPosition(this$0.comments.size() - 1);
                            }
                        } else if (((CharSequence) lastMsg.r).length() > 0) {
                            // the list is not at its end: show the incoming message briefly instead of scrolling
                            final String text = (String) lastMsg.r;
                            // The banner is only filled when it's not already VISIBLE (0), so a
                            // second message during the 1500 ms window keeps the first text.
                            if (((TextView) this$0.findViewCached(R.id.chatting_receivemsg)) != null
                                    && ((TextView) this$0.findViewCached(R.id.chatting_receivemsg)).getVisibility() != 0) {
                                ((TextView) this$0.findViewCached(R.id.chatting_receivemsg)).setText(text);
                                ((TextView) this$0.findViewCached(R.id.chatting_receivemsg)).setVisibility(View.VISIBLE);
                                new Handler(Looper.getMainLooper()).postDelayed(new PlaybackProgressTask(this$0, 0), 1500L);
                            }
                        }
                    }
                    // The read time is sent whenever the list view exists, even when the layout
                    // manager isn't a LinearLayoutManager.
                    xf.b_2[] pairs = new xf.b_2[1];
                    // timeOffset shifts the clock; e.g. an offset of 60000 ms stores a time one
                    // minute ahead of the device time.
                    Date currentDate = LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
                    pairs[0] = new xf.b_2<>("lastread_chat", currentDate);
                    final HashMap readData = yf.n_2.R(pairs);
                    final tc.b_2 couples = db.a("couples");
                    MainActivity.Companion companion2 = MainActivity.Companion;
                    android.support.v4.media.a_2.h(couples, "users").r(MainActivity.Companion.getUserId()).h(readData, tc.v_2.d);
                }
                return;
            }
            default: {
                final xc.l0_2 cache = (xc.l0_2) this.owner;
                byte[] encodedBytes = (byte[]) this.data;
                final int index = this.threshold;
                final Map bitmapMap = (Map) this.shared;
                zc.j_2 entry = cache.g(index, encodedBytes);
                // Puts lock on the map itself, so tasks running on several threads don't
                // interleave their writes; a repeated key replaces the earlier entry.
                synchronized (bitmapMap) {
                    bitmapMap.put(entry.a(), entry);
                }
                return;
            }
        }
    }
}
