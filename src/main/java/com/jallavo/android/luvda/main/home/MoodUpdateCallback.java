/*
 * First of two callbacks for a new mood: invoked with a Void result, it hides the progress
 * overlay, records the label and date in MainActivity's static pending fields, and sends the mood
 * alarm with a NewMoodCallback built from the same activity, label and date.
 */
package com.jallavo.android.luvda.main.home;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.main.MainActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.Date;

import app.model.Alarm.AlarmNotifier;

import kotlin.Unit;

public final class MoodUpdateCallback extends Lambda implements hg.Function1 {

    public final MoodImageActivity activity;
    public final String mood;
    public final Date date;

    public MoodUpdateCallback(MoodImageActivity activity, String mood, Date date) {
        super(1);
        this.activity = activity;
        this.mood = mood;
        this.date = date;
    }

    @Override
    public final Object invoke(Object p1) {
        Void result = (Void)p1;
        ConstraintLayout cl = (ConstraintLayout)activity.findCachedView(com.jallavo.android.luvda.R.id.moodimage_progressparent);
        // findCachedView returns null when the id is not in the layout, so the hide is skipped
        // instead of throwing.
        if (cl != null)
            cl.setVisibility(View.GONE);
        MainActivity.Companion helper = MainActivity.Companion;
        MainActivity.pendingLabel = mood;
        MainActivity.pendingDate = date;
        AlarmNotifier.Companion.sendMoodAlarm(activity, mood, new NewMoodCallback(activity, mood, date));
        return Unit.INSTANCE;
    }
}
