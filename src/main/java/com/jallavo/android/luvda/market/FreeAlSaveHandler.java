/*
 * Takes a Void result and, for a FreeAlActivity, raises the shared alarm count and ad count by one
 * each and logs the event. It then refreshes the label showing the count, appends an entry to the
 * couple's alhistory collection in Firestore, and finally re-fetches today's ad history.
 */
package com.jallavo.android.luvda.market;

import android.widget.TextView;

import app.callback3.LuvdaHelpers;
import app.model.Alarm.AlarmNotifier;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import hg.l_2;

import ig.i_2;

import java.util.Date;
import java.util.HashMap;

public final class FreeAlSaveHandler extends i_2 implements l_2 {
    public final FreeAlActivity activity;
    public final FirebaseFirestore firestore;

    public FreeAlSaveHandler(FreeAlActivity activity, FirebaseFirestore firestore) {
        super(1);
        this.activity = activity;
        this.firestore = firestore;
    }

    @Override
    public final Object f(Object p1) {
        Void result = (Void)p1;
        MainActivity.Companion companion = MainActivity.Companion;
        // Both counters are static and shared. alarmCount is raised first because the label and
        // the history entry below both read the new value.
        MainActivity.alarmCount += 1L;
        MarketActivity.adLimit += 1L;
        AlarmNotifier.Companion.saveRealLog(109L, 1L, "1", "");

        if ((TextView)this.activity.findViewCached(R.id.freeal_been_label) != null) {
            TextView label = (TextView)this.activity.findViewCached(R.id.freeal_been_label);
            String format = this.activity.getString(R.string.v300_market_been);
            // Formats the string with the arguments and sets it on the view
            androidx.appcompat.widget.l_2.m(new Object[]{MainActivity.alarmCount}, 1, format, "format(this, *args)", label);
        }

        Date now;
        // A nonzero LuvdaHelpers.timeOffset is added to the device clock for mdate; for example,
        // an offset of 5000 stamps the entry 5 s later. With 0, the plain current time is used.
        if (LuvdaHelpers.timeOffset != 0L) {
            now = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
        } else {
            now = new Date();
        }

        // The entry records count 1, type 4, the localized title, the current user id, and the
        // alarm count after this increment.
        HashMap history = yf.n_2.R(
                new xf.b_2[] {new xf.b_2<>("count", 1L), new xf.b_2<>("mdate", now),
                        new xf.b_2<>("type", 4L), new xf.b_2<>("title",
                        this.activity.getString(R.string.v300_market_todaybeen)),
                        new xf.b_2<>("data", MainActivity.Companion.getUserId()), new xf.b_2<>("alcount", MainActivity.alarmCount)});

        this.firestore.a("couples").r(MainActivity.Companion.getCoupleId()).c("alhistory").q(history);
        // Called last, so the refetch runs after both counters have already been raised.
        FreeAlActivity.fetchTodayAdHistory(this.activity);
        return xf.e.a;
    }
}
