/*
 * Removes the letter being viewed from the shared static LetterActivity.letters list and then
 * closes the viewing activity.
 */
package app.callbacks;

import com.jallavo.android.luvda.main.chatting.LetterActivity;
import com.jallavo.android.luvda.main.chatting.ViewLetterActivity;
import app.model.Message;

public final class RemoveLetterAndFinish extends ig.i_2 implements hg.l_2 {
    public final ViewLetterActivity activity;

    public RemoveLetterAndFinish(ViewLetterActivity viewLetterActivity) {
        super(1);
        this.activity = viewLetterActivity;
    }

    @Override
    public final Object f(Object obj) {
        Message found = null;
        for (Message message : LetterActivity.letters) {
            // A null letter reaches throw null, but only when the list is non-empty, and in that
            // case nothing is removed and finish is never called.
            Message letter = this.activity.letter;
            if (letter == null) {
                ig.h_2.i("oMessage");
                throw null;
            }
            // Letters match by messageId, and only the first match is removed.
            if (ig.h_2.a(message.messageId, letter.messageId)) {
                found = message;
                break;
            }
        }
        if (found != null) {
            LetterActivity.letters.remove(found);
        }
        // The activity finishes whether or not a match was found.
        this.activity.finish();
        return xf.e.a;
    }
}
