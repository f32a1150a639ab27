/*
 * Drives the today widget. A tap opens MainActivity, and each refresh reads the couple's diaries
 * for today's day key. It shows a heart whose fill follows the number of results, tinted with the
 * app's point color for light or dark mode. Refreshes come from onUpdate directly, and also from
 * onReceive, which reruns onUpdate for every widget id of this provider when an APPWIDGET_UPDATE
 * broadcast arrives.
 */
package com.jallavo.android.luvda.service;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import androidx.preference.e;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import hg.Function1;

import ig.Intrinsics;

import com.google.firebase.firestore.QuerySnapshot;

import app.callback3.SuccessCallback;

import app.callback3.LuvdaHelpers.CommonUtils;

import w9.z;

import kotlin.Unit;

public final class LuvdaTodayWidgetProvider extends AppWidgetProvider {
    public static final int REQUEST_CODE = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if(context != null) {
        // The ids are fetched for this provider class rather than taken from the intent, so the
        // rerun covers every placed today widget.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context.getPackageName(), LuvdaTodayWidgetProvider.class.getName()));

        String action;
        if (intent != null) {
            action = intent.getAction();
        } else {
            action = null;
        }
        // AppWidgetProvider.onReceive already routes this action to onUpdate for the ids in the
        // intent, so onUpdate can run twice per broadcast, the second time with all ids.
        if (action != null && Intrinsics.areEqual(action, "android.appwidget.action.APPWIDGET_UPDATE") && appWidgetIds != null && appWidgetIds.length != 0) {
            onUpdate(context, appWidgetManager, appWidgetIds);
        } }
    }

    @Override
    public final void onUpdate(final Context context, final AppWidgetManager manager, final int[] appWidgetIds) {
        super.onUpdate(context, manager, appWidgetIds);
        if(context != null) {
        Intent intent = new Intent(context, MainActivity.class);
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE);

        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_today);
        views.setOnClickPendingIntent(R.id.today_parent, pendingIntent);

            String coupleId;

            if (MainActivity.Companion.getCoupleId().length() > 0) {
                coupleId = MainActivity.Companion.getCoupleId();
            } else {
                String prefsName = e.a(context);
                SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                // The couple id lookup matches the love-in widget: MainActivity first, then the
                // CoupleId preference, with null turned into an empty string.
                coupleId = prefs.getString("CoupleId", "");

                if (coupleId == null) {
                    coupleId = "";
                }
            }
            long toDay = CommonUtils.Companion.dateToDayKey(CommonUtils.Companion.currentDate(), false);

            if (coupleId.length() > 0) {
            // Nothing is pushed to the widget when the id is empty, because the title and the tap
            // intent are only applied through the callback below.
            views.setTextViewText(R.id.today_title, context.getString(R.string.home_todayheart));

            z query = FirebaseFirestore.b().a("couples").r(coupleId).c("diaries").n(toDay, "daytime").c();

            query.i(new SuccessCallback(new Function1() {
                @Override
                public Object invoke(Object o) {
                    QuerySnapshot qs = (QuerySnapshot) o;
                    // uiMode masked with 48 (UI_MODE_NIGHT_MASK) equals 32 (UI_MODE_NIGHT_YES)
                    // only in night mode, and that result picks the dark point color.
                    boolean isDarkMode = ((context.getResources().getConfiguration().uiMode & 48) == 32);

                    int image;

                    // Two or more results give a full heart with "+1", exactly one gives a half
                    // heart, and none gives a line heart. For example, 3 results show the full
                    // heart and "+1", while 0 results show the outline with an empty count.
                    if (!qs.isEmpty() && qs.e().size() >= 2) {
                        views.setTextViewText(R.id.today_count, "+1");
                        image = R.drawable.ic_heart_full;
                    } else if (!qs.isEmpty() && qs.e().size() == 1) {
                        views.setTextViewText(R.id.today_count, "");
                        image = R.drawable.ic_heart_half;
                    } else {
                        views.setTextViewText(R.id.today_count, "");
                        image = R.drawable.ic_heart_line;
                    }
                    views.setImageViewResource(R.id.today_image, image);
                    views.setInt(R.id.today_image, "setColorFilter", MainActivity.Companion.getPointColor(isDarkMode));

                    if (manager != null) {
                        manager.updateAppWidget(appWidgetIds, views);
                    }
                    return Unit.INSTANCE;
                }
            }, 19));
        } }
    }
}
