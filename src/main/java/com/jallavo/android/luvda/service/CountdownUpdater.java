/*
 * Handles the loaded couple document for the upcoming-events widget. It writes the day counter and
 * the icon tint into the shared RemoteViews, then queries up to four events and hands the result
 * to WidgetRowUpdater, which pushes the views to the widgets. The constructor sets the captured
 * fields once, and invoke only reads them.
 */
package com.jallavo.android.luvda.service;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback3.LuvdaHelpers.CommonUtils;
import app.callback3.SuccessCallback;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CountdownUpdater extends Lambda implements hg.Function1 {
    public final long $today;
    public final AppWidgetManager $manager;
    public final int[] $appWidgetIds;
    public final RemoteViews $views;
    public final Context $context;
    public final FirebaseFirestore $ref;
    public final String $coupleId;
    public final LuvdaUpcomingWidgetProvider this$0;

    public CountdownUpdater(long today, Context context, RemoteViews views, FirebaseFirestore ref, String coupleId,
                              LuvdaUpcomingWidgetProvider provider, AppWidgetManager manager,
                              int[] appWidgetIds) {
        super(1);
        this.$today = today;
        this.$context = context;
        this.$views = views;
        this.$ref = ref;
        this.$coupleId = coupleId;
        this.this$0 = provider;
        this.$manager = manager;
        this.$appWidgetIds = appWidgetIds;
    }

    @Override
    public final Object invoke(Object o) {
        DocumentSnapshot dsd = (DocumentSnapshot) o;
        // When the couple document does not exist, nothing is set and no event query runs, so
        // updateAppWidget is not reached and the widgets keep their earlier content.
        if(dsd.exists()) {
            Date startDate = dsd.getDate("sdate");
            // A missing sdate falls back to the current date, so the counter then starts from
            // today. The start date becomes a day key with the flag true and is counted
            // inclusively up to today's key from LuvdaUpcomingWidgetProvider.onUpdate.
            int diff = CommonUtils.Companion.daysBetweenInclusive(CommonUtils.Companion.dateToDayKey(startDate == null? new Date() : startDate, true), this.$today);
            // Masking uiMode with 48 keeps Android's night-mode bits, and 32 is the value for
            // night mode on, so isDark chooses which point colour tints the image.
            int currentNightMode = $context.getResources().getConfiguration().uiMode & 48;
            boolean isDark = currentNightMode == 32;
            $views.setTextViewText(R.id.coming_countdown, String.format("%d", new Object[]{Integer.valueOf(diff)}));
            $views.setInt(R.id.coming_image, "setColorFilter", MainActivity.Companion.getPointColor(isDark));
            // Query coming events
            this.$ref.collection("couples").document($coupleId).collection("events").p($today, "daytime").orderBy("daytime").limit(4L).get().addOnSuccessListener(
                    new SuccessCallback(new WidgetRowUpdater(this$0, $views, $today, $manager, $appWidgetIds), 25));
        }
        // Returns Unit.INSTANCE in both branches. The event query filters with p on today and
        // "daytime", sorts by daytime and is limited to 4, so at most four documents reach
        // WidgetRowUpdater after this call has returned.
        return Unit.INSTANCE;
    }
}
