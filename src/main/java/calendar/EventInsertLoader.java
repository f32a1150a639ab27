/*
 * Second stage of the sync chain: each document in the snapshot is saved as an event unless its id
 * is in existingIds, which holds the event ids removed by EventCleanupLoader. A shared counter
 * records how many documents passed that check. The counter is handed, with eventIds (the removed
 * schedule ids), to EventSyncLoader, which runs on a query built from "couples", "schedules",
 * fromDate and "mdate".
 */
package calendar;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Date;

import app.model.DiaryDatabase;
import app.model.SuccessDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import tc.g_2;
import tc.t_2;

public final class EventInsertLoader extends Lambda<Unit> implements hg.Function1<Object, Unit> {
    public final ArrayList<String> existingIds;
    public final CalendarFragment owner;
    public final FirebaseFirestore firestore;
    public final Date fromDate;
    public final ArrayList<String> eventIds;
    public final long syncTime;

    public EventInsertLoader(ArrayList<String> existingIds,
                      CalendarFragment owner,
                      FirebaseFirestore firestore,
                      Date fromDate,
                      ArrayList<String> eventIds,
                      long syncTime
    ) {
        super(1);
        this.existingIds = existingIds;
        this.owner = owner;
        this.firestore = firestore;
        this.fromDate = fromDate;
        this.eventIds = eventIds;
        this.syncTime = syncTime;
    }

    @Override
    public final Unit invoke(Object p) {
        t_2 querySnapshot = (t_2) p;
        // The counter lives in a Ref.IntRef so the last stage can keep adding to the same count
        // and then decide whether the calendar needs a reload.
        Ref.IntRef counter = new Ref.IntRef();

        long emoticon, type, daytime, repeat;
        String id, memo;
        String empty = "", title, repeatId, subtype;
        Date mdate;

        for (g_2 ds : querySnapshot.e()) {
            id = ds.f();
            title = (String) ds.h("title");
            if (title == null) title = empty;
            Number n = (Number) ds.g("emoticon");
            emoticon = n != null ? n.longValue() : 0;

            n = (Number) ds.g("type");
            type = n != null ? n.longValue() : 0;

            subtype = (String) ds.h("subtype");
            if (subtype == null) subtype = empty;
            n = (Number) ds.g("daytime");
            daytime = n != null ? n.longValue() : 0;

            n = (Number) ds.g("repeat");
            repeat = n != null ? n.longValue() : 0;

            repeatId = (String) ds.h("repeatid");
            if (repeatId == null) repeatId = empty;
            memo = (String) ds.h("memo");
            if (memo == null) memo = empty;
            mdate = ds.e("mdate");
            if (mdate == null) mdate = new Date(0L);

            // Fields are read before this check, so a skipped document still has its defaults
            // filled in but is neither counted nor saved.
            if (existingIds.contains(id)) continue;
            // The count is raised before the helper check, so it counts documents that passed the
            // id filter whether or not they were stored.
            counter.element++;

            DiaryDatabase db = owner.dbHelper;
            if (db == null) continue;
            db.saveEvent(id, title, emoticon, type, subtype, daytime, repeat, repeatId, memo, mdate);
        }

        w9.z query = android.support.v4.media.a_2.h(firestore.a("couples"), "schedules")
                .o(fromDate)
                .e("mdate")
                .c();
        query.i(new SuccessDispatcher(
                new EventSyncLoader(eventIds, counter, owner, syncTime),
                6));

        return Unit.INSTANCE;
    }
}
