/*
 * Handles a disconnect of the couple. It records a log entry, updates the current user's document,
 * clears the couple and partner ids both in memory and in saved settings, and then tells the user.
 * With no onFailure callback, the activity shows a snackbar and posts a delayed task. With a
 * callback, that callback alone is run after the state has been cleared.
 */
package com.jallavo.android.luvda.main;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.activity.k_2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.jvm.functions.Function0;
import hg.Function1;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import x6.ThemeSettings;

import kotlin.Unit;

import app.model.Alarm;

public final class DisconnectHandler extends Lambda implements Function1 {
    public final MainActivity $activity;
    public final Function0<Unit> $onFailure;
    public final FirebaseFirestore $this_subscribeMainHomeUser;

    public DisconnectHandler(FirebaseFirestore firebaseFirestore, MainActivity activity, Function0<Unit> function0) {
        super(1);
        this.$this_subscribeMainHomeUser = firebaseFirestore;
        this.$activity = activity;
        this.$onFailure = function0;
    }

    @Override
    public final Object invoke(Object o) {
        // The log call runs before any state is cleared, so it happens even if a later step
        // throws.
        Alarm.AlarmNotifier.saveRealLog(105L, 0L, "", "");
        android.support.v4.media.a_2.h(this.$this_subscribeMainHomeUser.a("couples"), "users")
                .document(MainActivity.Companion.getUserId()).i(Boolean.FALSE, "isconnect");
        MainActivity.coupleId = "";
        MainActivity.loverUserId = "";
        // Empty strings are saved under the CoupleId and Bucket keys, so later reads of these
        // settings find no couple.
        ThemeSettings.putString(this.$activity, "CoupleId", "");
        ThemeSettings.putString(this.$activity, "Bucket", "");
        // The snackbar path depends on the activity's navBottom view; callers that provide
        // onFailure avoid that dependency.
        if (this.$onFailure == null) {
            View view = this.$activity.navBottom;
            // navBottom not yet set throws instead of showing the message.
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navBottom");
                throw null;
            }
            Snackbar snackbar = Snackbar.make(view, view.getResources().getText(R.string.main_disconnected_message), Snackbar.LENGTH_LONG);
            // The custom app typeface is applied to the snackbar text only when one has been
            // loaded.
            if (App.customTypeface != null) {
                ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
            }
            snackbar.show();
            // Two seconds later, a Runnable built from the activity is posted on the main looper,
            // giving the snackbar time to be seen first.
            new Handler(Looper.getMainLooper()).postDelayed(new k_2(1, this.$activity), 2000L);
        } else {
            this.$onFailure.invoke();
        }
        return Unit.INSTANCE;
    }
}
