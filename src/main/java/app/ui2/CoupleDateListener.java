/*
 * Handles the date picked in the couple-date dialog. It moves the shared Calendar to that day at
 * 00:00:00 and hands the date, with the field name "sdate", to a Firestore chain built from the
 * "couples" name and the current couple id. It then attaches a DateSavedCallback, wrapped in a
 * SuccessDispatcher, to the returned Task.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.preference.Preference;

import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import app.model.SuccessDispatcher;
import w9.Task;

import java.util.Calendar;

public final class CoupleDateListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final Preference preference;
    public final SettingFragment owner;

    public CoupleDateListener(Calendar calendar, Preference preference, SettingFragment settingFragment) {
        this.calendar = calendar;
        this.preference = preference;
        this.owner = settingFragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar calendar = this.calendar;
        Preference preference = this.preference;
        SettingFragment fragment = owner;
        // The picker's month is zero-based and goes to Calendar unchanged, because Calendar months
        // are zero-based too.
        calendar.set(year, month, dayOfMonth, 0, 0, 0);
        Task<?> taskIs = FirebaseFirestore.b().a("couples").r(MainActivity.Companion.getCoupleId()).i(calendar.getTime(), "sdate");
        DateSavedCallback dateSavedCallback = new DateSavedCallback(year, month, dayOfMonth, preference, fragment, calendar);
        taskIs.i(new SuccessDispatcher(dateSavedCallback, 22));
    }
}
