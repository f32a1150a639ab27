/*
 * Checks the app's start through SplashActivity and the settings jobs reached from Home's speed
 * dial, under Robolectric with a Firestore store that the tests write to and read back. Most tests
 * sign in through openSettings, click a preference by its key with click, then build the activity
 * it started from the recorded intent and drive its views directly. The static couple field is set
 * by speedDial, so themeIdOf and the petition and bug report queries must run after it in the same
 * test. Some state outlives a test: store documents, the default night mode and App.fontSize, so
 * tests reset the static values they change.
 */
package com.jallavo.android.luvda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.setting.LocalDataActivity;
import com.jallavo.android.luvda.setting.NoticeActivity;
import com.jallavo.android.luvda.setting.PolicyActivity;
import com.jallavo.android.luvda.setting.ScreenLockActivity;
import com.jallavo.android.luvda.setting.SettingActivity;
import com.jallavo.android.luvda.setting.ThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** Settings jobs (44-52) and the app bootstrap (1, 2). */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Set by every speedDial call and directly by two tests; the later queries filter by
     * couple.userId and couple.coupleId, so a test that reads them must have signed in through one
     * of those first.
     */
    private static TestCouple couple;

    /** Signs in, starts MainActivity and taps an item of Home's speed dial; returns the screen it starts. */
    private static Intent speedDial(int itemId) {
        // Keeping the signed-in couple here lets helpers such as themeIdOf find this test's user
        // without the couple being passed along.
        couple = TestCouple.signIn();
        MainActivity main = TestCouple.startMain();
        TestCouple.speedDial(main, itemId);
        // Null when the tap started nothing; callers then fail as soon as they read the component.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The settings hub, opened from Home's speed dial. */
    private static PreferenceFragmentCompat openSettings() {
        Intent next = speedDial(R.id.fab_id_setting);
        // Checking the class name first makes a wrong target fail with both names shown, rather
        // than with a broken activity build.
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        TestCouple.idle();
        // Runs the fragment transaction the activity committed while being set up; without it
        // findFragmentById can still return null.
        settings.getSupportFragmentManager().executePendingTransactions();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        assertNotNull(fragment);
        return fragment;
    }

    /**
     * Finds the preference, asserts it exists with the key as the message, clicks it and idles;
     * the result is the intent the host activity started, or null if the click started nothing.
     */
    private static Intent click(PreferenceFragmentCompat fragment, String key) {
        Preference pref = fragment.findPreference(key);
        assertNotNull(key, pref);
        pref.performClick();
        TestCouple.idle();
        return shadowOf(fragment.requireActivity()).getNextStartedActivity();
    }

    @Test
    public void appStartFillsUserIdAndTracksTheActivity() {
        TestCouple couple = TestCouple.signIn();
        // Emptying userId first means the assert can only pass if the splash filled it in, not
        // because an earlier test left a value behind.
        MainActivity.userId = "";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestCouple.idle();
        assertEquals(couple.userId, MainActivity.Companion.getUserId());
        // MainActivity is built from the splash's own forwarded intent, as the launcher path would
        // do.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // assertSame checks identity, so a screen left over from an earlier test would fail here.
        assertSame(main, App.currentActivity);
    }

    @Test
    public void splashForwardsOnlyNonBlankStringExtras() {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // One usable string, one blank string and one int extra: the int is dropped although it is
        // not blank, so the filter checks the type as well as the text.
        tap.putExtra("type", "chat");
        tap.putExtra("blank", " ");
        tap.putExtra("count", 3);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("chat", main.getStringExtra("type"));
        assertFalse(main.hasExtra("blank"));
        assertFalse(main.hasExtra("count"));
        // The splash only forwards; it finishes itself once MainActivity is started.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void versionShowsItsNameAndFiveTapsOpenLocalData() {
        PreferenceFragmentCompat fragment = openSettings();
        assertEquals("current version : 3.1.3", fragment.findPreference("version").getSummary().toString());
        // Each click consumes the queued intent, so null four times shows the first four taps
        // start nothing; the count carries across taps on the same fragment, and the fifth opens
        // LocalDataActivity.
        for (int i = 0; i < 4; i++) {
            assertNull(click(fragment, "version"));
        }
        Intent next = click(fragment, "version");
        assertNotNull(next);
        assertEquals(LocalDataActivity.class.getName(), next.getComponent().getClassName());
        LocalDataActivity local = Robolectric.buildActivity(LocalDataActivity.class, next).setup().get();
        android.content.SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(local);
        // A nonzero value makes the reset visible; reading with a default of -1 tells a reset to 0
        // apart from a removed key.
        prefs.edit().putLong("DiaryDBDate", 12345L).apply();
        local.findViewById(R.id.localdata_diarydata).performClick();
        TestCouple.idle();
        assertEquals(0L, prefs.getLong("DiaryDBDate", -1L));
    }

    @Test
    public void privacyPolicyOpensPolicyPage() {
        Intent next = click(openSettings(), "privacypolicy");
        assertEquals(PolicyActivity.class.getName(), next.getComponent().getClassName());
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, next).setup().get();
        WebView web = policy.findViewById(R.id.policyview_webview);
        // The shadow WebView loads nothing; it only records the last URL asked for, which is what
        // is checked.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/privacy/"));
    }

    /**
     * Each digit is found by the view name lockscreen_keypad_ plus the digit at run time; a
     * character with no such view gives id 0, findViewById returns null and the click throws.
     */
    private static void type(LockScreenActivity lock, String digits) {
        for (char d : digits.toCharArray()) {
            int id = lock.getResources().getIdentifier("lockscreen_keypad_" + d, "id", lock.getPackageName());
            lock.findViewById(id).performClick();
        }
    }

    @Test
    public void pinSetInSettingsIsAskedAtAppOpen() throws Exception {
        TestCouple.readBackOptIn();
        Intent next = click(openSettings(), "lockscreen");
        ScreenLockActivity screen = Robolectric.buildActivity(ScreenLockActivity.class, next).setup().get();
        TestCouple.idle();
        SwitchMaterial sw = screen.findViewById(R.id.screenlock_switch1);
        // Switching the lock on starts LockScreenActivity with mode 1, which the next asserts
        // check.
        sw.setChecked(true);
        TestCouple.idle();
        Intent pin = shadowOf(screen).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals(1, pin.getIntExtra("mode", 0));
        LockScreenActivity set = Robolectric.buildActivity(LockScreenActivity.class, pin).setup().get();
        // The same four digits are entered twice; only after both is the screen expected to
        // finish.
        type(set, "1234");
        type(set, "1234");
        assertTrue(set.isFinishing());

        // The app's start from the launcher: Splash, then Home, which asks for the PIN.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No intent is passed to the splash, so this is the launcher's start; Home is built from
        // what the splash forwards.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Home itself starts the lock, because the PIN set above is now stored.
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), ask.getComponent().getClassName());
        // A default of -1 lets a missing extra fail instead of passing as mode 0.
        assertEquals(0, ask.getIntExtra("mode", -1));
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, ask).setup().get();
        // A wrong PIN must leave the lock open.
        type(lock, "1111");
        assertFalse(lock.isFinishing());
        // Back keeps the lock up; only the PIN opens the app.
        TestCouple.pressBack(lock);
        // Back is pressed between the two entries, and the lock still has to be up after it.
        assertFalse(lock.isFinishing());
        type(lock, "1234");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void biometricCheckAtAppOpenUnlocks() throws Exception {
        // This test does not go through openSettings, so it signs in itself to keep couple
        // current.
        couple = TestCouple.signIn();
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Stores an encoded PIN under the key the lock reads, so the app sees the lock as on
        // without passing through ScreenLockActivity.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("EncodedPassCode", app.keystore.PassCodeEncoder.encode(context, "4321")).apply();
        MainActivity main = TestCouple.startMain();
        Intent ask = shadowOf(main).getNextStartedActivity();
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, ask).setup().get();
        // Robolectric's BiometricManager reports a usable sensor, so the finger button shows.
        android.view.View finger = lock.findViewById(R.id.lockscreen_keypad_finger);
        assertEquals(android.view.View.VISIBLE, finger.getVisibility());
        finger.performClick();
        TestCouple.idle();
        // One failed fingerprint must leave the screen open; only the successful check after it
        // may finish it.
        org.robolectric.shadows.ShadowBiometricPrompt.failCurrentSessionOnce();
        TestCouple.idle();
        assertFalse(lock.isFinishing());
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        TestCouple.idle();
        assertTrue(lock.isFinishing());
    }

    @Test
    public void noticesListTheNoticesOfTheLanguage() {
        Map<String, Object> notice = new HashMap<>();
        notice.put("title", "Hello");
        notice.put("content", "News");
        // Robolectric runs with an English locale by default, so a notice marked en is one the
        // screen should list.
        notice.put("langcode", "en");
        notice.put("mdate", new Date());
        FirebaseFirestore.getInstance().collection("notices").document("n1").set(notice);
        Intent next = click(openSettings(), "notice");
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class, next).setup().get();
        TestCouple.idle();
        RecyclerView list = activity.findViewById(R.id.notice_list);
        // Exactly one row, the notice written above as n1.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Writes one themecolor document; the save test expects the primary colour, stored here
     * without a leading #, to come back as the colour #3366CC.
     */
    private static void addTheme(String id, long no, boolean premium) {
        Map<String, Object> theme = new HashMap<>();
        theme.put("no", no);
        theme.put("name_en", "Theme " + no);
        theme.put("ispremium", premium);
        theme.put("primary", "3366CC");
        theme.put("primary_dark", "112244");
        theme.put("secondary", "CC3366");
        theme.put("secondary_dark", "441122");
        FirebaseFirestore.getInstance().collection("themecolor").document(id).set(theme);
    }

    /**
     * Row 0 is taken as the free blue theme and row 1 as the premium gold one, so the list must
     * show them in that order with nothing before them.
     */
    private static ThemeActivity pickTheme(int position) {
        addTheme("blue", 2L, false);
        addTheme("gold", 3L, true);
        Intent next = click(openSettings(), "theme");
        assertNotNull(next);
        assertEquals(ThemeActivity.class.getName(), next.getComponent().getClassName());
        // Advancing the main looper's clock two seconds runs work the settings click scheduled for
        // later, before the theme screen is built.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class, next).setup().get();
        TestCouple.idle();
        RecyclerView list = activity.findViewById(R.id.theme_list);
        // A RecyclerView binds rows only in layout; without fixed bounds
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Saving goes through the options menu, the same path as a tap on the toolbar item.
        shadowOf(activity).clickMenuItem(R.id.addmenu_save);
        TestCouple.idle();
        return activity;
    }

    @Test
    public void savingAThemeWritesItAndRestartsMain() {
        ThemeActivity activity = pickTheme(0);
        // The pick must reach the couple's user document, read back from the store.
        assertEquals("blue", themeIdOf(couple));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The choice is also kept locally under ThemeId.
        assertEquals("blue", androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity).getString("ThemeId", ""));
        // Every screen takes its colours from MainActivity's, which now hold the theme's.
        assertEquals(android.graphics.Color.parseColor("#3366CC"), MainActivity.Companion.getNavColor(false));
    }

    @Test
    public void darkModeIsKeptAtTheNextAppStart() throws Exception {
        // Screens that earlier tests left open are no part of this run; AppCompat would recreate them at each change of mode.
        java.lang.reflect.Field open = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The field is private and static, so it is made accessible and read with a null instance.
        open.setAccessible(true);
        ((java.util.Collection<?>) open.get(null)).clear();
        Intent next = click(openSettings(), "theme");
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class, next).setup().get();
        TestCouple.idle();
        // theme_dark3 is the option the test expects to give night mode at the next start.
        activity.findViewById(R.id.theme_dark3).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        shadowOf(activity).clickMenuItem(R.id.addmenu_save);
        assertTrue(activity.isFinishing());
        // A new process starts with the system's mode and runs App.onCreate; then the app opens from the launcher.
        // (Idling lets this test's open screens finish recreating for each change of mode.)
        TestCouple.idle();
        // Resetting to the system's mode before App.onCreate means any night mode seen afterwards
        // must come from what the app saved, not from the static value left by the save.
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        TestCouple.idle();
        RuntimeEnvironment.getApplication().onCreate();
        TestCouple.idle();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // uiMode packs several flags; the mask keeps only the night bits.
        int night = main.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        // The mode is static: later tests start with the system's.
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        TestCouple.idle();
        // The mode is read before the reset but asserted after it, so a failing assert cannot
        // leave night mode on for later tests.
        assertEquals(android.content.res.Configuration.UI_MODE_NIGHT_YES, night);
    }

    @Test
    public void premiumThemeIsRefusedWithoutPremium() {
        ThemeActivity activity = pickTheme(1);
        // Null means nothing was written for a premium theme without premium, and the screen stays
        // open.
        assertNull(themeIdOf(couple));
        assertFalse(activity.isFinishing());
    }

    /**
     * The one-slot array carries the value out of the lambda; idling runs the success callback
     * first. The result is null if the document or field is missing or the callback has not run.
     */
    private static String themeIdOf(TestCouple couple) {
        Object[] out = new Object[1];
        FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId).collection("users")
                .document(couple.userId).get().addOnSuccessListener(d -> out[0] = d.getString("themeid"));
        TestCouple.idle();
        return (String) out[0];
    }

    @Test
    public void fontSizeFromTheSliderIsSavedAndRestartsMain() {
        Map<String, Object> font = new HashMap<>();
        font.put("no", 0L);
        font.put("langcode", "en");
        // The display name is taken from App.fontDisplayName rather than written out, so the
        // seeded font matches the app's own value.
        font.put("displayname", App.fontDisplayName);
        FirebaseFirestore.getInstance().collection("androidfonts").document("system").set(font);
        Intent next = click(openSettings(), "font");
        com.jallavo.android.luvda.setting.FontActivity activity =
                Robolectric.buildActivity(com.jallavo.android.luvda.setting.FontActivity.class, next).setup().get();
        TestCouple.idle();
        com.google.android.material.slider.Slider slider = activity.findViewById(R.id.font_textsize_slider);
        // Exact 1000 by 100 px bounds give the slider a known track, so a touch at x 999 lands at
        // its far end.
        slider.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(100, android.view.View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 1000, 100);
        long t = android.os.SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 999f, 50f, 0));
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_UP, 999f, 50f, 0));
        // 13 is the value at the far end; the save stores it divided by ten, so 13 gives the 1.3
        // checked below.
        assertEquals(13f, slider.getValue(), 0f);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        shadowOf(activity).clickMenuItem(R.id.addmenu_save);
        TestCouple.idle();
        assertEquals(1.3f, androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity).getFloat("FontSize", 0f), 0.001f);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // The static is reset before the assert so a failure cannot leave 1.3 for later tests; the
        // assert still expects 1.3 from the configuration main was built with.
        App.fontSize = 1f;
        assertEquals(1.3f, main.getResources().getConfiguration().fontScale, 0.001f);
    }

    /** Does the gallery's part for the image picker: hands over a picture and waits until the screen's count shows it. */
    private static void pickPicture(android.app.Activity activity, android.widget.TextView count) throws Exception {
        // The intent the image button started, which the result is then sent back to.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        java.io.File photo = new java.io.File(activity.getCacheDir(), "picked.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            // A 4 by 4 JPEG, the width assertStoredPicture checks after it comes back over https.
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers as the gallery would: RESULT_OK with the file's URI as data.
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        // The upload finishes away from the main thread, so the loop sleeps and idles up to 50
        // times, about five seconds; if the count never shows 1 it returns and the later asserts
        // fail.
        for (int i = 0; i < 50 && !"1".contentEquals(count.getText()); i++) {
            Thread.sleep(100);
            TestCouple.idle();
        }
    }

    /** The stored document's images are the picture's https address, and that address opens the picked 4x4 picture. */
    private static void assertStoredPicture(Object images, String address) throws Exception {
        // Exactly one image, and it is the address the screen kept.
        assertEquals(java.util.Collections.singletonList(address), images);
        assertTrue(address, address.startsWith("https://"));
        // The address is fetched for real and decoded; a width of 4 shows it is the picked
        // picture.
        try (java.io.InputStream in = new java.net.URL(address).openStream()) {
            assertEquals(4, android.graphics.BitmapFactory.decodeStream(in).getWidth());
        }
    }

    @Test
    public void petitionSentFromTheHelpCenterIsStored() throws Exception {
        Intent next = click(openSettings(), "helpfaq");
        com.jallavo.android.luvda.setting.FaqsActivity faqs =
                Robolectric.buildActivity(com.jallavo.android.luvda.setting.FaqsActivity.class, next).setup().get();
        TestCouple.idle();
        shadowOf(faqs).clickMenuItem(R.id.helpcenter_petition);
        Intent open = shadowOf(faqs).getNextStartedActivity();
        com.jallavo.android.luvda.setting.PetitionActivity activity =
                Robolectric.buildActivity(com.jallavo.android.luvda.setting.PetitionActivity.class, open).setup().get();
        TestCouple.idle();
        RecyclerView list = activity.findViewById(R.id.petition_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Row 0 of the list is the form for a new petition; petitions follow it.
        android.view.View form = list.findViewHolderForAdapterPosition(0).itemView;
        ((android.widget.TextView) form.findViewById(R.id.list_createpetition_content)).setText("The app needs a dark widget");
        form.findViewById(R.id.list_createpetition_image).performClick();
        pickPicture(activity, form.findViewById(R.id.list_createpetition_image));
        form.findViewById(R.id.list_createpetition_send).performClick();
        TestCouple.idle();
        Object[] out = new Object[2];
        // Each matching document overwrites the slots, so with several petitions of this user the
        // last one returned is checked.
        FirebaseFirestore.getInstance().collection("petitions").whereEqualTo("userid", couple.userId).get()
                .addOnSuccessListener(q -> q.getDocuments().forEach(d -> { out[0] = d.getString("content"); out[1] = d.get("images"); }));
        TestCouple.idle();
        assertEquals("The app needs a dark widget", out[0]);
        // The picture went to Storage and the petition holds its address; the screen says the petition went.
        assertStoredPicture(out[1], activity.petitionImages.get(0));
        // The progress view is hidden again, and the snackbar carries the sent message.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.petition_progress).getVisibility());
        assertEquals(activity.getString(R.string.settings_petition_send),
                ((android.widget.TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void petitionsListNewestFirstAndPageOnWithoutRepeats() {
        // Twelve petitions, "P1" the oldest and "P12" the newest; a page holds ten.
        couple = TestCouple.signIn();
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> petition = new HashMap<>();
            petition.put("userid", couple.userId);
            petition.put("content", "P" + i);
            // Each step adds 10 ms, so P1 is at now plus 10 and P12, the newest, at now plus 120.
            petition.put("mdate", new Date(now + i * 10L));
            FirebaseFirestore.getInstance().collection("petitions").document("listed" + i).set(petition);
        }
        TestCouple.idle();
        try {
            listPetitions();
        } finally {
            // The store outlives the test; the petitions go so that other tests see only their own.
            for (int i = 1; i <= 12; i++) FirebaseFirestore.getInstance().collection("petitions").document("listed" + i).delete();
            // Idling runs the deletes before the next test starts.
            TestCouple.idle();
        }
    }

    private static void listPetitions() {
        Intent next = click(openSettings(), "helpfaq");
        com.jallavo.android.luvda.setting.FaqsActivity faqs =
                Robolectric.buildActivity(com.jallavo.android.luvda.setting.FaqsActivity.class, next).setup().get();
        TestCouple.idle();
        shadowOf(faqs).clickMenuItem(R.id.helpcenter_petition);
        com.jallavo.android.luvda.setting.PetitionActivity activity = Robolectric.buildActivity(
                com.jallavo.android.luvda.setting.PetitionActivity.class, shadowOf(faqs).getNextStartedActivity()).setup().get();
        TestCouple.idle();
        RecyclerView list = activity.findViewById(R.id.petition_list);
        list.measure(0, 0);
        // A 100000 px height is tall enough to bind the form and every row of the first page at
        // once.
        list.layout(0, 0, 1000, 100000);
        // The first page shows the ten newest petitions under the form, the last of them as a petition too.
        for (int row = 1; row <= 10; row++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
            assertTrue("row " + row, holder instanceof app.ui2.PetitionAdapter.PetitionHolder);
            // Newest first: row 1 shows P12 and row 10 shows P3.
            assertEquals("P" + (13 - row), ((app.ui2.PetitionAdapter.PetitionHolder) holder).contentText.getText().toString());
        }
        // Scrolled to the end, the next page brings the two older petitions, none again.
        list.layout(0, 0, 1000, 2000);
        list.scrollBy(0, 100000);
        TestCouple.idle();
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (app.model.Petition p : activity.petitions) {
            // Only contents starting with P are counted, so a petition whose text starts otherwise
            // does not disturb the order check.
            if (p.content.startsWith("P")) shown.add(p.content);
        }
        // All twelve appear, newest first, and each once; a repeat from the second page would show
        // as a duplicate.
        assertEquals(java.util.Arrays.asList("P12", "P11", "P10", "P9", "P8", "P7", "P6", "P5", "P4", "P3", "P2", "P1"), shown);
    }

    @Test
    public void bugReportFromFreeAlIsStored() throws Exception {
        // Going through the speed dial also signs in, so couple names this test's user for the
        // query below.
        Intent next = speedDial(R.id.fab_id_market);
        com.jallavo.android.luvda.market.MarketActivity market =
                Robolectric.buildActivity(com.jallavo.android.luvda.market.MarketActivity.class, next).setup().get();
        TestCouple.idle();
        // The clock is moved on two seconds before each tap that opens the next screen, so work
        // scheduled for later has run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        market.findViewById(R.id.market_todayfree_button).performClick();
        com.jallavo.android.luvda.market.FreeAlActivity freeAl = Robolectric.buildActivity(
                com.jallavo.android.luvda.market.FreeAlActivity.class, shadowOf(market).getNextStartedActivity()).setup().get();
        TestCouple.idle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        freeAl.findViewById(R.id.freeal_menu_bugreport).performClick();
        Intent open = shadowOf(freeAl).getNextStartedActivity();
        com.jallavo.android.luvda.market.BugReportActivity activity =
                Robolectric.buildActivity(com.jallavo.android.luvda.market.BugReportActivity.class, open).setup().get();
        TestCouple.idle();
        ((android.widget.TextView) activity.findViewById(R.id.bugreport_title)).setText("Crash");
        ((android.widget.TextView) activity.findViewById(R.id.bugreport_content)).setText("On the diary tab");
        activity.findViewById(R.id.bugreport_image).performClick();
        pickPicture(activity, activity.findViewById(R.id.bugreport_image));
        activity.findViewById(R.id.bugreport_button).performClick();
        TestCouple.idle();
        Object[] out = new Object[2];
        // The report is found by this user's id; each match overwrites the slots.
        FirebaseFirestore.getInstance().collection("bugreports").whereEqualTo("userid", couple.userId).get()
                .addOnSuccessListener(q -> q.getDocuments().forEach(d -> { out[0] = d.getString("title"); out[1] = d.get("images"); }));
        TestCouple.idle();
        assertEquals("Crash", out[0]);
        assertStoredPicture(out[1], activity.images.get(0));
        // The progress is hidden once the report is stored, and the snackbar shows the sent
        // message.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.bugreport_progressparent).getVisibility());
        assertEquals(activity.getString(R.string.v300_bugreport_info),
                ((android.widget.TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void helpCenterListsTheRecommendedFaqs() {
        Map<String, Object> faq = new HashMap<>();
        faq.put("title", "How do I connect?");
        faq.put("content", "Share your code.");
        faq.put("category", "start");
        faq.put("langcode", "en");
        // Marked recommended and English, so it belongs in the list the help center shows first.
        faq.put("recommended", true);
        FirebaseFirestore.getInstance().collection("faqs").document("f1").set(faq);
        Intent next = click(openSettings(), "helpfaq");
        com.jallavo.android.luvda.setting.FaqsActivity faqs =
                Robolectric.buildActivity(com.jallavo.android.luvda.setting.FaqsActivity.class, next).setup().get();
        TestCouple.idle();
        // faqs holds exactly the one document written above, with its title.
        assertEquals(1, faqs.faqs.size());
        assertEquals("How do I connect?", faqs.faqs.get(0).title);
    }

    @Test
    public void turningTheLockOffNeedsThePinAndDropsIt() throws Exception {
        PreferenceFragmentCompat fragment = openSettings();
        android.content.SharedPreferences prefs =
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(fragment.requireContext());
        // A stored encoded PIN makes the lock count as on, so the switch must start checked.
        prefs.edit().putString("EncodedPassCode", app.keystore.PassCodeEncoder.encode(fragment.requireContext(), "4321")).apply();
        Intent next = click(fragment, "lockscreen");
        ScreenLockActivity screen = Robolectric.buildActivity(ScreenLockActivity.class, next).setup().get();
        TestCouple.idle();
        SwitchMaterial sw = screen.findViewById(R.id.screenlock_switch1);
        assertTrue(sw.isChecked());
        sw.setChecked(false);
        TestCouple.idle();
        Intent pin = shadowOf(screen).getNextStartedActivity();
        // Switching off asks for the PIN in mode 3.
        assertEquals(3, pin.getIntExtra("mode", 0));
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, pin).setup().get();
        type(lock, "1111");
        assertFalse(lock.isFinishing());
        // After a wrong PIN the stored code is still there.
        assertFalse(prefs.getString("EncodedPassCode", "").isEmpty());
        type(lock, "4321");
        assertTrue(lock.isFinishing());
        // The right PIN clears it; the empty default means a removed key passes as well as an
        // empty value.
        assertTrue(prefs.getString("EncodedPassCode", "").isEmpty());
    }

    @Test
    public void helpVideoOpensTheVideo() {
        Map<String, Object> help = new HashMap<>();
        help.put("no", 1L);
        help.put("title_en", "Getting started");
        help.put("content_en", "A short tour");
        // The video field holds only an id; the opened address must end with it.
        help.put("url_en", "abc123");
        FirebaseFirestore.getInstance().collection("helps").document("h1").set(help);
        Intent next = click(openSettings(), "helpmovie");
        com.jallavo.android.luvda.setting.HelpsActivity helps =
                Robolectric.buildActivity(com.jallavo.android.luvda.setting.HelpsActivity.class, next).setup().get();
        TestCouple.idle();
        RecyclerView list = helps.findViewById(R.id.help_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Tapping the first help row sends a view intent for the video rather than opening a
        // screen of the app.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent video = shadowOf(helps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertTrue(video.getDataString().endsWith("abc123"));
    }
}
