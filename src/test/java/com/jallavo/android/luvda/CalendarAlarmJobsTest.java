/*
 * Robolectric tests that drive the app's calendar, notification feed, push messaging, reminder
 * alarms, daily saying and home-screen widgets from the UI down to the Firestore documents they
 * write. Each test signs in a couple through TestCouple, seeds documents under couples/<coupleId>
 * with doc and coupleCollection, starts MainActivity and clicks through views. It then checks the
 * store with read or fieldOf, or inspects the Robolectric shadows of AlarmManager,
 * NotificationManager and AppWidgetManager. Firestore callbacks and posted work only run when
 * TestCouple.idle or the main looper is advanced, so every write or click is followed by one
 * before anything is read back.
 */
package com.jallavo.android.luvda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.service.AlarmReceiver;
import com.jallavo.android.luvda.service.LuvDaMessageService;
import com.jallavo.android.luvda.setting.EventAlarmActivity;
import com.jallavo.android.luvda.setting.SettingActivity;
import com.jallavo.android.luvda.service.LuvdaLoveInWidgetProvider;
import com.jallavo.android.luvda.service.LuvdaTodayWidgetProvider;
import com.jallavo.android.luvda.service.LuvdaUpcomingWidgetProvider;
import com.jallavo.android.luvda.setting.WiseActivity;
import com.jallavo.android.luvda.service.WiseAlarmReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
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

    /**
     * Resets the shared FirebaseFirestore before every test, so documents seeded or written by one
     * test are not seen by the next.
     */
    @Before
    public void emptyStore() {
        FirebaseFirestore.reset();
    }

    /**
     * Builds a document map from alternating key and value arguments, e.g. doc("title", "Trip",
     * "repeat", 0L) gives {title=Trip, repeat=0}. An odd argument count throws
     * ArrayIndexOutOfBoundsException, a non-String key throws ClassCastException, and a repeated
     * key keeps its last value.
     */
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
        // The expected text is built with the same "MMMM yyyy" pattern and default locale, so it
        // matches the month label only if the calendar formats it that way.
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(new Date()), month.getText().toString());
        // Advances the main looper clock two seconds so work the calendar posted with a delay has
        // run before the next click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.calendar_next).performClick();
        TestCouple.idle();
        // Only checks that the label changed, not which month it now names.
        assertNotEquals(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(new Date()), month.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.calendar_previous).performClick();
        TestCouple.idle();
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(new Date()), month.getText().toString());
    }

    // Job 21: a schedule that began two months ago and ends in two months covers this month's grid.
    @Test
    public void calendarShowsAScheduleSpanningTheWholeMonth() {
        TestCouple c = TestCouple.signIn();
        // The schedule runs from 60 days before today to 60 days after, so it covers every cell of
        // the current month's grid; repeat 0 keeps it a single document.
        coupleCollection(c, "schedules").document("trip").set(doc("title", "Long trip", "sdaytime", dayKeyIn(-60),
                "edaytime", dayKeyIn(60), "timestr", "", "repeat", 0L, "repeatid", "", "memberid", "ALL", "memo", "",
                "mdate", new Date()));
        MainActivity activity = TestCouple.startMain();
        activity.selectNavigation(R.id.navigation_calendar);
        TestCouple.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The week rows' labels are direct children of this view group, so only the first level is
        // scanned.
        android.view.ViewGroup grid = activity.findViewById(R.id.calendar_date_parent);
        int labels = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            // The label text starts with a space before the title, so the comparison includes it;
            // contentEquals lets the CharSequence from getText be compared without converting it.
            if (child instanceof TextView && " Long trip".contentEquals(((TextView) child).getText())) labels++;
        }
        // One label for each of the grid's six week rows.
        assertEquals(6, labels);
    }

    // Job 38: the alarm tab lists the user's notifications and records the read time.
    @Test
    public void alarmTabListsNotifications() {
        TestCouple c = TestCouple.signIn();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Notifications live per user under couples/<coupleId>/users/<userId>/notifications; this
        // one is dated a minute ago and sent by the partner.
        db.collection("couples").document(c.coupleId).collection("users").document(c.userId)
                .collection("notifications").document("n1")
                .set(doc("type", 5L, "contentid", "x", "userid", TestCouple.PARTNER_ID, "title", "Second",
                        "content", "A date", "mdate", new Date(System.currentTimeMillis() - 60000L)));
        TestCouple.idle();
        MainActivity activity = TestCouple.startMain();
        activity.selectNavigation(R.id.navigation_alarm);
        TestCouple.idle();
        RecyclerView list = activity.findViewById(R.id.alarm_list);
        // The feed's adapter holds exactly the one seeded notification.
        assertEquals(1, list.getAdapter().getItemCount());
        // A one-element array lets the success listener store its result, since a lambda can only
        // assign into an effectively final holder.
        Map<String, Object>[] me = new Map[1];
        db.collection("couples").document(c.coupleId).collection("users").document(c.userId).get()
                .addOnSuccessListener(s -> me[0] = s.getData());
        TestCouple.idle();
        // Opening the alarm tab is what writes lastread_alarm onto the user's own document, so its
        // presence is the proof.
        assertNotNull(me[0].get("lastread_alarm"));
    }

    /**
     * Opens the alarm tab and gives the list a fixed 1000 by 2000 layout, because a RecyclerView
     * that has not been laid out has no child views and getChildAt would return null.
     */
    private static RecyclerView openAlarmTab(MainActivity activity) {
        activity.selectNavigation(R.id.navigation_alarm);
        TestCouple.idle();
        RecyclerView list = activity.findViewById(R.id.alarm_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * Writes a notification from the partner into the signed-in user's feed, dated agoMillis
     * before now, so tests can place it before or after the last-read time.
     */
    private static void addNotification(TestCouple c, String id, long type, String contentId, long agoMillis) {
        coupleCollection(c, "users").document(c.userId).collection("notifications").document(id)
                .set(doc("type", type, "contentid", contentId, "userid", TestCouple.PARTNER_ID, "title", "Second",
                        "content", "Hello", "mdate", new Date(System.currentTimeMillis() - agoMillis)));
    }

    // Job 38: rows newer than the last read show "new"; "edit" in the feed's menu turns on
    // selection, and a selected row is deleted after the confirmation while the other stays.
    @Test
    public void alarmFeedDeletesSelectedNotification() {
        TestCouple c = TestCouple.signIn();
        // n1 is two minutes old, n2 thirty seconds old, and the last read time is set to one
        // minute ago, between them.
        addNotification(c, "n1", 1L, "d1", 120000L);
        addNotification(c, "n2", 3L, "", 30000L);
        coupleCollection(c, "users").document(c.userId).update("lastread_alarm", new Date(System.currentTimeMillis() - 60000L));
        TestCouple.idle();
        MainActivity activity = TestCouple.startMain();
        RecyclerView list = openAlarmTab(activity);
        // Row 0 is n2, the newest: it is dated 30 s ago, after the last read 60 s ago, so its
        // "new" label shows; n1 at 120 s ago is older than the last read and stays hidden.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.list_notification_newlabel).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.list_notification_newlabel).getVisibility());
        shadowOf(activity).clickMenuItem(R.id.notification_dotmenu);
        // The feed's menu opens as a popup window whose content is a ListView; item 0 is the
        // "edit" entry that turns on selection.
        android.widget.ListView popup = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        popup.performItemClick(null, 0, 0);
        TestCouple.idle();
        // Selection mode rebinds the rows, so the list is laid out again before a row is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Selects n2; after the delete is confirmed only n1's contentid "d1" remains in the store
        // and one row in the adapter.
        list.getChildAt(0).performClick();
        shadowOf(activity).clickMenuItem(R.id.notification_delete);
        TestCouple.confirm();
        assertEquals(java.util.Collections.singletonList("d1"),
                fieldOf(coupleCollection(c, "users").document(c.userId).collection("notifications"), "contentid"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    // Job 38: a tap on a row opens what it points at; a letter notice opens the letters.
    @Test
    public void alarmFeedRowOpensItsContent() {
        TestCouple c = TestCouple.signIn();
        // A type 8 notice pointing at "m1" is the letter notice that should open LetterActivity.
        addNotification(c, "n1", 8L, "m1", 60000L);
        TestCouple.idle();
        MainActivity activity = TestCouple.startMain();
        openAlarmTab(activity).getChildAt(0).performClick();
        // The row's click starts the activity from posted work, so one second of looper time is
        // let pass before reading the next started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.jallavo.android.luvda.main.chatting.LetterActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Delivers a data message to the service as the system does and waits until its work has run. */
    private static void push(MainActivity activity, String type, String userId) throws Exception {
        // Fills the data fields the service reads: type picks the kind of message, userid the
        // sender, and contentid, title and content are shown or passed on.
        Bundle data = new Bundle();
        data.putString("from", "sender");
        data.putString("type", type);
        data.putString("contentid", "20261215");
        data.putString("userid", userId);
        data.putString("title", "Second");
        data.putString("content", "A date");
        // The host's part: the manifest's start-up provider initializes WorkManager.
        androidx.startup.AppInitializer.getInstance(activity)
                .initializeComponent(androidx.work.WorkManagerInitializer.class);
        AlarmDialogFragment.EPOCH = new Date(0);
        // Robolectric builds and creates the service so onMessageReceived runs as the system would
        // deliver it.
        LuvDaMessageService service = Robolectric.buildService(LuvDaMessageService.class).create().get();
        service.onMessageReceived(new vd.v_2(data));
        androidx.work.WorkManager wm = androidx.work.WorkManager.getInstance(activity);
        // Polls up to 100 times at 100 ms, about ten seconds at most, until every work item tagged
        // with NotificationWorker's class name has finished. An empty list leaves done true, so if
        // no work was enqueued the loop stops on its first pass.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            TestCouple.idle();
            boolean done = true;
            for (androidx.work.WorkInfo info : wm.getWorkInfosByTag(
                    com.jallavo.android.luvda.common.NotificationWorker.class.getName()).get()) {
                done &= info.getState().isFinished();
            }
            if (done) break;
        }
        // A last pause and idle lets the main-thread work the worker posted, such as showing the
        // dialog, run before the caller checks.
        Thread.sleep(100);
        TestCouple.idle();
    }

    /**
     * Returns the alarm dialog by its fragment tag, or null when none is shown.
     */
    private static AlarmDialogFragment alarmDialog(MainActivity activity) {
        return (AlarmDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alarmdialog_dialog");
    }

    // Job 39: a pushed date message goes through the service and the worker to the in-app alarm
    // dialog and badges the alarm tab; a tap on the dialog opens the calendar.
    @Test
    public void pushMessageShowsAlarmDialog() throws Exception {
        TestCouple.signIn();
        MainActivity activity = TestCouple.startMain();
        // Type "5" from the partner is a date message: it shows the dialog and badges the alarm
        // tab, and a tap on the dialog switches to the calendar.
        push(activity, "5", TestCouple.PARTNER_ID);
        AlarmDialogFragment dialog = alarmDialog(activity);
        assertNotNull(activity.navBottom.getBadge(R.id.navigation_alarm));
        dialog.requireDialog().findViewById(R.id.alarmdialog_parent).performClick();
        TestCouple.idle();
        assertEquals(R.id.navigation_calendar, activity.selectedNavItem);
    }

    // Job 39: a chat message is shown only when the partner sent it and the chat is not open, and
    // badges the chat tab; a message of an unknown type shows the app's own title and opens nothing.
    @Test
    public void pushChatAndUnknownTypes() throws Exception {
        TestCouple c = TestCouple.signIn();
        MainActivity activity = TestCouple.startMain();
        // A chat message sent by the signed-in user themself shows nothing; the check holds
        // because no dialog has been shown yet in this test.
        push(activity, "3", c.userId);
        assertEquals(null, alarmDialog(activity));
        push(activity, "3", TestCouple.PARTNER_ID);
        assertNotNull(alarmDialog(activity));
        assertNotNull(activity.navBottom.getBadge(R.id.navigation_chatting));
        // A chat message badges only the chat tab, never the alarm tab.
        assertEquals(null, activity.navBottom.getBadge(R.id.navigation_alarm));
        push(activity, "99", TestCouple.PARTNER_ID);
        android.app.Dialog shown = alarmDialog(activity).requireDialog();
        // An unrecognised type "99" falls back to the app's own title, and a tap leaves the user
        // on the home tab.
        assertEquals("LuvDiary Message", ((TextView) shown.findViewById(R.id.alarmdialog_alarmtype)).getText().toString());
        shown.findViewById(R.id.alarmdialog_parent).performClick();
        TestCouple.idle();
        assertEquals(R.id.navigation_home, activity.selectedNavItem);
        // While the chat is open, a chat message shows nothing.
        activity.selectNavigation(R.id.navigation_chatting);
        TestCouple.idle();
        push(activity, "3", TestCouple.PARTNER_ID);
        assertEquals(null, alarmDialog(activity));
    }

    // Job 39: a fresh token from the messaging service is stored on the user's details.
    @Test
    public void newTokenIsStored() {
        TestCouple c = TestCouple.signIn();
        DocumentReference details = FirebaseFirestore.getInstance().collection("userdetails").document(c.userId);
        // Seeds the user details with an empty token so the check shows the service overwrote it.
        details.set(doc("devicetoken", ""));
        TestCouple.startMain();
        // The service is built directly and given the new token; the write happens asynchronously,
        // hence the idle before reading.
        Robolectric.buildService(LuvDaMessageService.class).create().get().onNewToken("token-2");
        TestCouple.idle();
        assertEquals("token-2", read(details).get("devicetoken"));
    }

    // Job 42: Settings "wisesaying" turns the daily saying on; the alarm it schedules posts today's saying.
    @Test
    public void wiseSayingFromSettingsPostsTodaysSaying() throws Exception {
        TestCouple.signIn();
        // The saying for today is stored under a four-digit month-then-day id, formatted in
        // Locale.US so the digits do not depend on the device locale.
        String monthDay = new SimpleDateFormat("MMdd", Locale.US).format(new Date());
        FirebaseFirestore.getInstance().collection("wisesayings").document(monthDay)
                .set(doc("en", "Love is patient", "en_citation", "Someone"));
        MainActivity main = TestCouple.startMain();
        // The preference click only records the started Intent in the shadow, so WiseActivity is
        // built from that Intent here.
        Intent next = openSettingEntry(main, "wisesaying");
        WiseActivity wise = Robolectric.buildActivity(WiseActivity.class, next).setup().get();
        TestCouple.idle();
        ((CompoundButton) wise.findViewById(R.id.wise_switch)).setChecked(true);
        wise.findViewById(R.id.wise_save).performClick();
        // Saving with the switch on finishes the screen, after which an alarm for
        // WiseAlarmReceiver must be scheduled for fireAlarmOf to find.
        assertTrue(wise.isFinishing());
        fireAlarmOf(WiseAlarmReceiver.class);
        NotificationManager nm = (NotificationManager) wise.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification by the id the receiver posts it under; it is null, and the next
        // line throws, if the receiver posted nothing.
        Notification n = shadowOf(nm).getNotification(4321);
        assertEquals("love_noti", n.getChannelId());
        // The receiver joins the saying and its citation with " - ".
        assertEquals("Love is patient - Someone", shadowOf(n).getContentText().toString());
    }

    /** Opens Settings from the home speed dial, taps the preference and returns the screen it starts. */
    private static Intent openSettingEntry(MainActivity main, String key) {
        // Settings is reached through the home speed dial, and its preferences live in the
        // fragment inside settings_container.
        SettingActivity settings = openSettings(main);
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        // findPreference returns null for an unknown key, so a wrong key fails here with a
        // NullPointerException.
        fragment.findPreference(key).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    private static SettingActivity openSettings(MainActivity main) {
        // The speed-dial button only starts SettingActivity through an Intent, so the activity is
        // built from that Intent and idled until its fragment is attached.
        TestCouple.speedDial(main, R.id.fab_id_setting);
        Intent next = shadowOf(main).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        TestCouple.idle();
        return settings;
    }

    /** Sends the PendingIntent that AlarmManager holds for the receiver, as the alarm going off does. */
    private static void fireAlarmOf(Class<?> receiver) throws Exception {
        // Scans every scheduled alarm and keeps the last one whose PendingIntent targets the given
        // receiver class.
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        PendingIntent operation = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) operation = alarm.operation;
        }
        // If no alarm targets the receiver, operation stays null and send throws, failing the
        // test; sending the intent delivers the broadcast, and the idle that follows runs the
        // receiver.
        operation.send();
        TestCouple.idle();
    }

    // Job 43: the love-in widget shows the days together counted from the couple's sdate.
    @Test
    public void loveInWidgetShowsDaysTogether() {
        TestCouple c = TestCouple.signIn();
        // Moves the couple's start date nine days back; the widget counts the first day as day
        // one, so 9 days earlier shows "10".
        FirebaseFirestore.getInstance().collection("couples").document(c.coupleId)
                .update("sdate", new Date(System.currentTimeMillis() - 9 * 86400000L));
        TestCouple.idle();
        TestCouple.startMain();
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ShadowAppWidgetManager shadow = shadowOf(manager);
        // Placing the widget sends the provider its first update.
        int id = shadow.createWidget(LuvdaLoveInWidgetProvider.class, R.layout.widget_lovein);
        TestCouple.idle();
        View view = shadow.getViewFor(id);
        assertEquals("10", ((TextView) view.findViewById(R.id.lovein_countdown)).getText().toString());
    }

    /**
     * Reads a document once and returns its fields, or null when the get has not succeeded by the
     * time the idle ends.
     */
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
        SettingActivity settings = openSettings(TestCouple.startMain());
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        SwitchPreferenceCompat diary = fragment.findPreference("alarm_diary");
        // The diary alarm switch starts on, so one click turns it off and must store
        // Boolean.FALSE.
        assertTrue(diary.isChecked());
        diary.performClick();
        TestCouple.idle();
        // The switch is stored on the user's own document under couples/<coupleId>/users, keyed by
        // the preference key.
        assertEquals(Boolean.FALSE, read(FirebaseFirestore.getInstance().collection("couples").document(c.coupleId)
                .collection("users").document(c.userId)).get("alarm_diary"));
    }

    // Job 41: Settings "alarm_event" saves the options and schedules the daily reminder; when it goes
    // off, today's event gives a D-0 notice on event_noti and a type-4 notification.
    @Test
    public void eventAlarmFromSettingsRemindsOfTodaysEvent() throws Exception {
        TestCouple c = TestCouple.signIn();
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // An event of type 9 dated today is what the reminder should announce as D-0.
        db.collection("couples").document(c.coupleId).collection("events").document("e1")
                .set(doc("title", "Trip", "type", 9L, "subtype", "", "daytime",
                        LuvdaHelpers.CommonUtils.dateToDayKey(new Date(), false)));
        MainActivity main = TestCouple.startMain();
        Intent next = openSettingEntry(main, "alarm_event");
        EventAlarmActivity screen = Robolectric.buildActivity(EventAlarmActivity.class, next).setup().get();
        CheckBox birthday = screen.findViewById(R.id.eventalarm_bir);
        // Toggling the birthday option from whatever it was, and turning D-day on, makes the saved
        // options differ from a fresh default.
        birthday.setChecked(!birthday.isChecked());
        ((CheckBox) screen.findViewById(R.id.eventalarm_dday)).setChecked(true);
        shadowOf(screen).clickMenuItem(R.id.eventsetting_save);
        TestCouple.idle();
        DocumentReference me = db.collection("couples").document(c.coupleId).collection("users").document(c.userId);
        // The saved setting_event value must equal the options MainActivity holds in its static
        // eventOptions.
        assertEquals(read(me).get("setting_event"), MainActivity.eventOptions);
        assertTrue(screen.isFinishing());
        // The save schedules the daily reminder with AlarmManager; firing it runs AlarmReceiver,
        // which posts notification 1234 and writes one type 4 notice into the user's feed.
        fireAlarmOf(AlarmReceiver.class);
        NotificationManager nm = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("event_noti", shadowOf(nm).getNotification(1234).getChannelId());
        assertEquals(java.util.Collections.singletonList(4L), fieldOf(me.collection("notifications"), "type"));
    }

    // Job 41 after boot: BOOT_COMPLETED sets the reminder and the daily saying alarms again.
    @Test
    public void bootReschedulesTheAlarms() {
        TestCouple.signIn();
        Context context = RuntimeEnvironment.getApplication();
        // Turns the daily saying on at "0830" so boot has a saying alarm to set again; commit
        // writes synchronously before the broadcast.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("IsWiseSaying", true).putString("WiseSayingTime", "0830").commit();
        // Robolectric delivers the broadcast to receivers registered in the manifest, which set
        // the alarms again.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestCouple.idle();
        List<String> receivers = new ArrayList<>();
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Collects the target class of every scheduled alarm; both the reminder and the saying
        // receiver must be among them.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            receivers.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        assertTrue(receivers.contains(AlarmReceiver.class.getName()));
        assertTrue(receivers.contains(WiseAlarmReceiver.class.getName()));
    }

    // Job 43: the today widget shows a full heart and "+1" once both wrote today's diary.
    @Test
    public void todayWidgetShowsTodaysHearts() {
        TestCouple c = TestCouple.signIn();
        long today = LuvdaHelpers.CommonUtils.dateToDayKey(new Date(), false);
        CollectionReference diaries = coupleCollection(c, "diaries");
        // Both members have a diary dated today, the condition for the full heart and the "+1"
        // count.
        diaries.document("d1").set(doc("userid", c.userId, "daytime", today));
        diaries.document("d2").set(doc("userid", TestCouple.PARTNER_ID, "daytime", today));
        TestCouple.startMain();
        ShadowAppWidgetManager shadow = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = shadow.createWidget(LuvdaTodayWidgetProvider.class, R.layout.widget_today);
        TestCouple.idle();
        assertEquals("+1", ((TextView) shadow.getViewFor(id).findViewById(R.id.today_count)).getText().toString());
    }

    // Job 43: the upcoming widget lists the coming events in day order with their D-day.
    @Test
    public void upcomingWidgetListsComingEvents() {
        TestCouple c = TestCouple.signIn();
        CollectionReference events = coupleCollection(c, "events");
        events.document("e1").set(doc("title", "Concert", "emoticon", 2L, "daytime", dayKeyIn(5)));
        events.document("e2").set(doc("title", "Dinner", "emoticon", 1L, "daytime", dayKeyIn(2)));
        // e3 lies three days in the past and must not appear; e2 in two days comes before e1 in
        // five.
        events.document("e3").set(doc("title", "Past", "emoticon", 1L, "daytime", dayKeyIn(-3)));
        TestCouple.startMain();
        ShadowAppWidgetManager shadow = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = shadow.createWidget(LuvdaUpcomingWidgetProvider.class, R.layout.widget_upcoming);
        TestCouple.idle();
        View view = shadow.getViewFor(id);
        assertEquals("Dinner", ((TextView) view.findViewById(R.id.coming_eventtitle1)).getText().toString());
        // The D-day is written "D - " then the number of days left, here 2 for Dinner.
        assertEquals("D - 2", ((TextView) view.findViewById(R.id.coming_eventdday1)).getText().toString());
        assertEquals("Concert", ((TextView) view.findViewById(R.id.coming_eventtitle2)).getText().toString());
    }

    /**
     * Returns the day key for today shifted by whole days; days is int but is multiplied by a long
     * literal, so the product is computed in long and cannot overflow int.
     */
    private static long dayKeyIn(int days) {
        return LuvdaHelpers.CommonUtils.dateToDayKey(new Date(System.currentTimeMillis() + days * 86400000L), false);
    }

    /**
     * Runs the query once and lists the field's value from each returned document, in the order
     * the query returns them; a document without the field adds null, and nothing is added if the
     * get has not finished by the end of the idle.
     */
    private static List<Object> fieldOf(com.google.firebase.firestore.Query query, String field) {
        List<Object> values = new ArrayList<>();
        query.get().addOnSuccessListener(q -> { for (com.google.firebase.firestore.DocumentSnapshot d : q.getDocuments()) values.add(d.get(field)); });
        TestCouple.idle();
        return values;
    }

    private static DialogFragment openDaySheetForToday(MainActivity activity) {
        activity.selectNavigation(R.id.navigation_calendar);
        TestCouple.idle();
        // Two seconds of looper time let the calendar build calendarItems and dayViews before they
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        CalendarFragment fragment = (CalendarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        long today = LuvdaHelpers.CommonUtils.dateToDayKey(LuvdaHelpers.CommonUtils.currentDate(), false);
        int index = -1;
        // calendarItems is static on CalendarFragment and indexed the same as dayViews; the last
        // item whose day key is today wins. If none matches, index stays -1 and the array read
        // throws.
        for (int i = 0; i < CalendarFragment.calendarItems.size(); i++) {
            if (CalendarFragment.calendarItems.get(i).daytime == today) index = i;
        }
        // A tap on the day cell, as CalendarTouchListener forwards it.
        fragment.onClick(fragment.dayViews[index]);
        TestCouple.idle();
        // The day sheet is a DialogFragment added under the tag "CalendarDialog"; it is null if
        // the click did not open it.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CalendarDialog");
    }

    // Job 21: today's sheet shows my diary of the day; with the partner's missing, the partner
    // card reminds the partner to write that day (a type-5 notice).
    @Test
    public void daySheetShowsDiaryAndRemindsPartner() {
        TestCouple c = TestCouple.signIn();
        // Diary ids are the writer's id, an underscore and the day key, and muserid names the
        // writer.
        coupleCollection(c, "diaries").document(c.userId + "_" + dayKeyIn(0)).set(doc("muserid", c.userId, "title", "Day", "content", "Fine",
                "daytime", dayKeyIn(0), "mdate", new Date()));
        MainActivity activity = TestCouple.startMain();
        View sheet = openDaySheetForToday(activity).requireView();
        // With my diary present, my status on the sheet reads the "view diary" title.
        assertEquals(activity.getString(R.string.viewdiary_title),
                ((TextView) sheet.findViewById(R.id.dialog_calendar_mystatus)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With no partner diary for today, the partner card sends a type 5 notice to the partner
        // whose contentid is today's day key as a string.
        sheet.findViewById(R.id.dialog_calendar_partnercard).performClick();
        TestCouple.idle();
        assertEquals(java.util.Collections.singletonList(String.valueOf(dayKeyIn(0))), fieldOf(coupleCollection(c, "users")
                .document(TestCouple.PARTNER_ID).collection("notifications").whereEqualTo("type", 5L), "contentid"));
    }

    // Job 21: the calendar's diary download pages past a full page of diaries of no member of the
    // couple (left from an earlier partner), so today's diary after them still shows.
    @Test
    public void daySheetShowsDiaryStoredAfterAPageOfOthersDiaries() {
        TestCouple c = TestCouple.signIn();
        long now = System.currentTimeMillis();
        // Fifty diaries by ids outside the couple, dated yesterday, each about 100 s older than
        // mine and one millisecond apart, so mine is the newest and they are ordered strictly.
        for (int i = 0; i < 50; i++) {
            coupleCollection(c, "diaries").document("former" + i + "_" + dayKeyIn(-1)).set(doc("muserid", "former" + i,
                    "title", "Old", "content", "Old", "daytime", dayKeyIn(-1), "mdate", new Date(now - 100000L + i)));
        }
        coupleCollection(c, "diaries").document(c.userId + "_" + dayKeyIn(0)).set(doc("muserid", c.userId, "title", "Day", "content", "Fine",
                "daytime", dayKeyIn(0), "mdate", new Date(now)));
        MainActivity activity = TestCouple.startMain();
        // Seeing my diary on today's sheet shows the download went on past all fifty other
        // diaries.
        View sheet = openDaySheetForToday(activity).requireView();
        assertEquals(activity.getString(R.string.viewdiary_title),
                ((TextView) sheet.findViewById(R.id.dialog_calendar_mystatus)).getText().toString());
    }

    /**
     * Returns couples/<coupleId>/<name> for the test couple.
     */
    private static CollectionReference coupleCollection(TestCouple c, String name) {
        return FirebaseFirestore.getInstance().collection("couples").document(c.coupleId).collection(name);
    }

    /**
     * Opens today's sheet, then the add form under tag "AddEventDialog", fills the schedule title,
     * picks the repeat radio and saves; the form stays open if the save is refused.
     */
    private static void addSchedule(MainActivity activity, String title, int repeatRadio) {
        DialogFragment sheet = openDaySheetForToday(activity);
        sheet.requireView().findViewById(R.id.dialog_calendar_eventcard).performClick();
        TestCouple.idle();
        DialogFragment form = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddEventDialog");
        ((TextView) form.requireView().findViewById(R.id.dialog_addevent_schedule_title)).setText(title);
        ((RadioButton) form.requireView().findViewById(repeatRadio)).setChecked(true);
        form.requireView().findViewById(R.id.dialog_addevent_save).performClick();
        TestCouple.idle();
    }

    // Job 22: from today's sheet, "add" opens the form; a monthly schedule is written with its 12
    // copies under one repeat id, and the partner is told (type 13).
    @Test
    public void addMonthlyScheduleFromDaySheet() {
        TestCouple c = TestCouple.signIn();
        MainActivity activity = TestCouple.startMain();
        addSchedule(activity, "Movie night", R.id.dialog_addevent_schedule_repeat1);
        List<Object> titles = fieldOf(coupleCollection(c, "schedules"), "title");
        // A monthly repeat writes the schedule for today plus its 12 copies, 13 documents in all.
        assertEquals(13, titles.size());
        assertEquals(java.util.Collections.singleton("Movie night"), new java.util.HashSet<>(titles));
        // All 13 documents share one repeatid.
        assertEquals(1, new java.util.HashSet<>(fieldOf(coupleCollection(c, "schedules"), "repeatid")).size());
        // The partner's feed gets exactly one notice, of type 13, for the whole series.
        assertEquals(java.util.Collections.singletonList(13L), fieldOf(FirebaseFirestore.getInstance().collection("couples")
                .document(c.coupleId).collection("users").document(TestCouple.PARTNER_ID).collection("notifications"), "type"));
    }

    // Job 22: the sheet's add card opens the form, its event tab is reached from the schedule tab,
    // and an event saved with its repeat choice untouched is written once.
    @Test
    public void addEventFromDaySheetTabWithoutRepeat() {
        TestCouple c = TestCouple.signIn();
        MainActivity activity = TestCouple.startMain();
        View card = openDaySheetForToday(activity).requireView().findViewById(R.id.dialog_calendar_eventcard);
        // A height above zero shows the sheet was laid out with the add card visible, not just
        // attached.
        assertTrue(card.getHeight() > 0);
        card.performClick();
        TestCouple.idle();
        View form = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddEventDialog")).requireView();
        View eventTab = form.findViewById(R.id.dialog_addevent_event);
        assertTrue(eventTab.isShown());
        eventTab.performClick();
        assertTrue(form.findViewById(R.id.dialog_addevent_event_title).isShown());
        ((TextView) form.findViewById(R.id.dialog_addevent_event_title)).setText("Picnic");
        form.findViewById(R.id.dialog_addevent_save).performClick();
        TestCouple.idle();
        // Only the event titled "Picnic" is read, and its repeat must be 0, the untouched default.
        assertEquals(java.util.Collections.singletonList(0L), fieldOf(coupleCollection(c, "events").whereEqualTo("title", "Picnic"), "repeat"));
    }

    /** Opens today's sheet, taps the delete mark of its only item and then the given button. */
    private static void deleteTodaysItem(MainActivity activity, int button) {
        DialogFragment sheet = openDaySheetForToday(activity);
        RecyclerView list = sheet.requireView().findViewById(R.id.dialog_calendar_list);
        // The sheet must list exactly one item, so the delete mark tapped is that item's.
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The delete mark on the row shows the sheet's delete buttons, which are then tapped by
        // id.
        list.getChildAt(0).findViewById(R.id.list_scheduleevent_delete).performClick();
        sheet.requireView().findViewById(button).performClick();
        TestCouple.idle();
    }

    // Job 23: the sheet's delete button removes one schedule and records the deletion.
    @Test
    public void deleteScheduleFromDaySheet() {
        TestCouple c = TestCouple.signIn();
        MainActivity activity = TestCouple.startMain();
        // repeat0 writes a single schedule, so deleting it leaves none.
        addSchedule(activity, "Picnic", R.id.dialog_addevent_schedule_repeat0);
        assertEquals(1, fieldOf(coupleCollection(c, "schedules"), "title").size());
        deleteTodaysItem(activity, R.id.dialog_calendar_deletebtn);
        assertEquals(0, fieldOf(coupleCollection(c, "schedules"), "title").size());
        // The deletion is recorded in deleteitems with type "schedule".
        assertEquals(java.util.Collections.singletonList("schedule"), fieldOf(coupleCollection(c, "deleteitems"), "type"));
    }

    // Job 23: "delete all" on a repeating schedule removes the whole series, each recorded.
    @Test
    public void deleteWholeScheduleSeries() {
        TestCouple c = TestCouple.signIn();
        MainActivity activity = TestCouple.startMain();
        // The repeat2 choice writes a series of 11 schedules, all sharing today's entry's repeat
        // id.
        addSchedule(activity, "Gym", R.id.dialog_addevent_schedule_repeat2);
        assertEquals(11, fieldOf(coupleCollection(c, "schedules"), "title").size());
        deleteTodaysItem(activity, R.id.dialog_calendar_deleteallbtn);
        assertEquals(0, fieldOf(coupleCollection(c, "schedules"), "title").size());
        // Each removed schedule gets its own deletion record, so 11 records.
        assertEquals(11, fieldOf(coupleCollection(c, "deleteitems"), "contentid").size());
    }

    // Job 23: "delete all" on a repeating event removes it and its later copies, each recorded;
    // another series stays.
    @Test
    public void deleteWholeEventSeries() {
        TestCouple c = TestCouple.signIn();
        CollectionReference events = coupleCollection(c, "events");
        // Each pair is a day offset and a series number: today and a year on share series r1, and
        // thirty days on is in r2; only today's event shows on the sheet.
        long[][] days = {{0, 1}, {365, 1}, {30, 2}};
        for (long[] d : days) {
            events.document("e" + d[0]).set(doc("title", "Anniversary", "emoticon", 1L, "type", 9L, "subtype", "",
                    "daytime", dayKeyIn((int) d[0]), "repeat", 1L, "repeatid", "r" + d[1], "memo", "", "mdate", new Date()));
        }
        MainActivity activity = TestCouple.startMain();
        deleteTodaysItem(activity, R.id.dialog_calendar_deleteallbtn);
        // Deleting all of today's r1 event also removes the r1 copy a year later, while the r2
        // event stays.
        assertEquals(java.util.Collections.singletonList("r2"), fieldOf(events, "repeatid"));
        assertEquals(2, fieldOf(coupleCollection(c, "deleteitems"), "contentid").size());
    }

    // Rule of job 22: a schedule without a title is refused and nothing is written; the form stays
    // open with its message, and a title then saves it.
    @Test
    public void scheduleWithoutTitleIsRefused() {
        TestCouple c = TestCouple.signIn();
        MainActivity activity = TestCouple.startMain();
        // An empty title is refused, so nothing reaches the store.
        addSchedule(activity, "", R.id.dialog_addevent_schedule_repeat0);
        assertEquals(0, fieldOf(coupleCollection(c, "schedules"), "title").size());
        DialogFragment form = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddEventDialog");
        assertTrue(form.getDialog().isShowing());
        // The refusal is shown as a snackbar inside the form's dialog, so its text is looked up in
        // that dialog.
        assertEquals(activity.getString(R.string.v250_schedule_inputname),
                ((TextView) form.getDialog().findViewById(R.id.snackbar_text)).getText().toString());
        ((TextView) form.requireView().findViewById(R.id.dialog_addevent_schedule_title)).setText("Picnic");
        form.requireView().findViewById(R.id.dialog_addevent_save).performClick();
        TestCouple.idle();
        assertEquals(java.util.Collections.singletonList("Picnic"), fieldOf(coupleCollection(c, "schedules"), "title"));
        // A save with a title dismisses the form, so it is no longer added to the activity.
        assertTrue(!form.isAdded());
    }
}
