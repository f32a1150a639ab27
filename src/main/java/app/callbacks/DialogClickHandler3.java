/*
 * Dialog button listener whose constructor int picks one of three actions on the target; the
 * button index passed to onClick is not used. Action 0 deletes the letter being viewed: it deletes
 * the voice file in storage when one exists, then deletes the message document under
 * couples/messages and removes the letter and finishes after success. Action 1 closes the polaroid
 * screen. Any other value makes the settings fragment's host activity run an exit task on its UI
 * thread.
 */
package app.callbacks;

import android.app.Activity;
import android.content.DialogInterface;

import app.callback3.ExitLuvdaTask;
import app.callback3.SuccessDispatcher;
import app.model.CustomFont;
import app.model.Message;
import app.ui2.SettingFragment;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.ViewLetterActivity;
import com.jallavo.android.luvda.main.diary.PolaroidActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

public final class DialogClickHandler3 implements DialogInterface.OnClickListener {
    public final int which;
    public final Object target;

    public DialogClickHandler3(int i, Object obj) {
        which = i;
        target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (which) {
            case 0:
                ViewLetterActivity viewLetterActivity = (ViewLetterActivity) this.target;
                // i2 serves only as a has-voice flag: it starts at 3 and drops to 0 when voiceUrl
                // is empty, so "" skips the storage delete.
                int i2 = 3;
                int i3 = ViewLetterActivity.NO_ARG;
                ig.h_2.e(viewLetterActivity, "this$0");
                MainActivity.Companion mainHelper = MainActivity.Companion;
                yd.c_2 storage = yd.c_2.c(MainActivity.Companion.getBucketId());
                FirebaseFirestore firestore = FirebaseFirestore.b();
                Message message = viewLetterActivity.letter;
                if (message != null) {
                    String str = message.voiceUrl;
                    if (str.length() <= 0) {
                        i2 = 0;
                    }
                    if (i2 != 0) {
                        // Only a failure listener is attached here, and the document delete below
                        // starts without waiting for the storage delete.
                        storage.e().d(str).e().g(new DeleteContentFailureListener(viewLetterActivity, str, firestore));
                    }
                    tc.b_2 messages = android.support.v4.media.a_2.h(firestore.a("couples"), "messages");
                    Message message2 = viewLetterActivity.letter;
                    if (message2 == null) {
                        ig.h_2.i("oMessage");
                        throw null;
                    }
                    w9.i_2<Void> task = messages.r(message2.messageId).d();
                    RemoveLetterAndFinish removeLetterAndFinish = new RemoveLetterAndFinish(viewLetterActivity);
                    SuccessDispatcher successDispatcher = new SuccessDispatcher(removeLetterAndFinish, 12);
                    w9.z deleteTask = (w9.z) task;
                    // Success is dispatched on the executor w9.k_2.a, and failures go to an
                    // ActivityFailureHandler of kind 4.
                    deleteTask.h(w9.k_2.a, successDispatcher);
                    deleteTask.g(new ActivityFailureHandler(4, viewLetterActivity));
                    return;
                }
                // Reached when the letter is null, so nothing is deleted.
                ig.h_2.i("oMessage");
                throw null;
            case 1:
                Activity activity = (PolaroidActivity) this.target;
                ArrayList<CustomFont> arrayList = PolaroidActivity.stickerTemplates;
                ig.h_2.e(activity, "this$0");
                activity.finish();
                return;
            default:
                androidx.fragment.app.Fragment fragment = (SettingFragment) this.target;
                int i4 = SettingFragment.INITIAL_STATE;
                ig.h_2.e(fragment, "this$0");
                Activity hostActivity = fragment.getActivity();
                // A fragment that is no longer attached has no activity, and then the click does
                // nothing.
                if (hostActivity != null) {
                    hostActivity.runOnUiThread(new ExitLuvdaTask(1));
                    return;
                }
                return;
        }
    }
}
