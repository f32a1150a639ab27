/*
 * Click handler for the chat screen, where mode 0 sends the composed message and any other mode
 * opens the emoticon picker. Sending builds one of three maps: an image preview (type 3), a reply
 * (type 9) that carries the quoted user, content and message id, or plain text (type 0). Each map
 * is passed to the Firestore instance along the path couples, couple id, chattings. The input box
 * is cleared before the write, so its text is read first. Preview and reply writes pass an action
 * wrapping the fragment to the returned task; plain text writes attach nothing.
 */
package app.callbacks;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.EmoticonActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback.LaunchForwardingConsumer;
import app.callback3.LuvdaHelpers;
import app.model.ResultForwarder;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;

public final class ChattingClickListener implements View.OnClickListener {
    /**
     * 0 sends the message; any other value opens the emoticon screen.
     */
    public final int mode;
    public final ChattingFragment owner;

    public ChattingClickListener(ChattingFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                {
                    ChattingFragment owner = this.owner;
                    String str = ChattingFragment.draftMessage;
                    Intrinsics.checkNotNullParameter(owner, "this$0");
                    // Taps that the shared helper judges too quick are ignored.
                    if (LuvdaHelpers.CommonUtils.isRapidClick()) {
                        return;
                    }
                    final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    Editable text = ((TextInputEditText) owner.findViewCached(R.id.chatting_messageedit)).getText();
                    String messageText;
                    // A null Editable becomes an empty string, which counts as blank below.
                    if (text == null || (messageText = text.toString()) == null) {
                        messageText = "";
                    }
                    // The text was already captured, so clearing the box does not lose it; focus
                    // is kept in the box.
                    if (((TextInputEditText) owner.findViewCached(R.id.chatting_messageedit)) != null) {
                        ((TextInputEditText) owner.findViewCached(R.id.chatting_messageedit)).setText("");
                        ((TextInputEditText) owner.findViewCached(R.id.chatting_messageedit)).requestFocus();
                    }
                    w9.i_2<com.google.firebase.firestore.a_2> task;
                    w9.f_2 forwardingConsumer;
                    // Visibility 0 is View.VISIBLE. The preview path wins whenever the preview bar
                    // shows and a URL is set, and typed text is not sent in that case.
                    if (((ConstraintLayout) owner.findViewCached(R.id.chatting_preview)).getVisibility() == 0 && owner.previewUrl.length() > 0) {
                        MainActivity.Companion companion = MainActivity.Companion;
                        Pair[] pairs = {new Pair("type", 3L), new Pair("content", owner.previewUrl), new Pair("muserid", MainActivity.Companion.getUserId()), new Pair("mdate", LuvdaHelpers.CommonUtils.currentDate())};
                        HashMap hashMap = MapsKt.hashMapOf(pairs);
                        task = firestore.a("couples").r(MainActivity.Companion.getCoupleId()).c("chattings").q(hashMap);
                        forwardingConsumer = new ResultForwarder(new HidePreviewAction(owner), 10);
                    } else {
                        // Blank or whitespace-only text sends nothing, although the box has
                        // already been cleared.
                        if (StringsKt.isBlank(messageText)) {
                            return;
                        }
                        // A plain message is sent unless the reply bar is visible and a reply
                        // message id is set.
                        if (((ConstraintLayout) owner.findViewCached(R.id.chatting_reply)).getVisibility() != 0 || owner.replyMessageId.length() <= 0) {
                            MainActivity.Companion companion = MainActivity.Companion;
                            Pair[] pairs2 = {new Pair("type", 0L), new Pair("content", messageText), new Pair("muserid", MainActivity.Companion.getUserId()), new Pair("mdate", LuvdaHelpers.CommonUtils.currentDate())};
                            HashMap hashMap2 = MapsKt.hashMapOf(pairs2);
                            // Plain text writes return here without attaching any follow-up
                            // action.
                            firestore.a("couples").r(MainActivity.Companion.getCoupleId()).c("chattings").q(hashMap2);
                            return;
                        } else {
                            MainActivity.Companion companion = MainActivity.Companion;
                            // Reply maps add etc1 to etc3, holding the quoted user id, the quoted
                            // content and the quoted message id.
                            Pair[] pairs3 = {new Pair("type", 9L), new Pair("content", messageText), new Pair("muserid", MainActivity.Companion.getUserId()), new Pair("mdate", LuvdaHelpers.CommonUtils.currentDate()), new Pair("etc1", owner.replyUserId), new Pair("etc2", owner.replyContent), new Pair("etc3", owner.replyMessageId)};
                            HashMap hashMap3 = MapsKt.hashMapOf(pairs3);
                            task = firestore.a("couples").r(MainActivity.Companion.getCoupleId()).c("chattings").q(hashMap3);
                            forwardingConsumer = new LaunchForwardingConsumer(new HideReplyAction(owner), 3);
                        }
                    }
                    // Reached only by the preview and reply paths, which both assign task and
                    // forwardingConsumer.
                    task.i(forwardingConsumer);
                    return;
                }
            default:
                {
                    ChattingFragment owner2 = this.owner;
                    String str2 = ChattingFragment.draftMessage;
                    Intrinsics.checkNotNullParameter(owner2, "this$0");
                    // The fragment is handed over through a static field rather than through the
                    // Intent.
                    EmoticonActivity.chatFragment = owner2;
                    owner2.startActivity(new Intent(owner2.requireContext(), EmoticonActivity.class));
                    return;
                }
        }
    }
}
