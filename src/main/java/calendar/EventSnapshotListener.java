/*
 * Copies Firestore event documents into the fragment's local DiaryDatabase as query snapshots
 * arrive. Each document change is classified by its change-type number: types 1 and 2 save the
 * event with default values for missing fields, type 3 deletes it by document id, and any other
 * type is skipped. After a delivered snapshot has been processed, CalendarFragment.epochDate is
 * reset to the Unix epoch.
 */
package calendar;

import java.util.ArrayList;
import java.util.Date;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import app.model.CalendarItem;
import app.model.DiaryDatabase;
import kotlin.jvm.internal.Intrinsics;

public final class EventSnapshotListener implements EventListener {
    public final CalendarFragment owner;

    public EventSnapshotListener(CalendarFragment calendarFragment) {
        this.owner = calendarFragment;
    }

    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
        CalendarFragment fragment = this.owner;
        QuerySnapshot querySnapshot = (QuerySnapshot) obj;
        ArrayList<CalendarItem> arrayList = CalendarFragment.calendarItems;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // An error or a null snapshot is ignored entirely, and epochDate is then left
        // unchanged too
        if (firebaseFirestoreException == null && querySnapshot != null) {
            // Each change is handled on its own. A null dbHelper turns that change into a no-op
            // without stopping the loop.
            for (DocumentChange change : querySnapshot.getDocumentChanges()) {
                int changeType = change.a;
                // Change types 1 and 2 store the event locally, type 3 deletes it
                if (changeType != 1 && changeType != 2) {
                    if (changeType == 3) {
                        String id = change.b.getId();
                        Intrinsics.checkNotNullExpressionValue(id, "dc.document.id");
                        DiaryDatabase database = fragment.dbHelper;
                        if (database != null) {
                            database.deleteEvent(id);
                        }
                    }
                    // Change types other than 1, 2 and 3 end up here and are ignored.
                    continue;
                }
                String id = change.b.getId();
                Intrinsics.checkNotNullExpressionValue(id, "dc.document.id");
                String rawTitle = change.b.getString("title");
                // Missing text fields become an empty string and missing numbers become 0, so
                // saveEvent never receives null. For example, a document without "memo" or
                // "repeat" is saved with an empty memo and repeat 0.
                String title = rawTitle == null ? "" : rawTitle;
                Number emoticonNumber = change.b.g("emoticon");
                if (emoticonNumber == null) {
                    emoticonNumber = 0L;
                }
                // Numbers are narrowed with longValue, so a fractional stored value is truncated;
                // for example, 2.7 becomes 2.
                long emoticon = emoticonNumber.longValue();
                Number typeNumber = change.b.g("type");
                if (typeNumber == null) {
                    typeNumber = 0L;
                }
                long type = typeNumber.longValue();
                String rawSubtype = change.b.getString("subtype");
                String subtype = rawSubtype == null ? "" : rawSubtype;
                Number dayTimeNumber = change.b.g("daytime");
                if (dayTimeNumber == null) {
                    dayTimeNumber = 0L;
                }
                long dayTime = dayTimeNumber.longValue();
                Number repeatNumber = change.b.g("repeat");
                if (repeatNumber == null) {
                    repeatNumber = 0L;
                }
                long repeat = repeatNumber.longValue();
                String rawRepeatId = change.b.getString("repeatid");
                String repeatId = rawRepeatId == null ? "" : rawRepeatId;
                String rawMemo = change.b.getString("memo");
                String memo = rawMemo == null ? "" : rawMemo;
                Date modifiedDate = change.b.getDate("mdate");
                // A missing mdate becomes new Date(0), the epoch, rather than null.
                if (modifiedDate == null) {
                    modifiedDate = new Date(0L);
                }
                DiaryDatabase database = fragment.dbHelper;
                if (database != null) {
                    database.saveEvent(id, title, emoticon, type, subtype, dayTime, repeat, repeatId, memo, modifiedDate);
                }
            }
            // Runs once for every delivered snapshot, including one that contains no changes.
            CalendarFragment.epochDate = new Date(0L);
        }
    }
}
