/*
 * Callback run with a Boolean result after a mood alarm is sent. It first calls
 * Alarm.AlarmNotifier.saveRealLog with the fixed value 103, the date in milliseconds, and the
 * mood's id and url. It then shows a long snackbar over the home screen's main image area. The
 * Boolean is unboxed, but its value changes nothing, so both results log and notify in the same
 * way. MoodSaveHandler creates it with the mood, date and fragment it was saving.
 */
package app.mood;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.model.Alarm;
import app.model.Mood;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.google.android.material.snackbar.Snackbar;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Date;

public final class MoodChangedHandler extends Lambda implements Function1 {
    public final Mood mood;

    public final Date date;

    public final HomeFragment fragment;


    public MoodChangedHandler(Mood mood, Date date, HomeFragment fragment) {
        super(1);
        this.mood = mood;
        this.date = date;
        this.fragment = fragment;
    }


    @Override
    public Object invoke(Object o) {
        onInvoke((Boolean) o);
        return Unit.INSTANCE;
    }


    public final void onInvoke(Boolean bool) {
        // Unboxing a null Boolean here throws a NullPointerException before anything is logged.
        bool.booleanValue();
        Alarm.AlarmNotifier.saveRealLog(103L, this.date.getTime(), this.mood.id, this.mood.url);
        ArrayList<Integer> list = HomeFragment.moodImageIds;
        // No snackbar is shown when the fragment's cached lookup of the parent view returns null.
        if (this.fragment.findCachedView(R.id.home_mainimage_parent) != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) this.fragment.findCachedView(R.id.home_mainimage_parent);
            if (constraintLayout != null) {
                Snackbar snackbar = androidx.appcompat.widget.a_2.f(constraintLayout, R.string.home_chgmood, constraintLayout, Snackbar.LENGTH_LONG);
                // The snackbar text is restyled only when a custom typeface is set.
                if (App.customTypeface != null) {
                    TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                    textView.setTypeface(App.customTypeface);
                }
                snackbar.show();
            }
        }
    }
}
