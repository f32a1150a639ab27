/*
 * Refreshes the upcoming-events home-screen widget. onUpdate builds RemoteViews with a tap action
 * that opens MainActivity, resolves the couple id, and starts a Firestore read of the couple
 * document. CountdownUpdater and then WidgetRowUpdater fill the same views asynchronously, and
 * only WidgetRowUpdater pushes them to the AppWidgetManager.
 */
package com.jallavo.android.luvda.service;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.preference.e;

import app.callback.ForwardingSuccessListener;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback3.LuvdaHelpers.CommonUtils;

/**
 * Implementation of App Widget functionality.
 */
public final class LuvdaUpcomingWidgetProvider extends AppWidgetProvider {
    /**
     * A single request code with the same intent, so every widget instance shares one tap
     * PendingIntent.
     */
    public static final int requestCode = 0;
    /**
     * WidgetRowUpdater indexes this icon table by emoticon value minus one. Its length bounds
     * which emoticon values are accepted, and values outside that range fall back to the first
     * icon.
     */
    public int[] eventIcons = {
            R.drawable.ic_event_01, R.drawable.ic_event_02, R.drawable.ic_event_03,
            R.drawable.ic_event_04, R.drawable.ic_event_05, R.drawable.ic_event_06,
            R.drawable.ic_event_07, R.drawable.ic_event_08, R.drawable.ic_event_09,
            R.drawable.ic_event_10, R.drawable.ic_event_11, R.drawable.ic_event_12,
            R.drawable.ic_event_13, R.drawable.ic_event_14, R.drawable.ic_event_15
    };

    @Override
    public final void onUpdate(Context context , AppWidgetManager manager , int[] appWidgetIds) {
        super.onUpdate(context , manager , appWidgetIds);

        // Without a Context no views or Firestore calls can be built, so the update ends here
        // after the superclass call.
        if (context == null) return;


        Intent intent = new Intent(context , MainActivity.class);
        // FLAG_IMMUTABLE fixes the intent once it is created. Apps targeting Android 12 or later
        // must give a mutability flag.
        PendingIntent pi = PendingIntent.getActivity(context , requestCode, intent,
                PendingIntent.FLAG_IMMUTABLE);

        RemoteViews views = new RemoteViews(context.getPackageName() , R.layout.widget_upcoming);
        views.setOnClickPendingIntent(R.id.upcoming_parent , pi);

        String coupleId;
        // The couple id held in MainActivity's companion wins. When it is empty, the value saved
        // under "CoupleId" in the preferences file named by e.a(context) is used, and a null read
        // becomes an empty string.
        if (MainActivity.Companion.getCoupleId().length() > 0) {
            coupleId = MainActivity.Companion.getCoupleId();
        } else {
            coupleId = context.getSharedPreferences(e.a(context) , Context.MODE_PRIVATE)
                    .getString("CoupleId", "");
            if (coupleId == null) {
                coupleId = "";
            }
        }

        // Today as a day key, built with the false flag. The counter and every row's D-day label
        // are computed against this one value.
        final long today = CommonUtils.Companion.dateToDayKey(CommonUtils.Companion.currentDate(), false);
        // With no couple id no read starts, and since only WidgetRowUpdater calls updateAppWidget,
        // the widgets keep whatever they showed before.
        if (coupleId.length() > 0) {
            FirebaseFirestore ref = FirebaseFirestore.getInstance();
            // The read is asynchronous: onUpdate returns at once, and CountdownUpdater runs later
            // through ForwardingSuccessListener, and only if the read succeeds.
            ref.collection("couples")
                .document(coupleId)
                .get()
                .addOnSuccessListener(new ForwardingSuccessListener(
                        new CountdownUpdater(today, context, views, ref, coupleId, this,
                                manager, appWidgetIds),
                        23));
        }
    }
}
