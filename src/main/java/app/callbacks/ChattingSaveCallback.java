/*
 * Runs after a message's record is read. It writes the chosen value to the current user's side of
 * the message, mirrors both sides into the in-memory ChatMessage and hands the result to the
 * adapter's onCouponAction callback when one is set.
 */
package app.callbacks;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.model.ChatMessage;
import chat.ChatAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Stores the value in etc1 for the own user and in etc2 for the partner
public final class ChattingSaveCallback extends Lambda implements Function1 {
    public final ChatMessage chatting;
    public final FirebaseFirestore firestore;
    public final String value;
    public final ChatAdapter.EverythingHolder owner;

    public ChattingSaveCallback(ChatMessage chatting, FirebaseFirestore firestore, String value, ChatAdapter.EverythingHolder owner) {
        super(1);
        this.chatting = chatting;
        this.firestore = firestore;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg0) {
        Function4 callback;
        ChatMessage chat;
        tc.g_2 document = (tc.g_2)arg0;
        // Nothing is written or updated when document.b() is false; the returned Unit is the same
        // either way.
        if (document.b()) {
            String str1 = document.h("etc1");
            // Fields that come back as null are turned into empty strings, so the side that is not
            // being written keeps its stored value or "" and never null.
            String etcStr1 = str1 == null ? "" : str1;
            String str2 = document.h("etc2");
            String etcStr2 = str2 == null ? "" : str2;

            String userId = chatting.userId;
            MainActivity.Companion helper = MainActivity.Companion;
            // Example: the current user sent the message, value is "yes" and the stored etc2 is
            // "no", so extra1 becomes "yes", extra2 stays "no", extra3 is left as it was, and the
            // callback receives msgId, "yes", "no" and extra3.
            if (Intrinsics.areEqual(userId, MainActivity.Companion.getUserId())) {
                android.support.v4.media.a_2.h(firestore.a("couples"), "chattings").r(chatting.msgId).i(value, "etc1");
                chatting.extra1 = value;
                chatting.extra2 = etcStr2;
                callback = owner.adapter.onCouponAction;
                if (callback != null) {
                    chat = chatting;
                    callback.invoke(chat.msgId, chat.extra1, chat.extra2, chat.extra3);
                }
            } else {
                android.support.v4.media.a_2.h(firestore.a("couples"), "chattings").r(chatting.msgId).i(value, "etc2");
                chatting.extra1 = etcStr1;
                chatting.extra2 = value;
                callback = owner.adapter.onCouponAction;
                if (callback != null) {
                    chat = chatting;
                    callback.invoke(chat.msgId, chat.extra1, chat.extra2, chat.extra3);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
