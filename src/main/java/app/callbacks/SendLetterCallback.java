/*
 * Runs after a letter is sent from CreateLetterActivity. It shows a long snackbar with the sent
 * message on the activity's parent layout. It then removes the letter whose messageId matches the
 * activity's oMessage from TempLetterActivity's static letter list. Finally it clears isReadOnly
 * and finishes through finishWithAd. The Boolean argument is unboxed, but its value changes
 * nothing, and a null argument throws NullPointerException.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.model.Message;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.jallavo.android.luvda.main.chatting.TempLetterActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class SendLetterCallback extends ig.i_2 implements hg.l_2 {
    public final CreateLetterActivity activity;

    public SendLetterCallback(CreateLetterActivity activity) {
        super(1);
        this.activity = activity;
    }

    // Shows the "sent" message and drops the sent letter from the temporary letters
    @java.lang.Override()
    public final Object f(Object p0) {
        ((Boolean) p0).booleanValue();
        // When the parent view lookup returns null, the snackbar is skipped, but the list cleanup
        // and finish still run.
        View view = (CoordinatorLayout) this.activity.getCachedView(R.id.createletter_parent);
        if (view != null) {
            Snackbar snackbar = Snackbar.make(view,
                    view.getResources().getText(R.string.letter_send_message), Snackbar.LENGTH_LONG);
            // The snackbar's text view gets the custom typeface so it matches the rest of the app.
            if (App.customTypeface != null) {
                ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
            }
            snackbar.show();
        }
        ArrayList<Message> list = TempLetterActivity.letters;
        CreateLetterActivity activity = this.activity;
        Iterator<Message> iterator = list.iterator();
        Message found = null;
        // The search stops at the first match, so only one entry is removed even if several share
        // the id. Removing after the loop avoids changing the list while the iterator is walking
        // it, which would throw ConcurrentModificationException.
        while (iterator.hasNext()) {
            Message next = iterator.next();
            if (Objects.equals(next.messageId, activity.oMessage.messageId)) {
                found = next;
                break;
            }
        }
        if (found != null) {
            TempLetterActivity.letters.remove(found);
        }
        // isReadOnly is cleared before finishWithAd runs.
        CreateLetterActivity sender = this.activity;
        sender.isReadOnly = false;
        CreateLetterActivity.finishWithAd(sender);
        return xf.e.a;
    }
}
