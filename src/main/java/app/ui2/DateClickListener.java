/*
 * Opens a DatePickerDialog when the date preference is tapped, starting on the stored year, month
 * and day. It passes the same Calendar, preference and fragment on to a CoupleDateListener, which
 * handles the chosen date.
 */
package app.ui2;

import android.app.DatePickerDialog;

import androidx.preference.Preference;

import java.util.Calendar;

public final class DateClickListener implements Preference.OnPreferenceClickListener {
    public final Calendar calendar;
    public final int day;
    public final int month;
    public final Preference preference;
    public final SettingFragment owner;
    public final int year;

    public DateClickListener(int year, int month, int day, Preference datePreference, SettingFragment settingFragment, Calendar cal) {
        this.owner = settingFragment;
        this.year = year;
        this.month = month;
        this.day = day;
        this.calendar = cal;
        this.preference = datePreference;
    }

    @Override
    public final boolean onPreferenceClick(Preference clicked) {
        SettingFragment fragment = this.owner;
        int year = this.year;
        int month = this.month;
        int day = this.day;
        Calendar cal = this.calendar;
        Preference datePreference = this.preference;
        new DatePickerDialog(fragment.requireContext(), new CoupleDateListener(cal, datePreference, fragment), year, month, day).show();
        return true;
    }
}
