/*
 * Last stage of the sync chain: each document in the snapshot is saved as a schedule unless its id
 * is in eventIds, which holds the schedule ids removed in the first stage. The shared counter
 * grows for each document kept. Afterwards the stage records syncTime, calls registerListeners on
 * the fragment, and reloads the calendar only when either of the last two stages counted a new
 * item.
 */
package calendar;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;

import app.model.DiaryDatabase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import tc.g_2;
import tc.t_2;

public final class EventSyncLoader extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ArrayList<String> eventIds;
    public final Ref.IntRef counter;
    public final CalendarFragment owner;
    public final long syncTime;

    public EventSyncLoader(ArrayList<String> eventIds, Ref.IntRef counter, CalendarFragment owner, long syncTime) {
        super(1);
        this.eventIds = eventIds;
        this.counter = counter;
        this.owner = owner;
        this.syncTime = syncTime;
    }

    @Override
    public final Unit invoke(Object snapshot) {
        String id;
        String title;
        long sdaytime, edaytime, repeat;
        String ts, ri, mi, memo;
        Date mdate;
        String p0 = "";

        t_2 querySnapshot = (t_2) snapshot;
        for (g_2 doc : querySnapshot.e()) {
            id = doc.f();

            title = (String) doc.h("title");
            if (title == null) title = p0;
            Number n = (Number) doc.g("sdaytime");
            sdaytime = n != null ? n.longValue() : 0;

            n = (Number) doc.g("edaytime");
            edaytime = n != null ? n.longValue() : 0;

            ts = (String) doc.h("timestr");
            if (ts == null) ts = p0;

            n = (Number) doc.g("repeat");
            repeat = n != null ? n.longValue() : 0;

            ri = (String) doc.h("repeatid");
            if (ri == null) ri = p0;

            mi = (String) doc.h("memberid");
            if (mi == null) mi = p0;

            memo = (String) doc.h("memo");
            if (memo == null) memo = p0;

            mdate = doc.e("mdate");
            // Missing values fall back to empty strings, 0 and Date(0), as in the event stage.
            if (mdate == null) mdate = new Date(0L);

            if (eventIds.contains(id)) continue;
            counter.element++;

            DiaryDatabase db = owner.dbHelper;
            if (db == null) continue;

            db.saveSchedule(id, title, sdaytime, edaytime, ts, repeat, ri, mi, memo, mdate);
        }

        Context context = owner.A();
        // Without a Context the method stops here, so the sync time is not stored, listeners are
        // not registered and no reload happens.
        if (context == null) return Unit.INSTANCE;

        SharedPreferences sp = context.getSharedPreferences(androidx.preference.e.a(context), 0);
        // The value is stored under "EventDBDate" in the preferences file whose name comes from
        // androidx.preference.e.a; apply() does not wait for the write to finish.
        sp.edit().putLong("EventDBDate", syncTime).apply();

        owner.registerListeners();
        // The reload runs only if counter.element is above 0; for example, two new events and no
        // new schedules give 2, which triggers it.
        if (counter.element > 0) CalendarFragment.reloadCalendar(owner);
        return Unit.INSTANCE;
    }
}
