package com.jallavo.android.luvda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.firestore.FirebaseFirestore;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.service.AlarmReceiver;
import com.jallavo.android.luvda.service.LuvDaMessageService;
import com.jallavo.android.luvda.setting.EventAlarmActivity;
import com.jallavo.android.luvda.setting.SettingActivity;
import com.jallavo.android.luvda.service.LuvdaLoveInWidgetProvider;
import com.jallavo.android.luvda.service.WiseAlarmReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.callback3.LuvdaHelpers;
import app.ui.AlarmDialogFragment;
import calendar.CalendarFragment;

/** Jobs 21-23 and 38-43: the calendar, the alarm feed, push messages, reminders, the daily quote, widgets. */
@RunWith(RobolectricTestRunner.class)
public class CalendarAlarmJobsTest {

    @Before
    public void emptyStore() {
        FirebaseFirestore.reset();
    }

    private static Map<String, Object> doc(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // Job 21: the calendar tab shows this month; "next" moves to the following month.
    @Test
    public void calendarTabShowsMonthAndPages() {
        TestCouple.signIn();
        MainActivity activity = TestCouple.startMain();
        activity.selectNavigation(R.id.navigation_calendar);
        TestCouple.idle();
        TextView month = activity.findViewById(R.id.calendar_month);
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(new Date()), month.getText().toString());
        LuvdaHelpers.lastClickTime = 0;
        SystemClock.sleep(1500);
        activity.findViewById(R.id.calendar_next).performClick();
        TestCouple.idle();
        assertNotEquals(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(new Date()), month.getText().toString());
        LuvdaHelpers.lastClickTime = 0;
        SystemClock.sleep(1500);
        activity.findViewById(R.id.calendar_previous).performClick();
        TestCouple.idle();
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(new Date()), month.getText().toString());
    }

    // Job 38: the alarm tab lists the user's notifications and records the read time.
    @Test
    public void alarmTabListsNotifications() {
        TestCouple c = TestCouple.signIn();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("couples").document(c.coupleId).collection("users").document(c.userId)
                .collection("notifications").document("n1")
                .set(doc("type", 5L, "contentid", "x", "userid", TestCouple.PARTNER_ID, "title", "Second",
                        "content", "A date", "mdate", new Date(System.currentTimeMillis() - 60000L)));
        TestCouple.idle();
        MainActivity activity = TestCouple.startMain();
        activity.selectNavigation(R.id.navigation_alarm);
        TestCouple.idle();
        RecyclerView list = activity.findViewById(R.id.alarm_list);
        assertEquals(1, list.getAdapter().getItemCount());
        Map<String, Object>[] me = new Map[1];
        db.collection("couples").document(c.coupleId).collection("users").document(c.userId).get()
                .addOnSuccessListener(s -> me[0] = s.getData());
        TestCouple.idle();
        assertNotNull(me[0].get("lastread_alarm"));
    }

    // Job 39: a pushed message goes through the service and the worker to the in-app alarm dialog.
    @Test
    public void pushMessageShowsAlarmDialog() throws Exception {
        TestCouple.signIn();
        MainActivity activity = TestCouple.startMain();
        Bundle data = new Bundle();
        data.putString("from", "sender");
        data.putString("type", "5");
        data.putString("contentid", "20261215");
        data.putString("userid", TestCouple.PARTNER_ID);
        data.putString("title", "Second");
        data.putString("content", "A date");
        // The host's part: the manifest's start-up provider initializes WorkManager.
        androidx.startup.AppInitializer.getInstance(activity)
                .initializeComponent(androidx.work.WorkManagerInitializer.class);
        LuvDaMessageService service = Robolectric.buildService(LuvDaMessageService.class).create().get();
        service.onMessageReceived(new vd.v_2(data));
        Object dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            TestCouple.idle();
            dialog = activity.getSupportFragmentManager().findFragmentByTag("alarmdialog_dialog");
        }
        assertTrue(dialog instanceof AlarmDialogFragment);
    }

    // Job 42: the daily broadcast posts today's saying on the love_noti channel.
    @Test
    public void wiseAlarmPostsTodaysSaying() {
        TestCouple.signIn();
        String monthDay = new SimpleDateFormat("MMdd", Locale.US).format(new Date());
        FirebaseFirestore.getInstance().collection("wisesayings").document(monthDay)
                .set(doc("en", "Love is patient", "en_citation", "Someone"));
        TestCouple.idle();
        Context context = RuntimeEnvironment.getApplication();
        new WiseAlarmReceiver().onReceive(context, new Intent(context, WiseAlarmReceiver.class));
        TestCouple.idle();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(4321);
        assertNotNull(n);
        assertEquals("love_noti", n.getChannelId());
        assertEquals("Love is patient - Someone", shadowOf(n).getContentText().toString());
    }

    // Job 43: the love-in widget shows the days together counted from the couple's sdate.
    @Test
    public void loveInWidgetShowsDaysTogether() {
        TestCouple c = TestCouple.signIn();
        FirebaseFirestore.getInstance().collection("couples").document(c.coupleId)
                .update("sdate", new Date(System.currentTimeMillis() - 9 * 86400000L));
        TestCouple.idle();
        TestCouple.startMain();
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ShadowAppWidgetManager shadow = shadowOf(manager);
        int id = shadow.createWidget(LuvdaLoveInWidgetProvider.class, R.layout.widget_lovein);
        new LuvdaLoveInWidgetProvider().onUpdate(context, manager, new int[]{id});
        TestCouple.idle();
        View view = shadow.getViewFor(id);
        assertEquals("10", ((TextView) view.findViewById(R.id.lovein_countdown)).getText().toString());
    }

    private static Map<String, Object> read(com.google.firebase.firestore.DocumentReference ref) {
        Map<String, Object>[] out = new Map[1];
        ref.get().addOnSuccessListener(s -> out[0] = s.getData());
        TestCouple.idle();
        return out[0];
    }

    // Job 40: a per-type alarm switch in Settings is written to the user's couple document.
    @Test
    public void alarmSwitchWritesSetting() {
        TestCouple c = TestCouple.signIn();
        TestCouple.startMain();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestCouple.idle();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        SwitchPreferenceCompat diary = fragment.findPreference("alarm_diary");
        assertTrue(diary.isChecked());
        diary.performClick();
        TestCouple.idle();
        assertEquals(Boolean.FALSE, read(FirebaseFirestore.getInstance().collection("couples").document(c.coupleId)
                .collection("users").document(c.userId)).get("alarm_diary"));
    }

    // Job 41: saving the reminder options stores them and schedules the daily AlarmReceiver broadcast.
    @Test
    public void eventAlarmSaveSchedulesReminder() {
        TestCouple c = TestCouple.signIn();
        TestCouple.startMain();
        EventAlarmActivity screen = Robolectric.buildActivity(EventAlarmActivity.class).setup().get();
        CheckBox birthday = screen.findViewById(R.id.eventalarm_bir);
        birthday.setChecked(!birthday.isChecked());
        shadowOf(screen).clickMenuItem(R.id.eventsetting_save);
        TestCouple.idle();
        Object saved = read(FirebaseFirestore.getInstance().collection("couples").document(c.coupleId)
                .collection("users").document(c.userId)).get("setting_event");
        assertNotNull(saved);
        assertEquals(saved, MainActivity.eventOptions);
        assertTrue(screen.isFinishing());
        AlarmManager am = (AlarmManager) screen.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    private static DialogFragment openDaySheetForToday(MainActivity activity) {
        activity.selectNavigation(R.id.navigation_calendar);
        TestCouple.idle();
        // The rapid-click guard keeps its last time across tests, while the clock starts anew.
        LuvdaHelpers.lastClickTime = 0;
        SystemClock.sleep(1500);
        CalendarFragment fragment = (CalendarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        long today = LuvdaHelpers.CommonUtils.dateToDayKey(LuvdaHelpers.CommonUtils.currentDate(), false);
        int index = -1;
        for (int i = 0; i < CalendarFragment.calendarItems.size(); i++) {
            if (CalendarFragment.calendarItems.get(i).daytime == today) index = i;
        }
        // A tap on the day cell, as CalendarTouchListener forwards it.
        fragment.onClick(fragment.dayViews[index]);
        TestCouple.idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CalendarDialog");
    }

    private static List<Object> scheduleTitles(String coupleId, String collection) {
        List<Object> titles = new ArrayList<>();
        FirebaseFirestore.getInstance().collection("couples").document(coupleId).collection(collection).get()
                .addOnSuccessListener(q -> { for (com.google.firebase.firestore.DocumentSnapshot d : q.getDocuments()) titles.add(d.get(collection.equals("deleteitems") ? "type" : "title")); });
        TestCouple.idle();
        return titles;
    }

    private static void addSchedule(MainActivity activity, String title) {
        DialogFragment sheet = openDaySheetForToday(activity);
        sheet.requireView().findViewById(R.id.dialog_calendar_eventcard).performClick();
        TestCouple.idle();
        DialogFragment form = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddEventDialog");
        ((TextView) form.requireView().findViewById(R.id.dialog_addevent_schedule_title)).setText(title);
        form.requireView().findViewById(R.id.dialog_addevent_save).performClick();
        TestCouple.idle();
    }

    // Job 22: from today's sheet, "add" opens the form and saving writes a schedule.
    @Test
    public void addScheduleFromDaySheet() {
        TestCouple c = TestCouple.signIn();
        MainActivity activity = TestCouple.startMain();
        addSchedule(activity, "Movie night");
        assertEquals(java.util.Collections.singletonList("Movie night"), scheduleTitles(c.coupleId, "schedules"));
    }

    // Job 23: the sheet's delete button removes the schedule and records the deletion.
    @Test
    public void deleteScheduleFromDaySheet() {
        TestCouple c = TestCouple.signIn();
        MainActivity activity = TestCouple.startMain();
        addSchedule(activity, "Picnic");
        assertEquals(1, scheduleTitles(c.coupleId, "schedules").size());
        DialogFragment sheet = openDaySheetForToday(activity);
        RecyclerView list = sheet.requireView().findViewById(R.id.dialog_calendar_list);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.list_scheduleevent_delete).performClick();
        sheet.requireView().findViewById(R.id.dialog_calendar_deletebtn).performClick();
        TestCouple.idle();
        assertEquals(0, scheduleTitles(c.coupleId, "schedules").size());
        assertEquals(java.util.Collections.singletonList("schedule"), scheduleTitles(c.coupleId, "deleteitems"));
    }

    // Rule of job 22: a schedule without a title is refused and nothing is written.
    @Test
    public void scheduleWithoutTitleIsRefused() {
        TestCouple c = TestCouple.signIn();
        MainActivity activity = TestCouple.startMain();
        addSchedule(activity, "");
        assertEquals(0, scheduleTitles(c.coupleId, "schedules").size());
    }

    // Job 41, the daily broadcast: today's event gives a D-0 notice and a type-4 notification.
    @Test
    public void reminderBroadcastPostsTodaysEvent() {
        TestCouple c = TestCouple.signIn();
        long today = LuvdaHelpers.CommonUtils.dateToDayKey(new Date(), false);
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("couples").document(c.coupleId).collection("events").document("e1")
                .set(doc("title", "Trip", "type", 9L, "subtype", "", "daytime", today));
        TestCouple.idle();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("coupleid", c.coupleId);
        intent.putExtra("options", "1,1,1,1,0,1,7");
        new AlarmReceiver().onReceive(context, intent);
        TestCouple.idle();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertEquals("event_noti", shadowOf(nm).getAllNotifications().get(0).getChannelId());
        List<Object> types = new ArrayList<>();
        db.collection("couples").document(c.coupleId).collection("users").document(c.userId)
                .collection("notifications").get()
                .addOnSuccessListener(q -> { for (com.google.firebase.firestore.DocumentSnapshot d : q.getDocuments()) types.add(d.get("type")); });
        TestCouple.idle();
        assertEquals(java.util.Collections.singletonList(4L), types);
    }
}
