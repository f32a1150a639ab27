/*
 * Puts together a record of a voice diary item to delete when e is called with an exception. e
 * reads the diary from the activity and builds a seven-entry map from the coupleId, the diaryId,
 * oldPath, the userId, a time and a false flag. It then passes that map to q on the object that
 * db.a("deletecontents") returns. The activity, path and db are fixed when the listener is built,
 * and the activity's diary must be set before e runs.
 */
package app.diary;

import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback3.LuvdaHelpers;
import app.model.Diary;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.Date;

public final class DeleteContentFailureListener implements w9.e {
    public final WriteDiaryActivity activity;
    public final String oldPath;
    public final FirebaseFirestore db;

    public DeleteContentFailureListener(WriteDiaryActivity writeDiaryActivity, String str, FirebaseFirestore firebaseFirestore) {
        this.activity = writeDiaryActivity;
        this.oldPath = str;
        this.db = firebaseFirestore;
    }

    @Override
    public final void e(Exception exc) {
        WriteDiaryActivity writeDiaryActivity = this.activity;
        String str = this.oldPath;
        FirebaseFirestore firebaseFirestore = this.db;
        // The three captured values and the exception must all be non-null, or e throws before any
        // pair is built.
        Intrinsics.checkNotNullParameter(writeDiaryActivity, "this$0");
        Intrinsics.checkNotNullParameter(str, "$oldpath");
        Intrinsics.checkNotNullParameter(firebaseFirestore, "$db");
        Intrinsics.checkNotNullParameter(exc, "it");
        Pair[] pairArr = new Pair[7];
        pairArr[0] = new Pair("type", "voicediary");
        pairArr[1] = new Pair("coupleid", MainActivity.Companion.getCoupleId());
        Diary diary = writeDiaryActivity.diary;
        // If the activity's diary was never set, this throws and nothing reaches q.
        if (diary == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oDiary");
            throw null;
        }
        pairArr[2] = new Pair("contentid", diary.diaryId);
        pairArr[3] = new Pair("url", str);
        pairArr[4] = new Pair("userid", MainActivity.Companion.getUserId());
        // The time is shifted by LuvdaHelpers.timeOffset when that offset is nonzero. For example,
        // an offset of 5000 ms puts mdate five seconds after the device clock, and 0 keeps the
        // plain current time.
        pairArr[5] = new Pair("mdate", LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date());
        // Each record starts with ischecked set to false.
        pairArr[6] = new Pair("ischecked", Boolean.FALSE);
        // hashMapOf keys the map by the first value of each pair, so the seven distinct keys give
        // seven entries.
        firebaseFirestore.a("deletecontents").q(MapsKt.hashMapOf(pairArr));
    }
}
