/*
 * Counts one more "been" entry on the market screen after a step succeeds; the Void argument is
 * not read. It raises the shared alarm and ad counters, logs the event, refreshes the been label
 * and adds a record under couples, the couple id and alhistory. It then asks MarketActivity to
 * reload its ad history. The counters are static fields, so the label, the record and any later
 * reader all see the raised values.
 */
package com.jallavo.android.luvda.market;

import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import hg.Function1;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Date;
import java.util.HashMap;

import app.model.Alarm.AlarmNotifier;

import app.callback3.LuvdaHelpers;
import app.callback3.LuvdaHelpers.CommonUtils;

import kotlin.Pair;
import kotlin.Unit;

public final class AlHistorySaver extends Lambda<Object> implements Function1<Void, Object> {
    public final MarketActivity activity;
    public final FirebaseFirestore firestore;
    public AlHistorySaver(MarketActivity activity, FirebaseFirestore firestore) {
        super(1);
        this.activity = activity;
        this.firestore = firestore;
    }

    @Override
    public final Object invoke(Void aVoid) {
        // Both increments come first so that the label and the alcount field show the new total.
        // With alarmCount at 4, the label and the record both carry 5.
        MainActivity.alarmCount++;
        MarketActivity.adLimit++;
        AlarmNotifier.Companion.saveRealLog(109L, 1L, "1", "");

        // When the label is not in the layout, the text update is skipped but the record is still
        // written.
        if (activity.findCachedView(R.id.market_been_label) != null) {
            TextView textView = (TextView) activity.findCachedView(R.id.market_been_label);
            String format = activity.getString(R.string.v300_market_been);
            Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.v300_market_been)");
            Object[] args = new Object[] { MainActivity.alarmCount };
            androidx.appcompat.widget.l_2.m(args, args.length, format, "format(this, *args)", textView);
        }

        // alhistory 에 기록을 남긴다
        HashMap map = yf.n_2.R(new Pair[] {
            new Pair("count", 1L),
            new Pair("mdate", LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()),
            new Pair("type", 4L),
            new Pair("title", activity.getString(R.string.v300_market_todaybeen)),
            new Pair("data", MainActivity.Companion.getUserId()),
            new Pair("alcount", MainActivity.alarmCount)
        });
        // The mdate written here is shifted by LuvdaHelpers.timeOffset when that is non-zero. An
        // offset of 5000 puts it five seconds past the device clock.
        firestore.a("couples").r(MainActivity.Companion.getCoupleId()).c("alhistory").q(map);

        // The reload starts without waiting on the value that q(map) returns.
        MarketActivity.refreshAdHistory(activity);
        return Unit.INSTANCE;
    }
}
