/*
 * Failure listener for a WriteDiaryActivity. When the task it is attached to fails, it adds a
 * "voicediary" record to the deletecontents collection holding the old voice file path, the ids
 * and a timestamp.
 */
package app.diary;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback3.LuvdaHelpers;

import java.util.Date;
import java.util.HashMap;

public final class VoiceDiaryDeleteFailure implements w9.e {
    public final WriteDiaryActivity owner;
    public final String oldPath;
    public final FirebaseFirestore db;

    public VoiceDiaryDeleteFailure(WriteDiaryActivity owner, String oldPath, FirebaseFirestore db) {
        this.owner = owner;
        this.oldPath = oldPath;
        this.db = db;
    }

    @Override
    public final void e(Exception it) {
        WriteDiaryActivity owner = this.owner;
        String oldpath = this.oldPath;
        FirebaseFirestore db = this.db;
        // The document holds the diary id and both ids from MainActivity.Companion. It is written
        // with ischecked false.
        HashMap<String, Object> map = yf.n_2.R(
                new xf.b_2<>("type", "voicediary"),
                new xf.b_2<>("coupleid", MainActivity.Companion.getCoupleId()),
                new xf.b_2<>("contentid", owner.diary.diaryId),
                new xf.b_2<>("url", oldpath),
                new xf.b_2<>("userid", MainActivity.Companion.getUserId()),
                // Current time, corrected by the server time offset when one is known
                new xf.b_2<>("mdate", LuvdaHelpers.timeOffset != 0L
                        ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset)
                        : new Date()),
                new xf.b_2<>("ischecked", false));
        // The exception passed in is never read. The map is handed to q on the deletecontents
        // collection, and nothing waits on or checks the outcome of that write.
        db.a("deletecontents").q(map);
    }
}
