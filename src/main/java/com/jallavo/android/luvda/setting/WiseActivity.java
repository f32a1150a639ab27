/*
 * Lets the user read the saying of a chosen day and choose whether, and at what time, a daily
 * saying notification fires. onCreate loads IsWiseSaying and WiseSayingTime from the default
 * preferences into the switch and time picker, then shows the date label and asks Firestore for
 * the day's saying. The switch and next-day button get listener objects that hold this activity,
 * which keeps the shared state in enabled and currentDate. Saving writes both preferences first
 * and then calls WiseScheduler.scheduleAlarm, which reads them back. Any click handled here,
 * including the toolbar back arrow, closes the screen.
 */
package com.jallavo.android.luvda.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.service.WiseAlarmReceiver;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callback3.LuvdaHelpers;
import app.mood.BucketOrWiseCheckListener;
import app.ui.ActionClickListener2;
import app.ui2.WiseBannerAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Daily saying screen: shows the saying of a day (today first, the next day on each tap of the
 * arrow) and sets the daily saying notification, on or off and at which time. The setting is kept
 * in the default preferences as IsWiseSaying and WiseSayingTime ("HHmm").
 */
public final class WiseActivity extends f.d_2 implements View.OnClickListener {
    public static final int DEFAULT_FLAG = 0;

    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * The day whose saying is shown. loadContent's check for stale replies only works if this is
     * replaced with a new Date, not changed in place, because the reply compares the Date it
     * captured against this field.
     */
    public Date currentDate = new Date();
    /**
     * The switch state on this screen. It reaches the preferences only through the save button, so
     * leaving by the back arrow discards it.
     */
    public boolean enabled;

    // Looks up each view id once and caches it. A missing view is not cached.
    public final View findCachedView(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Copying the incoming configuration keeps locale and the other settings while only
        // fontScale is overridden. applyOverrideConfiguration must run before
        // super.attachBaseContext, because calling it after the resources have been created
        // throws.
        Resources resources = context == null ? null : context.getResources();
        Configuration configuration = new Configuration(resources != null ? resources.getConfiguration() : null);
        // Only the font scale differs from the incoming configuration.
        configuration.fontScale = App.fontSize;
        applyOverrideConfiguration(configuration);
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_wise);
        // This is the root of the inflated layout. When a custom typeface is set, applyTypeface
        // walks this view group.
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (rootView instanceof ViewGroup && App.customTypeface != null) {
            MainActivity.Companion.applyTypeface((ViewGroup) rootView, App.customTypeface);
        }
        Z((Toolbar) findCachedView(R.id.wise_toolbar));
        ((Toolbar) findCachedView(R.id.wise_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
        ((Toolbar) findCachedView(R.id.wise_toolbar)).setNavigationOnClickListener(this);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.enabled = prefs.getBoolean("IsWiseSaying", false);
        String time = prefs.getString("WiseSayingTime", "");
        TimePicker picker = (TimePicker) findCachedView(R.id.wise_time);
        picker.setIs24HourView(true);
        // A stored time other than "HHmm" leaves the picker at 09:00.
        int hour = 9;
        int minute = 0;
        // For example, "0730" gives hour 7 and minute 30. A four-character value such as "ab30"
        // passes the length check but fails parsing in the catch.
        if (time != null && time.length() == 4) {
            try {
                hour = Integer.parseInt(time.substring(0, 2));
                minute = Integer.parseInt(time.substring(2));
            } catch (NumberFormatException e) {
                hour = 9;
                minute = 0;
            }
        }
        picker.setHour(hour);
        picker.setMinute(minute);

        CompoundButton toggle = (CompoundButton) findCachedView(R.id.wise_switch);
        toggle.setChecked(this.enabled);
        toggle.setOnCheckedChangeListener(new BucketOrWiseCheckListener(this, 1));
        ((MaterialButton) findCachedView(R.id.wise_next)).setOnClickListener(new ActionClickListener2(20, this));
        ((MaterialButton) findCachedView(R.id.wise_save)).setOnClickListener(this);
        // Hides or shows the picker to match the stored switch state, then labels the date and
        // requests the saying for that same currentDate.
        refreshWiseUi();
        updateDateLabel();
        loadContent();
        MainActivity.Companion.refreshCoupleInfo(new WiseBannerAd(this));
    }

    // The time picker shows only while the notification is on.
    public final void refreshWiseUi() {
        ((TimePicker) findCachedView(R.id.wise_time)).setVisibility(this.enabled ? View.VISIBLE : View.GONE);
    }

    public final void updateDateLabel() {
        ((TextView) findCachedView(R.id.wise_date)).setText(
                SimpleDateFormat.getDateInstance(SimpleDateFormat.LONG, Locale.getDefault()).format(this.currentDate));
    }

    // Shows the saying of currentDate, read from wisesayings/{MMdd} in the device language, or in
    // English when that language is not supported.
    public final void loadContent() {
        final Date date = this.currentDate;
        ((TextView) findCachedView(R.id.wise_content)).setText("");
        // Locale.US keeps the digits ASCII on any device. For example, 14 February gives "0214",
        // the same document every year.
        String monthDay = new SimpleDateFormat("MMdd", Locale.US).format(date);
        String language = Locale.getDefault().getLanguage();
        // Longer language codes are cut to their first two letters, so "fil" is looked up as "fi".
        if (language.length() > 2) {
            language = language.substring(0, 2);
        }
        String lang = "en";
        for (String supported : LuvdaHelpers.SUPPORTED_LANGUAGES) {
            if (supported.equals(language)) {
                lang = language;
                break;
            }
        }
        // The success lambda needs an effectively final copy of the chosen language.
        final String field = lang;
        FirebaseFirestore.getInstance().collection("wisesayings").document(monthDay).get()
                .addOnSuccessListener(snapshot -> {
                    // A later tap may have moved on to another day; only the current day's answer
                    // is shown.
                    if (!date.equals(this.currentDate) || snapshot == null || !snapshot.exists()) {
                        return;
                    }
                    // The document holds one field per language plus a matching citation field,
                    // for example "en" and "en_citation". A missing field shows as empty text.
                    String saying = snapshot.getString(field);
                    String citation = snapshot.getString(field + "_citation");
                    ((TextView) findCachedView(R.id.wise_content)).setText(saying == null ? "" : saying);
                    ((TextView) findCachedView(R.id.wise_citation)).setText(citation == null ? "" : citation);
                });
    }

    @Override
    public final void onClick(View view) {
        if (view != null && view.getId() == R.id.wise_save) {
            TimePicker picker = (TimePicker) findCachedView(R.id.wise_time);
            // Zero padding gives the four-character form that both onCreate and scheduleAlarm
            // require. For example, 7:05 becomes "0705".
            String time = String.format(Locale.US, "%02d%02d", picker.getHour(), picker.getMinute());
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean("IsWiseSaying", this.enabled)
                    .putString("WiseSayingTime", time)
                    .apply();
            // apply updates the in-memory preferences at once, so scheduleAlarm already reads the
            // values just written even though the disk write is asynchronous.
            WiseScheduler.scheduleAlarm(this);
        }
        // The toolbar's navigation click also ends up here, closing without saving.
        finish();
    }

    /** Sets, or cancels, the daily broadcast that shows the saying notification. */
    public static final class WiseScheduler {
        private WiseScheduler() {
        }

        // Repeats daily at WiseSayingTime while IsWiseSaying is on; otherwise cancels the alarm.
        public static void scheduleAlarm(Context context) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            boolean on = prefs.getBoolean("IsWiseSaying", false);
            String time = prefs.getString("WiseSayingTime", "");
            Intent intent = new Intent(context, WiseAlarmReceiver.class);
            intent.putExtra("alarmtype", 0);
            // The fixed request code and FLAG_UPDATE_CURRENT make every call refer to the same
            // PendingIntent. A new schedule therefore replaces the earlier one, and cancel stops
            // it.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, WiseAlarmReceiver.REQUEST_CODE, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Without an alarm service, nothing is scheduled or cancelled.
            if (manager == null) {
                return;
            }
            if (!on || time == null || time.length() != 4) {
                manager.cancel(pendingIntent);
                return;
            }
            int hour;
            int minute;
            try {
                hour = Integer.parseInt(time.substring(0, 2));
                minute = Integer.parseInt(time.substring(2));
            } catch (NumberFormatException e) {
                manager.cancel(pendingIntent);
                return;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // A time already passed today starts tomorrow.
            if (calendar.before(Calendar.getInstance())) {
                calendar.add(Calendar.DATE, 1);
            }
            // The alarm is inexact, so the system may shift each daily delivery to batch it with
            // other alarms. RTC_WAKEUP wakes the device at the wall-clock time.
            manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
                    pendingIntent);
        }
    }
}
