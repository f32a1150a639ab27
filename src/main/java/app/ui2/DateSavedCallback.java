/*
 * Runs after the couple date is handed to the store. It copies the Calendar's time into
 * MainActivity.startDate, logs the date through saveRealLog and shows it in the preference
 * summary. Then it deletes type-2 events, passing a ReviewPromptCallback that receives the result
 * of that deletion.
 */
package app.ui2;

import androidx.preference.Preference;

import com.jallavo.android.luvda.main.MainActivity;

import app.model.Alarm;
import hg.Function1;
import kotlin.jvm.internal.Lambda;
import xf.Unit;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class DateSavedCallback extends Lambda implements Function1 {
    public final Calendar calendar;
    public final int day;
    public final int month;
    public final Preference preference;
    public final SettingFragment owner;
    public final int year;

    public DateSavedCallback(int year, int month, int day, Preference datePreference, SettingFragment settingFragment, Calendar cal) {
        super(1);
        this.calendar = cal;
        this.preference = datePreference;
        this.year = year;
        this.month = month;
        this.day = day;
        this.owner = settingFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        MainActivity.Companion companion = MainActivity.Companion;
        MainActivity.startDate = calendar.getTime();
        // The log value is the date as a yyyyMMdd number, formatted in UTC
        DateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateString = formatter.format(calendar.getTime());
        Long dateValue = pg.g_2.T(dateString);
        // If the date string yields no number, 0 is logged instead.
        Alarm.AlarmNotifier.saveRealLog(104L, dateValue != null ? dateValue.longValue() : 0L, "", "");
        Preference target = preference;
        // The summary adds 1 to the zero-based month and pads with zeros, so month 0 and day 5
        // appear as .01.05 after the four-digit year.
        String parsedString = String.format("%04d.%02d.%02d", new Object[]{year, month + 1, day});
        target.setSummary(parsedString);
        MainActivity.Companion.deleteEventsByType(2L, new ReviewPromptCallback(owner));
        return Unit.a;
    }
}
