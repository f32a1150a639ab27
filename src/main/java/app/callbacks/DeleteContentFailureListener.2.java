/*
 * Failure listener that, when a delete task fails, adds a pending entry to the deletecontents
 * collection so the content can be handled later. The id given at construction picks one of two
 * shapes: a voice letter, taken from a CreateLetterActivity and a captured Firestore instance, or
 * a chat item, taken from an id string and a path string. Both entries carry the type, couple id,
 * content id, url, user id, an offset-adjusted mdate and ischecked set to false.
 */
package app.callbacks;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.google.firebase.firestore.FirebaseFirestore;
import app.callback3.CommonUtil;
import app.model.Message;

import java.util.Date;

public final class DeleteContentFailureListener implements w9.e {
    public final Object fOne;
    public final Object fThree;
    public final int id;

    /**
     * The first argument lands in fThree and the third in fOne. For a non-zero id they must be the
     * activity and the Firestore instance; for id 0 they must be the content id and the path. Any
     * other types fail the casts in e with a ClassCastException.
     */
    public DeleteContentFailureListener(Object obj, int i, Object obj2) {
        this.id = i;
        this.fOne = obj2;
        this.fThree = obj;
    }

    @Override
    public final void e(Exception it) {
        Exception exception = it;
        // 0: chat content, otherwise a voice letter
        if (this.id != 0) {
            CreateLetterActivity this$0 = (CreateLetterActivity) this.fThree;
            FirebaseFirestore $db = (FirebaseFirestore) this.fOne;
            ig.h_2.e(this$0, "this$0");
            ig.h_2.e($db, "$db");
            ig.h_2.e(exception, "it");
            Message message = this$0.message;
            // A null message reaches throw null before anything is written.
            if (message == null) {
                ig.h_2.i("oMessage");
                throw null;
            }
            // The url comes from the activity's remoteUrl, and the content id comes from the
            // activity's message.
            $db.a("deletecontents").q(yf.n_2.R(new xf.b_2[]{new xf.b_2<>("type", "voiceletter"), new xf.b_2<>("coupleid", MainActivity.Companion.getCoupleId()), new xf.b_2<>("contentid", message.messageId), new xf.b_2<>("url", this$0.remoteUrl), new xf.b_2<>("userid", MainActivity.Companion.getUserId()), new xf.b_2<>("mdate", CommonUtil.timeOffset != 0L ? new Date(System.currentTimeMillis() + CommonUtil.timeOffset) : new Date()), new xf.b_2<>("ischecked", Boolean.valueOf(false))}));
        } else {
            String str3 = (String) this.fThree;
            String str4 = (String) this.fOne;
            ig.h_2.e(str3, "$id");
            ig.h_2.e(str4, "$path");
            ig.h_2.e(exception, "it");
            // The chat branch has no captured database, so it writes through the instance returned
            // by FirebaseFirestore.b(). The url field is the captured path.
            FirebaseFirestore firebaseFirestore = FirebaseFirestore.b();
            firebaseFirestore.a("deletecontents").q(yf.n_2.R(new xf.b_2[]{new xf.b_2<>("type", "chat"), new xf.b_2<>("coupleid", MainActivity.Companion.getCoupleId()), new xf.b_2<>("contentid", str3), new xf.b_2<>("url", str4), new xf.b_2<>("userid", MainActivity.Companion.getUserId()), new xf.b_2<>("mdate", CommonUtil.timeOffset != 0L ? new Date(System.currentTimeMillis() + CommonUtil.timeOffset) : new Date()), new xf.b_2<>("ischecked", Boolean.valueOf(false))}));
        }
    }
}
