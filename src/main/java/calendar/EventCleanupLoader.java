/*
 * Start of a three-stage sync chain: each document in the snapshot names an item to remove, by a
 * type of "event" or "schedule" and a contentid, and the matching local rows are deleted. The
 * removed ids are collected and handed to EventInsertLoader, which runs on a query built from
 * "couples", "events", fromDate and "mdate" and in turn hands off to EventSyncLoader. syncTime
 * travels unchanged to the last stage.
 */
package calendar;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Date;

import app.callback3.SuccessDispatcher;
import app.model.DiaryDatabase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import tc.g_2;
import tc.t_2;

public final class EventCleanupLoader extends Lambda<Unit> implements Function1<Object, Unit> {
    public final CalendarFragment owner;
    public final FirebaseFirestore firestore;
    public final Date fromDate;
    public final long syncTime;

    public EventCleanupLoader(CalendarFragment owner, FirebaseFirestore firestore, Date fromDate, long syncTime) {
        super(1);
        this.owner = owner;
        this.firestore = firestore;
        this.fromDate = fromDate;
        this.syncTime = syncTime;
    }

    @Override
    public final Unit invoke(Object p1) {
        DiaryDatabase db;
        t_2 snapshot = (t_2) p1;
        ArrayList<String> eventIds = new ArrayList<>();
        ArrayList<String> scheduleIds = new ArrayList<>();

        String contentid, type;
        String p0 = "";

        Long longId;
        long id;
        for (g_2 document : snapshot.e()) {
            type = (String) document.h("type");
            // A missing type or contentid becomes the empty string, and any type other than
            // "event" or "schedule" leaves the document without effect.
            if (type == null) type = p0;

            contentid = (String) document.h("contentid");
            if (contentid == null) contentid = p0;

            if (Intrinsics.areEqual(type, "event")) {
                if (Intrinsics.areEqual(contentid, "1") || Intrinsics.areEqual(contentid, "2")) {
                    // Content ids "1" and "2" stand for whole event types; drop every event of that type
                    db = owner.dbHelper;
                    if (db != null) {
                        // Here contentid is only ever "1" or "2", so the parse always succeeds;
                        // for "2", every Events row whose Type equals 2 is removed.
                        longId = StringsKt.toLongOrNull(contentid);
                        id = longId != null ? longId.longValue() : 0;

                        try {
                            SQLiteDatabase rdb = db.getWritableDatabase();
                            rdb.delete("Events", "Type = ?", new String[]{String.valueOf(id)});

                        } catch (Exception ex) {
                            // If the delete throws, the message (or the exception text when there
                            // is none) is logged and the method returns before the next query, so
                            // neither later stage runs and EventDBDate is not updated.
                            String me = ex.getLocalizedMessage();
                            if (me == null) me = ex.toString();
                            Log.e("EventCleanupLoader", me, ex);
                            // Stop this sync here so later stages do not run over stale events.
                            return Unit.INSTANCE;
                        }
                    }

                    // Type-wide deletes do not record their id, so the later stages will not skip
                    // documents with that id.
                    continue;
                }

                db = owner.dbHelper;
                if (db != null) db.deleteEvent(contentid);
                // The id is recorded even when there is no database helper, so the next stage
                // still skips it.
                eventIds.add(contentid);

            } else if (Intrinsics.areEqual(type, "schedule")) {
                db = owner.dbHelper;
                if (db != null) db.deleteSchedule(contentid);
                // Deleted schedule ids go into their own list, which the final stage uses to skip
                // those schedules.
                scheduleIds.add(contentid);
            }
        }

        w9.z query = android.support.v4.media.a_2.h(firestore.a("couples"), "events")
                .o(fromDate)
                .e("mdate")
                .c();
        query.i(new SuccessDispatcher(new EventInsertLoader(eventIds, owner, firestore, fromDate, scheduleIds, syncTime), 5));
        return Unit.INSTANCE;
    }
}
