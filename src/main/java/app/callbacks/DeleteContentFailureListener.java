/*
 * Failure listener with two modes, chosen by which constructor is used. Kind 0 keeps a
 * ViewLetterActivity and takes the content id from that activity's letter. Kind 1 keeps the
 * content id and the old path as plain strings. In either mode, e builds a seven-entry map and
 * passes it to the q method of the "deletecontents" collection. The map holds type "voiceletter",
 * the couple and user ids from MainActivity, the content id, the old path as url, a time, and
 * ischecked false. The exception is checked for null but is not stored.
 */
package app.callbacks;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.ViewLetterActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import app.model.Message;
import app.callback3.LuvdaHelpers;

// When deleting an old voice file fails, records it in "deletecontents" for a later cleanup
public final class DeleteContentFailureListener implements w9.e
{
    /**
     * Holds a ViewLetterActivity for kind 0 or the old path string for kind 1. e casts it
     * according to kind, so the two must match.
     */
    public final Object source;
    /**
     * Holds the old path for kind 0 but the content id for kind 1, because the second
     * constructor's first argument is stored here.
     */
    public final String path;
    public final FirebaseFirestore firestore;
    /**
     * Selects the branch in e: 0 comes from the activity constructor and 1 from the string
     * constructor. Any value other than 0 takes the default branch.
     */
    public final int kind;

    public DeleteContentFailureListener(ViewLetterActivity source, String path, FirebaseFirestore firestore) {
        this.kind = 0;
        this.source = source;
        this.path = path;
        this.firestore = firestore;
    }

    /**
     * Arguments are (content id, old path, db), stored into path and source respectively.
     */
    public DeleteContentFailureListener(String path, String source, FirebaseFirestore firestore) {
        this.kind = 1;
        this.path = path;
        this.source = source;
        this.firestore = firestore;
    }

    @Override
    public final void e(Exception exception) {
        switch (this.kind) {
            case 0: {
                ViewLetterActivity viewLetter = (ViewLetterActivity) this.source;
                String oldpath = this.path;
                FirebaseFirestore db = this.firestore;
                int noArg = ViewLetterActivity.NO_ARG;
                Intrinsics.checkNotNullParameter(viewLetter, "this$0");
                Intrinsics.checkNotNullParameter(oldpath, "$oldpath");
                Intrinsics.checkNotNullParameter(db, "$db");
                Intrinsics.checkNotNullParameter(exception, "it");
                Pair[] values = new Pair[7];
                values[0] = new Pair<>("type", "voiceletter");
                MainActivity.Companion companion = MainActivity.Companion;
                String coupleId = MainActivity.Companion.getCoupleId();
                values[1] = new Pair<>("coupleid", coupleId);
                Message letter = viewLetter.letter;
                // An unset letter throws the uninitialized-property exception, so kind 0 writes no
                // record until the activity's letter has been assigned.
                if (letter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("oMessage");
                    throw null;
                }
                String contentid = letter.messageId;
                values[2] = new Pair<>("contentid", contentid);
                values[3] = new Pair<>("url", oldpath);
                String userId = MainActivity.Companion.getUserId();
                values[4] = new Pair<>("userid", userId);
                // A non-zero timeOffset shifts the device clock. For example, a device time
                // of 1,000,000 ms with an offset of -2,500 gives 997,500 ms. Zero uses the plain
                // device time.
                Date date = LuvdaHelpers.timeOffset != 0L
                        ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
                values[5] = new Pair<>("mdate", date);
                values[6] = new Pair<>("ischecked", Boolean.FALSE);
                HashMap map = MapsKt.hashMapOf(values);
                db.a("deletecontents").q(map);
                return;
            }
            default: {
                // In this branch path holds the content id and source holds the old path, the
                // reverse of what the field names suggest.
                String contentid = this.path;
                String oldpath = (String) this.source;
                FirebaseFirestore db = this.firestore;
                int noArg = ViewDiaryActivity.zeroIndex;
                Intrinsics.checkNotNullParameter(contentid, "$contentid");
                Intrinsics.checkNotNullParameter(oldpath, "$oldpath");
                Intrinsics.checkNotNullParameter(db, "$db");
                Intrinsics.checkNotNullParameter(exception, "it");
                Pair[] values = new Pair[7];
                // This branch also uses type "voiceletter", the same as kind 0, so the two modes
                // differ only in where the content id comes from.
                values[0] = new Pair<>("type", "voiceletter");
                MainActivity.Companion companion = MainActivity.Companion;
                String coupleId = MainActivity.Companion.getCoupleId();
                values[1] = new Pair<>("coupleid", coupleId);
                values[2] = new Pair<>("contentid", contentid);
                values[3] = new Pair<>("url", oldpath);
                String userId = MainActivity.Companion.getUserId();
                values[4] = new Pair<>("userid", userId);
                Date date = LuvdaHelpers.timeOffset != 0L
                        ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
                values[5] = new Pair<>("mdate", date);
                values[6] = new Pair<>("ischecked", Boolean.FALSE);
                HashMap map = MapsKt.hashMapOf(values);
                db.a("deletecontents").q(map);
                return;
            }
        }
    }
}
