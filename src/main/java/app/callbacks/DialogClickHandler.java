/*
 * Handles a dialog button for one of two screens: kind 0 asks the letter editor for its text and
 * passes it to CreateLetterContentAction, while any other kind finishes the memo screen.
 */
package app.callbacks;

import android.app.Activity;
import android.content.DialogInterface;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.RichTextEditor;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.jallavo.android.luvda.main.memo.WriteMemoActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final f.d_2 owner;

    public DialogClickHandler(f.d_2 owner, final int k) {
        kind = k;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Activity a;
        // The owner must match the kind, because a CreateLetterActivity under kind 1 or a
        // WriteMemoActivity under kind 0 fails the cast with ClassCastException; the pressed
        // button index i is not consulted.
        switch(kind) {
            case 0:
                CreateLetterActivity activity = (CreateLetterActivity)owner;
                int theindex = CreateLetterActivity.INITIAL_INDEX;
                ((RichTextEditor)activity.getCachedView(R.id.createletter_web_editor)).getText(new CreateLetterContentAction(activity));
                return;
            case 1:
            default:
                WriteMemoActivity memoActivity = (WriteMemoActivity)owner;
                a = memoActivity;
                int i_def = WriteMemoActivity.DEFAULT_INDEX;
                a.finish();
        }
    }
}
