/*
 * Acts on an integer result for a notice shown in NoticeActivity, using the notice's link string
 * to choose a target. Only the value 1 triggers anything: "update" opens the app's store page
 * restricted to the Play Store package, and "market" opens MarketActivity. Any other link is
 * loaded as a class name and started as an activity. Launch failures are caught and ignored, so a
 * bad link simply does nothing.
 */
package com.jallavo.android.luvda.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.jallavo.android.luvda.market.MarketActivity;

import java.util.List;

import kotlin.Unit;
import hg.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model.Notice;

import pg.j_2;

public final class NoticeActionHandler extends Lambda implements Function1 {
    public final Notice notice;
    public final NoticeActivity activity;

    public NoticeActionHandler(Notice notice, NoticeActivity activity) {
        super(1);
        this.notice = notice;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        // Any other value, such as 0, returns without starting anything.
        if (((Number) result).intValue() == 1) {
            String link = notice.linkstr;
            Intent intent;
            if (Intrinsics.areEqual(link, "update")) {
                intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.jallavo.android.luvda"));
                intent.setPackage("com.android.vending");
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no store app can open the page
                }
            } else if (!Intrinsics.areEqual(link, "market")) {
                // any other link names the activity class to open, before the first comma
                try {
                    List parts = j_2.m0(notice.linkstr, new String[]{","});
                    if (!parts.isEmpty()) {
                        // An unknown class name throws here and is swallowed by the catch below,
                        // as is a class that cannot be started as an activity.
                        Class target = Class.forName((String) parts.get(0));
                        Intent targetIntent = new Intent(activity, target);
                        activity.startActivity(targetIntent);
                    }
                } catch (Exception ignored) {}
            } else {
                intent = new Intent(activity, MarketActivity.class);
                activity.startActivity(intent);
            }
        }
        return Unit.INSTANCE;
    }
}
