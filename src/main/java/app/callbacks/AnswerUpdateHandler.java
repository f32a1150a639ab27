/*
 * Handles an edited answer for a chat message. It does nothing when the new text matches the old
 * answer or is empty. Otherwise it starts a Firestore task on the document named by the message id
 * under the path built from "couples" and "chattings", and hands the task's success to a
 * ChattingSaveCallback. The message, view holder and old answer are fixed at construction.
 */
package app.callbacks;

import chat.ChatAdapter;
import app.model.ChatMessage;
import app.model.SuccessDispatcher;

import com.google.firebase.firestore.FirebaseFirestore;

public final class AnswerUpdateHandler extends ig.i_2 implements hg.l_2 {

    public final String oldAnswer;
    public final ChatMessage chat;
    public final ChatAdapter.EverythingHolder holder;

    public AnswerUpdateHandler(String oldAnswer, ChatMessage oChat, ChatAdapter.EverythingHolder holder) {

        super(1);
        this.oldAnswer = oldAnswer;
        this.chat = oChat;
        this.holder = holder;
    }

    @Override
    public final Object f(Object newAnswer) {

        String string = (String) newAnswer;
        ig.h_2.e(string, "newAnswer");

        // An unchanged or empty answer skips all Firestore work: with old "yes", the new text
        // "yes" does nothing, and so does "".
        if (!ig.h_2.a(this.oldAnswer, string) && string.length() > 0) {

            FirebaseFirestore instance = FirebaseFirestore.b();

            w9.z task = android.support.v4.media.a_2
                    .h(instance.a("couples")
                        ,"chattings")
                    .r(this.chat.msgId)
                    .e();

            // The callback gets the same Firestore instance, the new text and the holder, so its
            // follow-up work runs on the instance that started the task.
            ChattingSaveCallback callback = new ChattingSaveCallback(this.chat, instance, string, holder);
            task.i(new SuccessDispatcher(callback, 7));
        }

        return xf.e.a;
    }
}
