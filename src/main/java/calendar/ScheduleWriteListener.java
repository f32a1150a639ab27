package calendar;

import java.util.Date;

import android.content.Intent;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import app.model.DiaryDatabase;

/**
 * Snapshot listeners that branch on kind. Kind 0 mirrors changes to Firestore schedule documents
 * into the calendar fragment's local database, as EventSnapshotListener does for events. Kind 1
 * watches ConnectActivity's own user document and opens MainActivity once it has a couple id.
 */
public final class ScheduleWriteListener implements tc.h_2 {
    public final int kind;
    public final Object owner;

    public ScheduleWriteListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void a(Object value, com.google.firebase.firestore.c_2 error) {
        switch (this.kind) {
            case 0: {
                CalendarFragment fragment = (CalendarFragment) this.owner;
                QuerySnapshot querySnapshot = (QuerySnapshot) value;
                // An error or a null snapshot is ignored.
                if (error != null || querySnapshot == null) {
                    return;
                }
                for (DocumentChange change : querySnapshot.getDocumentChanges()) {
                    DiaryDatabase database = fragment.dbHelper;
                    // Without a database the change is skipped for this snapshot.
                    if (database == null) {
                        continue;
                    }
                    String id = change.b.getId();
                    // Change types 1 and 2 store the schedule locally, type 3 deletes it.
                    if (change.a == 3) {
                        database.deleteSchedule(id);
                        continue;
                    }
                    if (change.a != 1 && change.a != 2) {
                        continue;
                    }
                    // Missing fields default to "", 0 or Date(0), as in EventSyncLoader.
                    String title = change.b.getString("title");
                    Number sdaytime = change.b.g("sdaytime");
                    Number edaytime = change.b.g("edaytime");
                    String timestr = change.b.getString("timestr");
                    Number repeat = change.b.g("repeat");
                    String repeatid = change.b.getString("repeatid");
                    String memberid = change.b.getString("memberid");
                    String memo = change.b.getString("memo");
                    Date mdate = change.b.getDate("mdate");
                    database.saveSchedule(id, title == null ? "" : title, sdaytime == null ? 0L : sdaytime.longValue(),
                            edaytime == null ? 0L : edaytime.longValue(), timestr == null ? "" : timestr,
                            repeat == null ? 0L : repeat.longValue(), repeatid == null ? "" : repeatid,
                            memberid == null ? "" : memberid, memo == null ? "" : memo, mdate == null ? new Date(0L) : mdate);
                }
                return;
            }
            case 1: {
                com.jallavo.android.luvda.member.ConnectActivity activity = (com.jallavo.android.luvda.member.ConnectActivity) this.owner;
                DocumentSnapshot snapshot = (DocumentSnapshot) value;
                if (error != null || snapshot == null || activity.isFinishing()) {
                    return;
                }
                // As in UserProfileLoadHandler, any non-empty couple id counts as paired.
                String coupleId = snapshot.getString("coupleid");
                if (coupleId != null && coupleId.length() > 0) {
                    activity.startActivity(new Intent(activity, com.jallavo.android.luvda.main.MainActivity.class));
                    activity.finish();
                }
                return;
            }
            default:
                return;
        }
    }
}
