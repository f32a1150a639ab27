/*
 * Second callback for a new mood, handed to sendMoodAlarm by MoodUpdateCallback: it ignores its
 * Boolean, logs the label under code 103 with the date in epoch milliseconds, shows the new-mood
 * snackbar, sets RESULT_OK and closes the activity.
 */
package com.jallavo.android.luvda.main.home;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.Date;

import app.model.Alarm.AlarmNotifier;

import kotlin.Unit;

public final class NewMoodCallback extends Lambda implements Function1 {

    public final String mood;
    public final MoodImageActivity activity;
    public final Date date;

    public NewMoodCallback(MoodImageActivity activity, String mood, Date date) {
        super(1);
        this.mood = mood;
        this.activity = activity;
        this.date = date;
    }

    @Override
    public final Object invoke(Object p1) {
        ((Boolean)p1).booleanValue();
        // imageUrl is read from the activity when this runs, not when the callback was built, so
        // the latest value is the one logged.
        AlarmNotifier.Companion.saveRealLog(103L, date.getTime(), mood, activity.imageUrl);
        activity.showSnackbar(com.jallavo.android.luvda.R.string.home_newmood);
        activity.setResult(-1);
        activity.finish();
        return Unit.INSTANCE;
    }
}
