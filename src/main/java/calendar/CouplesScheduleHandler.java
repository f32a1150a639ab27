package calendar;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

import app.model.DiaryDatabase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import tc.g_2;
import tc.t_2;

/**
 * Last stage of the full load that CouplesScheduleLoader starts: saves every schedule document
 * locally, stores cutoff as EventDBDate, starts the change listeners and reloads the calendar.
 */
public final class CouplesScheduleHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final CalendarFragment owner;
    public final long cutoff;

    public CouplesScheduleHandler(CalendarFragment owner, long cutoff) {
        super(1);
        this.owner = owner;
        this.cutoff = cutoff;
    }

    @Override
    public final Unit invoke(Object snapshot) {
        t_2 querySnapshot = (t_2) snapshot;
        for (g_2 doc : querySnapshot.e()) {
            // Missing fields default to "", 0 or Date(0), as in EventSyncLoader.
            String title = doc.h("title");
            Number sdaytime = (Number) doc.g("sdaytime");
            Number edaytime = (Number) doc.g("edaytime");
            String timestr = doc.h("timestr");
            Number repeat = (Number) doc.g("repeat");
            String repeatid = doc.h("repeatid");
            String memberid = doc.h("memberid");
            String memo = doc.h("memo");
            Date mdate = doc.e("mdate");
            DiaryDatabase db = owner.dbHelper;
            if (db == null) continue;
            db.saveSchedule(doc.f(), title == null ? "" : title, sdaytime == null ? 0L : sdaytime.longValue(),
                    edaytime == null ? 0L : edaytime.longValue(), timestr == null ? "" : timestr,
                    repeat == null ? 0L : repeat.longValue(), repeatid == null ? "" : repeatid,
                    memberid == null ? "" : memberid, memo == null ? "" : memo, mdate == null ? new Date(0L) : mdate);
        }

        Context context = owner.A();
        // Without a context the sync date is not stored, so the next start loads everything again.
        if (context == null) return Unit.INSTANCE;
        SharedPreferences sp = context.getSharedPreferences(androidx.preference.e.a(context), 0);
        sp.edit().putLong("EventDBDate", cutoff).apply();

        owner.registerListeners();
        CalendarFragment.reloadCalendar(owner);
        return Unit.INSTANCE;
    }
}
