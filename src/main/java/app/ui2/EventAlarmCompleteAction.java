/*
 * Runs with a Void result once event options are saved, then records them locally:
 * MainActivity.eventOptions takes str, and ThemeSettings stores it along with the couple id. An
 * alarm is rescheduled through the active MainActivity, the progress overlay is hidden and
 * EventAlarmActivity finishes.
 */
package app.ui2;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.setting.EventAlarmActivity;

import prefs.ThemeSettings;

public final class EventAlarmCompleteAction extends ig.i_2 implements hg.l_2 {
    public final String str;
    public final EventAlarmActivity eventAlarmActivity;

    public EventAlarmCompleteAction(String str, EventAlarmActivity eventAlarmActivity) {
        super(1);
        this.str = str;
        this.eventAlarmActivity = eventAlarmActivity;
    }

    @Override
    public final Object f(Object obj) {
        Void result = (Void) obj;
        MainActivity.Companion companion = MainActivity.Companion;
        ig.h_2.e(str, "<set-?>");
        MainActivity.eventOptions = str;
        ThemeSettings.putString(eventAlarmActivity, "CoupleId", MainActivity.Companion.getCoupleId());
        ThemeSettings.putString(eventAlarmActivity, "EventOptions", str);
        MainActivity mainActivity = MainActivity.activeInstance;
        // Scheduling needs a live MainActivity; with none, only the stored values change.
        if (mainActivity != null) {
            int flag = EventAlarmActivity.defaultValue;
            EventAlarmActivity.AlarmScheduler.scheduleAlarm(mainActivity);
        }
        ((ConstraintLayout) eventAlarmActivity.getCachedView(R.id.eventlarm_progressparent)).setVisibility(View.GONE);
        // Finishing comes last so every value is stored before the screen closes.
        eventAlarmActivity.finish();
        return xf.e.a;
    }
}
