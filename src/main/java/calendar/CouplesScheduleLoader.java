/*
 * First stage of a load: each document in the incoming snapshot is written to the local diary
 * database as an event. After that, a further query is built from "couples", the current couple id
 * and "schedules", with a CouplesScheduleHandler carrying the same fragment and cutoff as the next
 * step. The cutoff is not used here; it is only passed on.
 */
package calendar;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Date;

import app.model.DiaryDatabase;
import app.model.TypedSuccessForwarder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import tc.b_2;
import tc.g_2;
import tc.t_2;

public final class CouplesScheduleLoader extends Lambda<Unit> implements hg.Function1<Object, Unit> {

    public final CalendarFragment owner;
    public final FirebaseFirestore firestore;
    public final long cutoff;

    public CouplesScheduleLoader(CalendarFragment owner, FirebaseFirestore firestore, long cutoff) {
        super(1);
        this.owner = owner;
        this.firestore = firestore;
        this.cutoff = cutoff;
    }

    @Override
    public final Unit invoke(Object snapshot) {
        t_2 querySnapshot = (t_2) snapshot;
        for (g_2 document : querySnapshot.e()) {
            String id = document.f();
            String title = document.h("title");
            // Every value that comes back null gets a default, so saveEvent never receives null:
            // empty strings for text, 0 for numbers and the epoch Date(0) for mdate.
            if (title == null) title = "";
            Number idx1 = (Number) document.g("emoticon");
            long emoticon = idx1 != null ? idx1.longValue() : 0L;

            Number idx2 = (Number) document.g("type");
            long type = idx2 != null ? idx2.longValue() : 0L;

            String subtype = document.h("subtype");
            if (subtype == null) subtype = "";
            Number idx3 = (Number) document.g("daytime");
            long daytime = idx3 != null ? idx3.longValue() : 0L;

            Number idx4 = (Number) document.g("repeat");
            long repeat = idx4 != null ? idx4.longValue() : 0L;

            String repeatId = document.h("repeatid");
            if (repeatId == null) repeatId = "";
            String memo = document.h("memo");
            if (memo == null) memo = "";

            Date mdate = document.e("mdate");
            if (mdate == null) mdate = new Date(0L);

            // When the fragment has no database helper, the documents are skipped silently, but
            // the follow-up query still runs.
            DiaryDatabase diaryDatabase = owner.dbHelper;
            if (diaryDatabase != null) {
                diaryDatabase.saveEvent(id, title, emoticon, type, subtype, daytime, repeat, repeatId, memo, mdate);
            }
        }

        FirebaseFirestore firestore = this.firestore;
        b_2 collectionReference = firestore.a("couples");
        String coupleId = MainActivity.Companion.getCoupleId();
        w9.z query = collectionReference.r(coupleId).c("schedules").c();

        long cutoff = this.cutoff;
        CalendarFragment handler = owner;

        CouplesScheduleHandler schedandler = new CouplesScheduleHandler(handler, cutoff);
        // The follow-up query is issued after the loop no matter how many documents were saved,
        // including none.
        query.i(new TypedSuccessForwarder(5, schedandler));
        return Unit.INSTANCE;
    }
}
