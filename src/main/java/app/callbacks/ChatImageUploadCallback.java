/*
 * Handles the result of an image upload task for the chat screen. When the task's s() check holds,
 * it runs copyUriToChatting on the picked uri, turns the task's o() result into a message map and
 * hands it to q() on the reference built from "couples", the current couple id and "chattings",
 * with completion going to TaskCompleteHandler2. When the check fails, or any step in that path
 * throws, it hides the chatting progress overlay and shows the common_error1 Snackbar on the main
 * layout.
 */
package app.callbacks;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback3.LuvdaHelpers;

import java.util.HashMap;

public final class ChatImageUploadCallback implements w9.d_2 {

    public final ChattingFragment activity;
    public final Uri uri;
    public final String lastName;
    public final String extra1;
    public final String extra2;

    /**
     * All five values are captured at creation and read once in a(); extra1 and extra2 are stored
     * unchanged as the etc1 and etc2 fields of the message.
     */
    public ChatImageUploadCallback(ChattingFragment activity, Uri uri, String lastName, String extra1, String extra2) {
        this.activity = activity;
        this.uri = uri;
        this.lastName = lastName;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    @Override
    public final void a(w9.i_2 task2) {
        ChattingFragment this$0 = activity;
        Uri uri = this.uri;
        String lname = lastName;
        String etc1 = extra1;
        String etc2 = extra2;
        String draftMessage = ChattingFragment.draftMessage;
        if (task2.s()) {
            try {
                // Runs before anything is written: if it throws, or if requireContext throws
                // because the fragment is detached, the catch block shows the error and no chat
                // message is sent.
                LuvdaHelpers.CommonUtils.copyUriToChatting(this$0.requireContext(), uri, lname);
                FirebaseFirestore db = FirebaseFirestore.b();
                // The task result must be a Uri; any other type throws ClassCastException and is
                // handled by the catch block below.
                String msgContent = ((Uri) task2.o()).toString();
                MainActivity.Companion companion = MainActivity.Companion;
                // Message fields: type is fixed at 1, content is the result uri as text, muserid
                // and mdate are the current user and currentDate(), and etc1/etc2 come from the
                // constructor.
                HashMap data = yf.n_2.R(new xf.b_2[] {
                        new xf.b_2<>("type", Long.valueOf(1L)),
                        new xf.b_2<>("content", msgContent),
                        new xf.b_2<>("muserid", MainActivity.Companion.getUserId()),
                        new xf.b_2<>("mdate", LuvdaHelpers.CommonUtils.currentDate()),
                        new xf.b_2<>("etc1", etc1),
                        new xf.b_2<>("etc2", etc2)});
                tc.b_2 collRef = db.a("couples").r(MainActivity.Companion.getCoupleId()).c("chattings");
                // Completion of the write is handled by TaskCompleteHandler2 kind 0.
                collRef.q(data).d(new TaskCompleteHandler2(0, this$0));

            } catch (Exception e) {
                // failures while saving the chat message hide the progress overlay and show an error
                ConstraintLayout progressParent = (ConstraintLayout) this$0.findViewCached(R.id.chatting_progressparent);
                // The Snackbar is only shown when the progress overlay is still found; if it's
                // gone, the failure passes with no visible feedback.
                if (progressParent != null) {
                    progressParent.setVisibility(View.GONE);
                    ConstraintLayout mainParent = (ConstraintLayout) this$0.findViewCached(R.id.chatting_mainparent);
                    if (mainParent != null) {
                        Snackbar errorSnackbar = androidx.appcompat.widget.a_2.f(mainParent, R.string.common_error1, mainParent, Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null) {
                            ((TextView) errorSnackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        errorSnackbar.show();
                    }
                }
            }
        } else {
            // Same error handling as the catch block, used when the task's check fails.
            if (((ConstraintLayout) this$0.findViewCached(R.id.chatting_progressparent)) != null) {
                ((ConstraintLayout) this$0.findViewCached(R.id.chatting_progressparent)).setVisibility(View.GONE);
                ConstraintLayout constraintLayout = (ConstraintLayout) this$0.findViewCached(R.id.chatting_mainparent);
                if (constraintLayout != null) {
                    Snackbar snackbar = androidx.appcompat.widget.a_2.f(constraintLayout, R.string.common_error1, constraintLayout, Snackbar.LENGTH_LONG);
                    if (App.customTypeface != null) {
                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                    }
                    snackbar.show();
                }
            }
        }
    }
}
