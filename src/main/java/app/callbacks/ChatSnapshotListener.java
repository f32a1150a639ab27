/*
 * Applies a batch of Firestore document changes to a chat fragment's message list, its local chat
 * database and its RecyclerView adapter. Changes with code 1 build a ChatMessage from the document
 * fields and insert it once per document id. Changes with code 2 copy the extra fields onto the
 * matching message and the database row. Nothing happens when an exception is passed or the
 * snapshot is null. When the batch inserted anything, the adapter is fully refreshed and a
 * ChatUpdateTask is posted to the main thread 500 ms later.
 */
package app.callbacks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.callback3.LuvdaHelpers;
import app.model.ChatMessage;
import app.model.DiaryDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.Iterator;

public final class ChatSnapshotListener implements tc.h_2 {
    public final ChattingFragment activity;
    public final FirebaseFirestore firestore;

    public ChatSnapshotListener(ChattingFragment chattingFragment, FirebaseFirestore firebaseFirestore) {
        this.activity = chattingFragment;
        this.firestore = firebaseFirestore;
    }

    @Override
    public final void a(Object obj, com.google.firebase.firestore.c_2 exception) {
        ChattingFragment this$0 = this.activity;
        FirebaseFirestore $db = this.firestore;
        tc.t_2 snapshot = (tc.t_2) obj;
        ig.h_2.e(this$0, "this$0");
        ig.h_2.e($db, "$db");
        if (exception == null && snapshot != null) {
            // This is the index of the last message before the batch: 4 for five messages, or -1
            // for an empty list. It is passed on to ChatUpdateTask.
            int itemCount = this$0.comments.size() - 1;
            ig.s_2 objectRef = new ig.s_2<>();
            String str = "";
            // Holds the content of the most recently inserted message of type 0 or 9, and stays
            // empty if there is none. It is shared with ChatUpdateTask through the reference
            // object.
            objectRef.r = str;
            boolean isInsertedData = false;
            for (tc.c_2 dc : snapshot.d()) {
                int changeType = dc.a;
                if (changeType == 1) {
                    Number l = dc.b.g("type");
                    if (l == null) {
                        l = 0L;
                    }
                    long type = l.longValue();
                    String content = dc.b.h("content");
                    if (content == null) {
                        content = "";
                    }
                    String muserid = dc.b.h("muserid");
                    if (muserid == null) {
                        muserid = str;
                    }
                    Date date = dc.b.e("mdate");
                    if (date == null) {
                        // A missing mdate falls back to the device clock shifted by
                        // LuvdaHelpers.timeOffset, matching how the other writers in this document
                        // stamp dates.
                        date = LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
                    }
                    String etc1 = dc.b.h("etc1");
                    if (etc1 == null) {
                        etc1 = str;
                    }
                    String etc2 = dc.b.h("etc2");
                    if (etc2 == null) {
                        etc2 = str;
                    }
                    String etc3 = dc.b.h("etc3");
                    if (etc3 == null) {
                        etc3 = str;
                    }
                    // When pg.h_2.X holds for content or muserid, the change is dropped with no
                    // list, database or preference update.
                    if (!(pg.h_2.X(content) || pg.h_2.X(muserid))) {
                        ChatMessage existing = null;
                        // This linear scan by msgId keeps a document already in comments from
                        // being added twice, so a repeated delivery of the same id is ignored.
                        for (ChatMessage message : this$0.comments) {
                            if (ig.h_2.a(message.msgId, dc.b.f())) {
                                existing = message;
                                break;
                            }
                        }
                        if (existing == null) {
                            String str4 = dc.b.f();
                            ig.h_2.d(str4, "dc.document.id");
                            ChatMessage chatMessage = new ChatMessage(type, str4, content, muserid, date, etc1, etc2, etc3);
                            // When dc.b.d.a is true, the message goes straight to the end.
                            // Otherwise it is placed by date, as below.
                            if (dc.b.d.a) {
                                this$0.comments.add(chatMessage);
                            } else {
                                // Insert right after the last message older than the new one
                                int i = this$0.comments.size() - 1;
                                // Example: with dates [10, 20, 30] and a new date of 25, i goes 2
                                // to 1, stops at 20, and becomes 2 after the increment, giving
                                // [10, 20, 25, 30]. Because the test uses >=, a new message goes
                                // before any existing messages with an equal date. If every
                                // message is newer, i ends at 0 and the new one goes first.
                                while (i >= 0 && this$0.comments.get(i).date.compareTo(date) >= 0) {
                                    i--;
                                }
                                i++;
                                if (i < this$0.comments.size()) {
                                    this$0.comments.add(i, chatMessage);
                                } else {
                                    this$0.comments.add(chatMessage);
                                }
                            }
                            isInsertedData = true;
                            // Only types 0 and 9 update the text handed to ChatUpdateTask.
                            if (type == 0L || type == 9L) {
                                objectRef.r = content;
                            }
                            DiaryDatabase chattingDb = this$0.chatDb;
                            if (chattingDb != null) {
                                // Every inserted message is also written to the local database
                                // when one is open.
                                chattingDb.insertChatting(chatMessage);
                            }
                            // getContext is checked first because requireContext throws when the
                            // fragment is not attached. LastChatDate ends up as the date of the
                            // last inserted message in batch order, which is not necessarily the
                            // latest date.
                            if (this$0.getContext() != null) {
                                Context context = this$0.requireContext();
                                long lastChatDate = date.getTime();
                                context.getSharedPreferences(androidx.preference.e.a(context), 0).edit().putLong("LastChatDate", lastChatDate).apply();
                            }
                        }
                    }
                } else if (changeType != 3 && changeType == 2) {
                    // Code 2 path: the document id and the three extra fields are read, with
                    // missing fields becoming empty strings.
                    String id = dc.b.f();
                    ig.h_2.d(id, "dc.document.id");
                    String etc12 = dc.b.h("etc1");
                    if (etc12 == null) {
                        etc12 = str;
                    }
                    String etc22 = dc.b.h("etc2");
                    if (etc22 == null) {
                        etc22 = str;
                    }
                    String etc32 = dc.b.h("etc3");
                    if (etc32 == null) {
                        etc32 = str;
                    }
                    // Finds the index of the first message with this id, or -1 when none matches.
                    Iterator<ChatMessage> it2 = this$0.comments.iterator();
                    int i3 = 0;
                    while (true) {
                        if (it2.hasNext()) {
                            if (ig.h_2.a(it2.next().msgId, id)) {
                                break;
                            }
                            i3++;
                        } else {
                            i3 = -1;
                            break;
                        }
                    }
                    if (i3 >= 0) {
                        // Empty values leave the in-memory fields unchanged, and etc3 is never
                        // applied in memory. The database call below still receives all three
                        // values as read.
                        if (etc12.length() > 0) {
                            this$0.comments.get(i3).extra1 = etc12;
                        }
                        if (etc22.length() > 0) {
                            this$0.comments.get(i3).extra2 = etc22;
                        }
                        RecyclerView.Adapter adapter = this$0.adapter;
                        if (adapter != null) {
                            // Only the matching row is refreshed. An unset adapter reaches throw
                            // null, which raises a NullPointerException.
                            adapter.notifyItemRangeChanged(i3, 1, null);
                        } else {
                            ig.h_2.i("adapter");
                            throw null;
                        }
                    }
                    // The database update runs even when no message in memory has this id.
                    DiaryDatabase chattingDb2 = this$0.chatDb;
                    if (chattingDb2 != null) {
                        chattingDb2.updateChattingEtc(id, etc12, etc22, etc32);
                    }
                }
            }
            // There is one full refresh per batch, not one per inserted message.
            if (isInsertedData) {
                RecyclerView.Adapter adapter2 = this$0.adapter;
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                    if (!this$0.comments.isEmpty()) {
                        // The task receives the last index from before the batch, the preview text
                        // holder and the database.
                        new Handler(Looper.getMainLooper()).postDelayed(new ChatUpdateTask(this$0, itemCount, objectRef, $db), 500L);
                    }
                } else {
                    ig.h_2.i("adapter");
                    throw null;
                }
            }
        }
    }
}
