/*
 * Failure listener for deleting a voice file the user removed while editing a letter. It writes a
 * voiceletter entry to deletecontents holding the removed url, the couple id, the message id and
 * the user id, so the file is tracked for later removal.
 */
package app.callbacks;

import app.callback3.LuvdaHelpers;
import app.model.Message;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;

public final class VoiceLetterFailureListener implements w9.e {
    public final CreateLetterActivity activity;
    public final FirebaseFirestore firestore;

    public VoiceLetterFailureListener(CreateLetterActivity createLetterActivity, FirebaseFirestore firebaseFirestore) {
        this.activity = createLetterActivity;
        this.firestore = firebaseFirestore;
    }

    @Override
    public final void e(Exception it) {
        CreateLetterActivity this$0 = this.activity;
        FirebaseFirestore $db = this.firestore;
        ig.h_2.e(this$0, "this$0");
        ig.h_2.e($db, "$db");
        ig.h_2.e(it, "it");
        // These locals only hold two key names used in the map below.
        String str = "coupleid";
        String str2 = "contentid";
        Message message = this$0.oMessage;
        // A null oMessage reaches throw null, so no entry is written.
        if (message == null) {
            ig.h_2.i("oMessage");
            throw null;
        }
        // mdate is the device clock shifted by LuvdaHelpers.timeOffset, so an offset of 2000 ms
        // dates the entry two seconds ahead. ischecked starts false.
        $db.a("deletecontents").q(yf.n_2.R(new xf.b_2[]{new xf.b_2<>("type", "voiceletter"), new xf.b_2<>(str, MainActivity.Companion.getCoupleId()), new xf.b_2<>(str2, message.messageId), new xf.b_2<>("url", this$0.removedVoiceUrl), new xf.b_2<>("userid", MainActivity.Companion.getUserId()), new xf.b_2<>("mdate", LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()), new xf.b_2<>("ischecked", Boolean.valueOf(false))}));
    }
}
