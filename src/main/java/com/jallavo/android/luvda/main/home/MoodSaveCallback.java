/*
 * Runs when saving an existing mood completes: the Boolean argument is unboxed but not used, and
 * the mood's id and url are logged with the date in epoch milliseconds under code 103 before the
 * screen closes.
 */
package com.jallavo.android.luvda.main.home;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.Date;

import app.model.Alarm.AlarmNotifier;
import app.model.Mood;

import kotlin.Unit;

public final class MoodSaveCallback extends Lambda implements Function1 {

    public final Mood mood;
    public final Date date;
    public final MoodImageActivity activity;

    public MoodSaveCallback(Mood mood, Date date, MoodImageActivity activity) {
        super(1);
        this.mood = mood;
        this.date = date;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        ((Boolean)p1).booleanValue();
        AlarmNotifier.Companion.saveRealLog(103L, date.getTime(), mood.id, mood.url);
        activity.showSnackbar(com.jallavo.android.luvda.R.string.home_chgmood);
        // -1 is RESULT_OK; it is set before finish so the launching activity receives it.
        activity.setResult(-1);
        activity.finish();
        return Unit.INSTANCE;
    }
}
