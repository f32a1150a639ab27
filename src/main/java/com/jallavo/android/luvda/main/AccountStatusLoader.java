/*
 * Reads a couple document from Firestore and copies its fields into static fields on MainActivity,
 * putting a default in place of each missing value. It then starts the next step of the load
 * chain: the current user's document is handed to ChatSettingsLoader, which reads the partner's
 * document in turn. The Boolean callback is carried along the chain. It receives false as soon as
 * an expected document does not exist. Couples whose stored dbversion is below 210 also start a
 * separate memo migration through DbVersionUpdater, and nothing waits for that migration to
 * finish.
 */
package com.jallavo.android.luvda.main;

import com.google.firebase.firestore.FirebaseFirestore;

import app.callback.NavigationForwardingConsumer;

import hg.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.Date;

import com.google.firebase.firestore.DocumentSnapshot;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import kotlin.Unit;

import app.callback3.LuvdaHelpers;

import app.model.CompletedFailureReporter;
import app.model.ResultForwarder;

/**
 * Firestore success listener for the couple document; the two fields are passed on unchanged to
 * the next loader in the chain.
 */
public final class AccountStatusLoader extends Lambda implements Function1 {
    public final Function1<Boolean, Unit> $callback;
    public final FirebaseFirestore $firestore;

    public AccountStatusLoader(FirebaseFirestore firebaseFirestore, Function1<? super Boolean, Unit> function1) {
        super(1);
        this.$firestore = firebaseFirestore;
        this.$callback = (Function1<Boolean, Unit>) function1;
    }

    @Override
    public final Object invoke(Object o) {
        DocumentSnapshot document = (DocumentSnapshot) o;
        if (document.exists()) {
            String bucket = document.getString("bucket");
            if (bucket == null) {
                // A missing bucket field falls back to this placeholder storage bucket.
                bucket = "gs://storage-bucket.example";
            }
            MainActivity.bucketId = bucket;
            Date startDate = document.getDate("sdate");
            if (startDate == null) {
                // A missing start date becomes now, shifted by LuvdaHelpers.timeOffset in
                // milliseconds when that is nonzero; for example, an offset of 3000 gives a date
                // three seconds after the device clock.
                startDate = LuvdaHelpers.timeOffset == 0 ? new Date() : new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
            }
            MainActivity.startDate = startDate;
            Long status = document.getLong("status");
            if (status == null) {
                // A missing status defaults to 2.
                status = 2L;
            }
            MainActivity.coupleStatus = status.longValue();
            String mainImage = document.getString("mainimage");
            if (mainImage == null) {
                mainImage = "";
            }
            MainActivity.mainImage = mainImage;
            String chatImage = document.getString("chatimage");
            if (chatImage == null) {
                chatImage = "";
            }
            MainActivity.chatImage = chatImage;
            Long heartCount = document.getLong("heartcount");
            if (heartCount == null) {
                heartCount = 0L;
            }
            MainActivity.heartCount = heartCount.longValue();
            String homeWidget = document.getString("homewidget");
            if (homeWidget == null) {
                homeWidget = "1,1,1,1,1";
            }
            MainActivity.homeWidgetConfig = homeWidget;
            Long dbVersion = document.getLong("dbversion");
            // A missing dbversion counts as 0, so such a couple always passes the below-210 check
            // further down and gets migrated.
            MainActivity.lastUpdateTime = dbVersion == null ? 0L : dbVersion.longValue();
            // A bucket field that exists but is empty gets past the null check above; this check,
            // made through the companion getter, catches it and sets the same default.
            if (MainActivity.Companion.getBucketId().length() == 0) {
                MainActivity.bucketId = "gs://storage-bucket.example";
            }
            MainActivity.Companion.shuffleHomeMessages();
            // Older couple data gets its memos migrated to the current version
            if (MainActivity.lastUpdateTime < 210) {
                FirebaseFirestore firestore = FirebaseFirestore.b();
                Task memosQuery = firestore.a("couples").document(MainActivity.Companion.getCoupleId()).collection("memos").get();
                DbVersionUpdater dbVersionUpdater = new DbVersionUpdater(firestore);
                // The migration only runs when the memos task succeeds, and its writes are not
                // awaited: the fields below and the user lookup go ahead immediately.
                memosQuery.addOnSuccessListener(new NavigationForwardingConsumer(dbVersionUpdater, 0));
            }
            // Records when this couple fetch completed, using the plain device clock with no
            // offset applied.
            MainActivity.lastCoupleFetch = new Date();
            Boolean isPro = document.getBoolean("ispro");
            MainActivity.isPro = isPro == null ? false : isPro.booleanValue();
            Date proExpireDate = document.getDate("expire_pro");
            if (proExpireDate == null) {
                proExpireDate = LuvdaHelpers.timeOffset == 0 ? new Date() : new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
            }
            MainActivity.proExpireDate = proExpireDate;
            Long baseSize = document.getLong("base_size");
            if (baseSize == null) {
                baseSize = 0L;
            }
            baseSize.longValue();
            Long usedTotalSize = document.getLong("used_totalsize");
            if (usedTotalSize == null) {
                usedTotalSize = 0L;
            }
            usedTotalSize.longValue();
            Long additionTotalSize = document.getLong("addition_totalsize");
            if (additionTotalSize == null) {
                additionTotalSize = 0L;
            }
            additionTotalSize.longValue();
            Date expireTotalSize = document.getDate("expire_totalsize");
            if (expireTotalSize == null) {
                if (LuvdaHelpers.timeOffset == 0) {
                    new Date();
                } else {
                    new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                }
            }
            Long alarmCount = document.getLong("alcount");
            // A missing alcount stores 0.
            MainActivity.alarmCount = alarmCount != null ? alarmCount.longValue() : 0L;

            Task userQuery = android.support.v4.media.a_2.h(this.$firestore.a("couples"), "users")
                    .document(MainActivity.Companion.getUserId()).e();
            ChatSettingsLoader chatSettingsLoader = new ChatSettingsLoader(this.$firestore, this.$callback);
            // The user document's success result goes to ChatSettingsLoader, wrapped in
            // ResultForwarder, and is delivered on the main thread. The callback goes along with
            // it, so ChatSettingsLoader can report the outcome of the rest of the chain.
            userQuery.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ResultForwarder(chatSettingsLoader, 4));
            // On failure the callback is handed to CompletedFailureReporter rather than being
            // invoked here.
            userQuery.addOnFailureListener(new CompletedFailureReporter(this.$callback, 3));
        } else {
            // With no couple document the chain stops here; no user, theme or partner reads are
            // started.
            this.$callback.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
