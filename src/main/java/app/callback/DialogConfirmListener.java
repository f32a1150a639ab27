/*
 * Dialog click listener whose kind picks one of two actions. Kind 0 launches MainActivity's
 * notification permission request. Any other kind walks TempLetterActivity's static letters list,
 * issues a Firestore call for each letter marked isTemp, then leaves selection mode and refreshes
 * the adapter and options menu. The pressed button number is never read.
 */
package app.callback;

import android.content.DialogInterface;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.TempLetterActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callbacks.LetterListAdapter;
import app.model.Message;

/** Click listeners for two dialogs; the kind selects which one runs. */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {

    /**
     * 0 selects the MainActivity branch; any other value, negative ones included, selects
     * TempLetterActivity.
     */
    public final int _kind;
    public final f.d_2 host;

    public DialogConfirmListener(f.d_2 host, int _kind) {
        this._kind = _kind;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int number) {
        switch (this._kind) {
            case 0: {
                MainActivity self = (MainActivity) this.host;
                ig.h_2.e(self, "this$0");
                self.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                return;
            }
            default: {
                TempLetterActivity self = (TempLetterActivity) this.host;
                ig.h_2.e(self, "this$0");
                FirebaseFirestore firestore = FirebaseFirestore.b();
                // Delete the flagged letters from the couple's messages.
                for (Message message : TempLetterActivity.letters) {
                    // Only letters with isTemp set trigger a call; the loop itself removes nothing
                    // from the list.
                    if (message.isTemp) {
                        tc.b_2 couples = firestore.a("couples");
                        android.support.v4.media.a_2.h(couples, "messages").r(message.messageId).d();
                    }
                }
                // selectionMode is cleared before it is copied into the adapter below, so the
                // adapter's selecting flag also becomes false.
                self.selectionMode = false;
                yf.g_2.K(TempLetterActivity.letters, com.jallavo.android.luvda.main.chatting.SelectedPredicate.INSTANCE);
                LetterListAdapter letterAdapter = self.adapter;
                if (letterAdapter == null) {
                    ig.h_2.i("adapter");
                    throw null;
                }
                letterAdapter.selecting = self.selectionMode;
                letterAdapter.notifyDataSetChanged();
                self.invalidateOptionsMenu();
                return;
            }
        }
    }
}
