/*
 * Fills the love-in home widget with a day count from the couple's sdate to today, and makes a tap
 * on the widget open MainActivity. The couple id comes from MainActivity when set, otherwise from
 * default shared preferences. The couple record is then read, and in the success callback the
 * count text and a white tint are applied to every widget id at once. With no couple id, or when
 * the snapshot's b() is false, updateAppWidget is not called.
 */
package com.jallavo.android.luvda.service;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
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

import java.util.Arrays;
import java.util.Date;

import com.google.firebase.firestore.DocumentSnapshot;

import app.callback3.LuvdaHelpers.CommonUtils;
import app.callback3.SuccessDispatcher;

import w9.z;

import kotlin.Unit;

public final class LuvdaLoveInWidgetProvider extends AppWidgetProvider {
    public static final int REQUEST_CODE = 0;

    @Override
    public final void onUpdate(final Context context, final AppWidgetManager manager, final int[] appWidgetIds) {
        super.onUpdate(context, manager, appWidgetIds);
        if(context != null) {
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_IMMUTABLE keeps the tap intent from being changed by whoever receives it, and
        // request code 0 with the same intent matches the PendingIntent from earlier updates.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE);

        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_lovein);
        views.setOnClickPendingIntent(R.id.lovein_parent, pendingIntent);

            String coupleId;
            if (MainActivity.Companion.getCoupleId().length() > 0) {
                coupleId = MainActivity.Companion.getCoupleId();
            } else {
                String prefsName = e.a(context);
                SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                coupleId = prefs.getString("CoupleId", "");

                // The null check keeps coupleId non-null for the length test below, which only
                // continues for a non-empty id.
                if (coupleId == null) {
                    coupleId = "";
                }
            }

            // Today's key is taken once, before the read, so the count is measured against the day
            // the update started even if the callback arrives later.
            final long toDay = CommonUtils.Companion.dateToDayKey(CommonUtils.Companion.currentDate(), false);

            if (coupleId.length() > 0) {
                z query = FirebaseFirestore.b().a("couples").r(coupleId).e();
                query.i(new SuccessDispatcher(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        DocumentSnapshot qs = (DocumentSnapshot) o;
                        if (qs.b()) {
                            Date sDate = qs.e("sdate");
                            // When sdate is missing, the current moment is used as the start date.
                            if (sDate == null) {
                                sDate = new Date();
                            }
                            long startDayKey = CommonUtils.Companion.dateToDayKey(sDate, true);
                            int daysBetween = CommonUtils.Companion.daysBetweenInclusive(startDayKey, toDay);
                            String countDown = String.format("%d", Arrays.copyOf(new Object[]{daysBetween}, 1));
                            Intrinsics.checkNotNullExpressionValue(countDown, "format(this, *args)");
                            views.setTextViewText(R.id.lovein_countdown, countDown);
                            views.setInt(R.id.lovein_image, "setColorFilter", d0.a_2.d_2.a(context, android.R.color.white));
                            // All widget ids receive the same views in one call.
                            if (manager != null) {
                                manager.updateAppWidget(appWidgetIds, views);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                }, 19));

            }
    }
}
}
