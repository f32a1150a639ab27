/*
 * Reacts to a read of the couple record while connecting, after first copying the activity's start
 * date into MainActivity. When the snapshot's b() is true, only mdate and status 2 are set on that
 * record. Otherwise the caller's prepared updates map is written, after a storage bucket chosen
 * from the device country is added to it.
 */
package com.jallavo.android.luvda.member;

import android.os.LocaleList;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import hg.Function1;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import com.google.firebase.firestore.DocumentSnapshot;

import kotlin.Unit;

public final class CoupleConnectHandler extends Lambda implements Function1 {
    public final ConnectActivity activity;
    public final FirebaseFirestore firestore;
    public final String coupleId;
    public final Date date;
    public final HashMap<String, Object> updates;
    public CoupleConnectHandler(ConnectActivity activity, FirebaseFirestore firestore, String coupleId, Date date, HashMap<String, Object> updates) {
        super(1);
        this.activity = activity;
        this.firestore = firestore;
        this.coupleId = coupleId;
        this.date = date;
        this.updates = updates;
    }

    @Override
    public final Object invoke(Object o) {
        DocumentSnapshot qs = (DocumentSnapshot) o;

        Date startDate = activity.startDate;
        // A null start date throws here, before MainActivity is changed or anything is written.
        Intrinsics.checkNotNullParameter(startDate, "<set-?>");
        MainActivity.startDate = startDate;

        if (qs.b()) {
            //couples > coupleid
            firestore.a("couples").r(coupleId).i(date, "mdate", "status", 2L);
        } else {
            //기기 국가가 KR 이면 기본 버킷, 그 외에는 appspot 버킷을 쓴다
            android.content.res.Configuration configuration = activity.getResources().getConfiguration();
            LocaleList localeList = configuration.getLocales();
            // Only the first locale in the user's list decides the bucket.
            Locale locale = localeList.get(0);

            String country = locale.getCountry();
            Intrinsics.checkNotNullExpressionValue(country, "country");
            String bucket = ("KR".compareToIgnoreCase(country) == 0)? "gs://YOUR_BUCKET": "gs://YOUR_BUCKET.appspot.com";
            // The bucket entry goes into the caller's own map, so it stays there after this call.
            updates.put("bucket", bucket);

            firestore.a("couples").r(coupleId).g(updates);
        }
        return Unit.INSTANCE;
    }
}
