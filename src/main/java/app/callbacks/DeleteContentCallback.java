/*
 * Failure listener that, on any exception, builds a record of type chat holding the content id,
 * its path as url, the current couple and user ids, a timestamp and ischecked false, and hands it
 * to the deletecontents collection. The exception itself is not stored in the record.
 */
package app.callbacks;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback3.LuvdaHelpers;

import java.util.Date;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class DeleteContentCallback implements w9.e {
    public final String id;
    public final String path;

    public DeleteContentCallback(String id, String path) {
        this.id = id;
        this.path = path;
    }

    // On failure, records the content in the "deletecontents" collection
    @Override
    public void e(Exception ex) {
        final String id = this.id;
        final String path = this.path;
        final String draftMessage = ChattingFragment.draftMessage;

        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        MainActivity.Companion helper = MainActivity.Companion;
        // For mdate, a non-zero LuvdaHelpers.timeOffset is added to the device clock, so an offset
        // of 2000 ms stamps the record two seconds after System.currentTimeMillis(); zero uses the
        // plain current time.
        Pair[] pairs = new Pair[]{
            new Pair("type", "chat")
            , new Pair("coupleid", MainActivity.Companion.getCoupleId())
            , new Pair("contentid", id)
            , new Pair("url", path)
            , new Pair("userid", MainActivity.Companion.getUserId())
            , new Pair("mdate", LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date())
            , new Pair("ischecked", Boolean.FALSE)
        };
        HashMap hashMap = MapsKt.hashMapOf(pairs);
        firestore.a("deletecontents").q(hashMap);
    }
}
