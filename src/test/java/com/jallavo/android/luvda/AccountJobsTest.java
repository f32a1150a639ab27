/*
 * Drives the account flows end to end under Robolectric. Screens are built with
 * Robolectric.buildActivity, text and taps go straight to their views, and results are read back
 * from FirebaseFirestore and FirebaseAuth. TestCouple supplies a signed-in user with a linked
 * partner, idles the main looper after each step and starts MainActivity, while field reads one
 * document field by idling until its get succeeds. Tests that reach the backend start
 * FunctionsServer first and poll for up to five seconds, because that work finishes off the main
 * looper.
 */
package com.jallavo.android.luvda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.jallavo.android.luvda.setting.CreateAccountActivity;
import com.jallavo.android.luvda.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.ui2.SettingFragment;

import app.callback3.LuvdaHelpers;

/** Jobs 4-12: account, partner link, log off, disconnect, withdraw, profile and start date. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Runs before every test. Resetting the store and signing out gives each test an empty start;
     * a user left signed in would keep openConnect's MainActivity from opening ConnectActivity.
     */
    @Before
    public void clean() {
        FirebaseFirestore.reset();
        FirebaseAuth.getInstance().signOut();
        // The ConnectActivity tests sign in no TestCouple, which restarts the tap guard.
        LuvdaHelpers.lastClickTime = 0L;
    }

    /** A tap, past the app's one-second guard against repeated taps. */
    private static void click(View view) {
        // Two seconds of looper time pass before each tap, so even back-to-back clicks are more
        // than a second apart. idle then runs the work the tap posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        TestCouple.idle();
    }

    private static void type(ConnectActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * The get's success listener fills the one-slot array while TestCouple.idle runs queued work.
     * A failed get leaves the slot empty and returns null, and a missing document or field also
     * gives null, which later tests use to assert that nothing was written.
     */
    private static Object field(String path, String name) {
        DocumentSnapshot[] out = new DocumentSnapshot[1];
        FirebaseFirestore.getInstance().document(path).get().addOnSuccessListener(s -> out[0] = s);
        TestCouple.idle();
        return out[0] == null ? null : out[0].get(name);
    }

    /** ConnectActivity as MainActivity opens it when no one is signed in. */
    private static ConnectActivity openConnect() {
        // setup takes the activity through create, start and resume. idle lets MainActivity's
        // sign-in check finish and start the next screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestCouple.idle();
        // getNextStartedActivity removes the intent from the queue. It is passed on unchanged, so
        // ConnectActivity gets the same extras MainActivity gave it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConnectActivity.class.getName(), next.getComponent().getClassName());
        ConnectActivity a = Robolectric.buildActivity(ConnectActivity.class, next).setup().get();
        TestCouple.idle();
        return a;
    }

    @Test
    public void signUpWritesTheUserAndMovesToTheBirthStep() {
        ConnectActivity a = openConnect();
        assertEquals(View.VISIBLE, a.findViewById(R.id.member_signup_parent).getVisibility());
        type(a, R.id.member_signup_nickname, "Anna");
        type(a, R.id.member_signup_email, "anna@example.com");
        type(a, R.id.member_signup_password, "secret12");
        type(a, R.id.member_signup_password2, "secret12");
        click(a.findViewById(R.id.member_signup_button));

        // The user document is keyed by the new Auth user's uid, so the fields are read from
        // users/uid.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals("Anna", field("users/" + uid, "nickname"));
        assertEquals("anna@example.com", field("users/" + uid, "email"));
        assertEquals("3.1.3", field("users/" + uid, "appversion"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.member_birth_parent).getVisibility());
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the given text exactly.
     * contentEquals compares against any CharSequence, so styled text matches too. Tests use it to
     * find a message without knowing which view holds it.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Called after each Settings action that asks for confirmation before doing its work.
     */
    private static void okLatestDialog() {
        TestCouple.confirm();
    }

    /** TestCouple's partner joins uid: its app writes its user and the couple document; the backend links them. */
    private static void connect(String uid) {
        // Joins the two uids in ascending order, so both partners derive the same couple id
        // whichever one connects. For example, uids b1 and a2 give a2_b1.
        String coupleId = uid.compareTo(TestCouple.PARTNER_ID) < 0 ? uid + "_" + TestCouple.PARTNER_ID : TestCouple.PARTNER_ID + "_" + uid;
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        Map<String, Object> partner = new HashMap<>();
        partner.put("nickname", "Second");
        db.collection("users").document(TestCouple.PARTNER_ID).set(partner);
        Map<String, Object> couple = new HashMap<>();
        // Status 2 with both partners joined. The disconnect tests later take one off it.
        couple.put("status", 2L);
        couple.put("sdate", new Date());
        couple.put("ispro", false);
        couple.put("dbversion", 210L);
        db.collection("couples").document(coupleId).set(couple);
        TestCouple.idle();
    }

    /** Taps an item of Home's speed dial and returns the screen it starts. */
    private static Intent speedDial(MainActivity main, int itemId) {
        TestCouple.speedDial(main, itemId);
        // The intent is removed from the queue, so a later call sees only screens started
        // afterwards.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Settings, opened from Home's speed dial, with its preference fragment. */
    private static SettingFragment openSettings(MainActivity main) {
        Intent next = speedDial(main, R.id.fab_id_setting);
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        TestCouple.idle();
        // After setup the settings fragment can still be waiting in a pending transaction. Running
        // pending transactions lets findFragmentById find it.
        s.getSupportFragmentManager().executePendingTransactions();
        return (SettingFragment) s.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    /**
     * Fails with the key as its message when the screen has no such preference. Otherwise it
     * clicks the preference as a user would and lets its work finish.
     */
    private static void tap(SettingFragment f, String key) {
        Preference p = f.findPreference(key);
        assertNotNull(key, p);
        p.performClick();
        TestCouple.idle();
    }

    @Test
    public void forgotPasswordSendsTheResetForAKnownEmail() {
        // The account must exist in Auth for the reset to go through. Signing out again makes
        // MainActivity open ConnectActivity.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("lost@example.com", "secret12");
        FirebaseAuth.getInstance().signOut();
        ConnectActivity a = openConnect();
        // The sign-up screen's login button switches to the login step, and the lost-password link
        // there shows the reset dialog.
        click(a.findViewById(R.id.member_signup_loginbutton));
        click(a.findViewById(R.id.member_login_lostpw));
        // Showing a DialogFragment commits a transaction, which must run before findFragmentByTag
        // can see resetpw_dialog.
        a.getSupportFragmentManager().executePendingTransactions();
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("resetpw_dialog");
        // The dialog's views sit in the dialog's own window, so its root is reached from the send
        // button, a view known to be inside it.
        View root = d.requireDialog().findViewById(R.id.dialog_resetpw_send).getRootView();
        ((TextView) root.findViewById(R.id.resetpw_arg1)).setText("Lost");
        ((TextView) root.findViewById(R.id.resetpw_arg2)).setText("lost@example.com");
        click(root.findViewById(R.id.dialog_resetpw_send));
        // The success text is looked for in the activity's window, because the dialog closes after
        // sending.
        assertTrue(shows(a.getWindow().getDecorView(), a.getString(R.string.member_login_cgpwmailsuccess)));
    }

    /** A new account through ConnectActivity's sign-up and birth steps (20 years old), at the connect step. */
    private static ConnectActivity signUpToConnectStep(String nickname, String email) {
        ConnectActivity a = openConnect();
        type(a, R.id.member_signup_nickname, nickname);
        type(a, R.id.member_signup_email, email);
        type(a, R.id.member_signup_password, "secret12");
        type(a, R.id.member_signup_password2, "secret12");
        click(a.findViewById(R.id.member_signup_button));
        // Twenty years passes the birth step's age check, which refuses under eleven in
        // birthStepRefusesAnAgeUnderEleven.
        pickBirthday(a, 20);
        click(a.findViewById(R.id.member_birth_nextbutton));
        assertEquals(View.VISIBLE, a.findViewById(R.id.member_connect_parent).getVisibility());
        return a;
    }

    @Test
    public void connectWithThePartnersCodeCreatesTheCouple() throws Exception {
        // The connect button calls the backend, so FunctionsServer must be running before it is
        // pressed.
        standin.FunctionsServer.start();
        // The partner signs up and shows its code; this user signs up on the same phone and enters it.
        ConnectActivity partner = signUpToConnectStep("Second", "second@example.com");
        // The invite code is read from the partner's own connect screen, as the partner would show
        // it.
        String code = ((TextView) partner.findViewById(R.id.member_connect_invite)).getText().toString();
        // Signing out lets the second sign-up create a new Auth user while the partner's activity
        // stays open.
        FirebaseAuth.getInstance().signOut();
        ConnectActivity a = signUpToConnectStep("Solo", "solo@example.com");
        // A start date thirty days back: 30 × 86,400,000 ms, since one day is 86,400,000 ms.
        a.startDate = new Date(System.currentTimeMillis() - 30L * 86400000L);
        type(a, R.id.member_connect_url, code);
        click(a.findViewById(R.id.member_connect_button));
        // The backend answers off the main looper. The loop polls up to 50 × 100 ms = 5 s, idling
        // each time so the reply's callbacks can run, and stops once the activity finishes.
        for (int i = 0; i < 50 && !a.isFinishing(); i++) {
            Thread.sleep(100);
            TestCouple.idle();
        }
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The couple id is read from the user's document rather than built here, so this test does
        // not depend on how the id is formed.
        String coupleId = (String) field("users/" + uid, "coupleid");
        assertEquals(2L, field("couples/" + coupleId, "status"));
        assertEquals(false, field("couples/" + coupleId, "ispro"));
        // Both waiting screens open Home, and each partner's Home loads.
        assertTrue(a.isFinishing() && partner.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // startMain opens Home for whoever is signed in. Each partner is checked in turn by
        // changing the signed-in account.
        assertEquals(R.id.navigation_home, TestCouple.startMain().selectedNavItem);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("second@example.com", "secret12");
        assertEquals(R.id.navigation_home, TestCouple.startMain().selectedNavItem);
    }

    @Test
    public void automaticAccountBecomesAnEmailAccount() throws Exception {
        standin.FunctionsServer.start();
        // Sign up with no e-mail: ConnectActivity makes the automatic account.
        ConnectActivity a = openConnect();
        type(a, R.id.member_signup_nickname, "Auto");
        // Only the nickname is typed. With no email, an automatic account is made and its email is
        // stored as empty.
        click(a.findViewById(R.id.member_signup_button));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals("", field("users/" + uid, "email"));
        // The automatic key is saved before the upgrade, so the test can later show that it no
        // longer signs in.
        String key = app.settings.ThemeSettings.getString(a, "AutoAccountKey");
        // Links this user to TestCouple's partner before Home is opened.
        connect(uid);
        MainActivity main = TestCouple.startMain();

        SettingFragment f = openSettings(main);
        tap(f, "createaccount");
        // The preference starts CreateAccountActivity from the settings activity, so the intent is
        // read from the fragment's activity.
        Intent next = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(CreateAccountActivity.class.getName(), next.getComponent().getClassName());
        CreateAccountActivity c = Robolectric.buildActivity(CreateAccountActivity.class, next).setup().get();
        ((TextView) c.findViewById(R.id.createaccount_email)).setText("auto@example.com");
        ((TextView) c.findViewById(R.id.createaccount_password)).setText("secret12");
        ((TextView) c.findViewById(R.id.createaccount_password2)).setText("secret12");
        // The email lands in the same users/uid document, so the automatic account gained an email
        // and kept its uid.
        click(c.findViewById(R.id.createaccount_button));
        assertEquals("auto@example.com", field("users/" + uid, "email"));
        // The new email is also kept locally under UserEmail.
        assertEquals("auto@example.com", app.settings.ThemeSettings.getString(c, "UserEmail"));
        // Logged off, the account opens with the chosen password and no longer with the automatic key.
        tap(f, "logoff");
        okLatestDialog();
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword("auto@example.com", key).isSuccessful());
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("auto@example.com", "secret12").isSuccessful());
    }

    @Test
    public void logOffClearsTheTokenAndSignsOut() {
        TestCouple c = TestCouple.signIn();
        MainActivity main = TestCouple.startMain();
        SettingFragment f = openSettings(main);
        tap(f, "logoff");
        okLatestDialog();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Log off leaves devicetoken in place as an empty string; it does not remove the field.
        assertEquals("", field("users/" + c.userId, "devicetoken"));
    }

    @Test
    public void disconnectEndsTheCoupleAndTheSamePartnerCanReconnect() throws Exception {
        standin.FunctionsServer.start();
        TestCouple c = TestCouple.signIn();
        Map<String, Object> born = new HashMap<>();
        born.put("birthday", new Date(0));
        // merge keeps the user fields TestCouple wrote and adds only the birthday.
        FirebaseFirestore.getInstance().collection("users").document(c.userId).set(born, com.google.firebase.firestore.SetOptions.merge());
        Map<String, Object> partner = new HashMap<>();
        partner.put("coupleid", c.coupleId);
        partner.put("loginstatus", 1L);
        // The partner's document names the same couple, as a linked partner's would.
        FirebaseFirestore.getInstance().collection("users").document(TestCouple.PARTNER_ID).set(partner);
        MainActivity main = TestCouple.startMain();
        SettingFragment f = openSettings(main);
        tap(f, "disconnect");
        okLatestDialog();
        // Each partner who leaves takes one off the status (FirestoreSyncListener's type 105 does the same).
        assertEquals(1L, field("couples/" + c.coupleId, "status"));
        assertEquals(false, field("couples/" + c.coupleId + "/users/" + c.userId, "isconnect"));
        // The app's in-memory couple id is cleared along with the stored one.
        assertEquals("", MainActivity.Companion.getCoupleId());
        assertEquals("", field("users/" + c.userId, "coupleid"));

        // Home gives way to the connect step; the partner's code brings the couple back to status 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of looper time pass the two-second delay, after which Home starts
        // ConnectActivity.
        Intent next = shadowOf(main).getNextStartedActivity();
        ConnectActivity a = Robolectric.buildActivity(ConnectActivity.class, next).setup().get();
        TestCouple.idle();
        a.startDate = new Date(System.currentTimeMillis() - 30L * 86400000L);
        // The partner's uid is typed as the connect code.
        type(a, R.id.member_connect_url, TestCouple.PARTNER_ID);
        click(a.findViewById(R.id.member_connect_button));
        // Stops as soon as the status is 2 again, or after 5 s. field idles the looper itself, so
        // the loop needs no separate idle.
        for (int i = 0; i < 50 && !Long.valueOf(2L).equals(field("couples/" + c.coupleId, "status")); i++) {
            Thread.sleep(100);
        }
        assertEquals(2L, field("couples/" + c.coupleId, "status"));
    }

    /** What the partner's app writes when the partner disconnects in Settings (MainActivity.exitCouple's chain). */
    private static void partnerDisconnects(TestCouple c) {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        Map<String, Object> exit = new HashMap<>();
        exit.put("userid", TestCouple.PARTNER_ID);
        exit.put("coupleid", c.coupleId);
        exit.put("mdate", new Date());
        exit.put("ischecked", false);
        // These are the partner app's three writes: the exit record, the status decrement and the
        // type-105 log entry.
        db.collection("exitcouple").add(exit);
        // FieldValue.increment(-1) subtracts on the server without a read, so 2 becomes 1.
        db.collection("couples").document(c.coupleId).update("status", FieldValue.increment(-1L));
        Map<String, Object> log = new HashMap<>();
        log.put("type", 105L);
        log.put("mdate", new Date());
        log.put("etc1", "");
        log.put("etc2", "");
        log.put("etc3", 0L);
        // The log entry goes under this user's reallogs inside the couple, not under the
        // partner's.
        db.collection("couples").document(c.coupleId).collection("users").document(c.userId).collection("reallogs").add(log);
        TestCouple.idle();
    }

    /** The message shows on the main screen, and two seconds later ConnectActivity is opened. */
    private static Intent toldAndSentToConnect(MainActivity main) {
        // The message is checked before any time passes, so it has to appear at once.
        assertTrue(shows(main.getWindow().getDecorView(), main.getString(R.string.main_disconnected_message)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConnectActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A opens the app after the partner left, is told, and enters other's code on ConnectActivity; returns that couple's id. */
    private static String connectAfterThePartnerLeft(TestCouple c, String other) throws Exception {
        standin.FunctionsServer.start();
        Map<String, Object> born = new HashMap<>();
        born.put("birthday", new Date(0));
        // Here the birthday goes into the couple's copy of the user, not the top-level users
        // document the disconnect test uses.
        FirebaseFirestore.getInstance().collection("couples").document(c.coupleId).collection("users").document(c.userId).set(born, com.google.firebase.firestore.SetOptions.merge());
        Map<String, Object> free = new HashMap<>();
        free.put("coupleid", "");
        free.put("loginstatus", 1L);
        // other is written with an empty coupleid, so it is free to be linked.
        FirebaseFirestore.getInstance().collection("users").document(other).set(free);
        partnerDisconnects(c);
        MainActivity main = TestCouple.startMain();
        ConnectActivity a = Robolectric.buildActivity(ConnectActivity.class, toldAndSentToConnect(main)).setup().get();
        TestCouple.idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.member_connect_parent).getVisibility());
        a.startDate = new Date(System.currentTimeMillis() - 30L * 86400000L);
        type(a, R.id.member_connect_url, other);
        click(a.findViewById(R.id.member_connect_button));
        // Uses the same ordering rule as connect, so the id is known before the backend writes it.
        String coupleId = c.userId.compareTo(other) < 0 ? c.userId + "_" + other : other + "_" + c.userId;
        // Polls for up to 5 s until the user's coupleid names the new couple.
        for (int i = 0; i < 50 && !coupleId.equals(field("users/" + c.userId, "coupleid")); i++) {
            Thread.sleep(100);
        }
        assertEquals(2L, field("couples/" + coupleId, "status"));
        assertEquals(coupleId, field("users/" + c.userId, "coupleid"));
        return coupleId;
    }

    @Test
    public void partnerWhoLeftIsToldAtOpenAndSomeoneNewCanBeConnected() throws Exception {
        // The new partner is a third uid that has never been in a couple.
        connectAfterThePartnerLeft(TestCouple.signIn(), "third0001");
    }

    /** The couple document stays after both left: connecting again updates it, and the backend links the two again. */
    @Test
    public void partnerWhoLeftCanBeConnectedAgain() throws Exception {
        TestCouple c = TestCouple.signIn();
        // Reconnecting the old partner yields the same id, because it is built from the same two
        // uids. The partner's document points at that id again.
        assertEquals(c.coupleId, connectAfterThePartnerLeft(c, TestCouple.PARTNER_ID));
        assertEquals(c.coupleId, field("users/" + TestCouple.PARTNER_ID, "coupleid"));
    }

    @Test
    public void partnerLeavingWhileTheAppIsOpenIsToldAndConnectOpens() {
        TestCouple c = TestCouple.signIn();
        MainActivity main = TestCouple.startMain();
        // Home is already open when the partner leaves, so the notice has to come while the app is
        // running, not from a check made at start.
        partnerDisconnects(c);
        toldAndSentToConnect(main);
    }

    @Test
    public void withdrawRecordsTheExitAndSignsOut() {
        TestCouple c = TestCouple.signIn();
        MainActivity main = TestCouple.startMain();
        SettingFragment f = openSettings(main);
        tap(f, "exitkluvda");
        okLatestDialog();
        // The user document stays, and only its loginstatus changes, to 4.
        assertEquals(4L, field("users/" + c.userId, "loginstatus"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void startDatePickWritesTheCoupleStartDate() {
        TestCouple c = TestCouple.signIn();
        MainActivity main = TestCouple.startMain();
        SettingFragment f = openSettings(main);
        tap(f, "startdate");
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0. The stored date is read back in UTC and must give the same
        // year, month index and day.
        d.updateDate(2020, 4, 17);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestCouple.idle();
        Calendar cal = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        cal.setTime((Date) field("couples/" + c.coupleId, "sdate"));
        assertEquals(2020, cal.get(Calendar.YEAR));
        assertEquals(4, cal.get(Calendar.MONTH));
        assertEquals(17, cal.get(Calendar.DAY_OF_MONTH));
        // The 100-day mark and the anniversary are added again from the new date.
        Object[] marks = new Object[1];
        // Counts the couple's events of type 2 through a one-slot array, as field does, and
        // expects exactly two.
        FirebaseFirestore.getInstance().collection("couples").document(c.coupleId).collection("events")
                .whereEqualTo("type", 2L).get().addOnSuccessListener(q -> marks[0] = q.size());
        TestCouple.idle();
        assertEquals(2, marks[0]);
    }

    @Test
    public void profileFromHomeSpeedDialSavesTheNickname() {
        TestCouple c = TestCouple.signIn();
        MainActivity main = TestCouple.startMain();
        Intent next = speedDial(main, R.id.fab_id_profile);
        assertEquals(com.jallavo.android.luvda.setting.ProfileActivity.class.getName(), next.getComponent().getClassName());

        com.jallavo.android.luvda.setting.ProfileActivity p =
                Robolectric.buildActivity(com.jallavo.android.luvda.setting.ProfileActivity.class, next).setup().get();
        TestCouple.idle();
        ((TextView) p.findViewById(R.id.profile_nickname)).setText("Firstie");
        click(p.findViewById(R.id.profile_save));
        // The nickname is saved in the couple's copy of the user, couples/id/users/uid, not in
        // users/uid.
        assertEquals("Firstie", field("couples/" + c.coupleId + "/users/" + c.userId, "nickname"));
    }

    @Test
    public void profilePhotoIsCroppedUploadedAndSaved() throws Exception {
        TestCouple c = TestCouple.signIn();
        MainActivity main = TestCouple.startMain();
        Intent next = speedDial(main, R.id.fab_id_profile);
        com.jallavo.android.luvda.setting.ProfileActivity p =
                Robolectric.buildActivity(com.jallavo.android.luvda.setting.ProfileActivity.class, next).setup().get();
        TestCouple.idle();
        // Tapping the picture opens a popup whose ListView rows are menu items. The album entry is
        // found by its id, not its position.
        click(p.findViewById(R.id.profile_profileimage));
        android.widget.ListView menu = (android.widget.ListView)
                shadowOf(p.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getCount(); i++) {
            if (((android.view.MenuItem) menu.getItemAtPosition(i)).getItemId() == R.id.changeimage_album) {
                menu.performItemClick(null, i, i);
            }
        }
        // Choosing the album starts the cropper. Its intent is kept so the result can be delivered
        // against it.
        Intent crop = shadowOf(p).getNextStartedActivity();
        assertEquals(com.canhub.cropper.CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The cropper's part: it writes the cropped picture and hands back its result as it does to the launcher.
        java.io.File cropped = new java.io.File(p.getCacheDir(), "cropped.jpg");
        // Three known bytes let the upload be checked by size after the round trip.
        java.nio.file.Files.write(cropped.toPath(), new byte[]{1, 2, 3});
        Intent result = new Intent().putExtra(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT, new com.canhub.cropper.CropImage.ActivityResult(
                null, android.net.Uri.fromFile(cropped), null, new float[0], new android.graphics.Rect(), 0, new android.graphics.Rect(), 1));
        // receiveResult hands the result to the launcher that started the cropper's intent, as the
        // cropper would on RESULT_OK.
        shadowOf(p).receiveResult(crop, android.app.Activity.RESULT_OK, result);
        TestCouple.idle();
        click(p.findViewById(R.id.profile_save));
        String profile = (String) field("couples/" + c.coupleId + "/users/" + c.userId, "profile");
        // The stored profile is a download URL. Its decoded last path segment is the storage
        // object path, which must sit under the couple's folder and end in .jpg.
        String path = android.net.Uri.parse(profile).getLastPathSegment();
        assertTrue(profile, path.startsWith("couples/" + c.coupleId + "/") && path.endsWith(".jpg"));
        // Reading the URL back and counting three bytes shows that the cropped file itself was
        // uploaded.
        assertEquals(3, new java.net.URL(profile).openStream().readAllBytes().length);
    }

    @Test
    public void profileDialogOnMyDiaryOpensTheEditor() {
        TestCouple c = TestCouple.signIn();
        Map<String, Object> diary = new HashMap<>();
        diary.put("title", "Beach");
        diary.put("muserid", c.userId);
        diary.put("daytime", 20261201L);
        diary.put("mdate", new Date());
        FirebaseFirestore.getInstance().collection("couples").document(c.coupleId).collection("diaries")
                .document(c.userId + "_20261201").set(diary);
        // DiaryFragment keeps its diaries in a static list, so the list is cleared to keep earlier
        // tests' entries out.
        app.diary.DiaryFragment.diaries.clear();
        MainActivity main = TestCouple.startMain();
        main.selectNavigation(R.id.navigation_diary);
        TestCouple.idle();
        // Opening the diary tab first shows DisplayModeDialog. Choosing the image mode and
        // confirming lets the list show.
        View mode = main.getSupportFragmentManager().findFragmentByTag("DisplayModeDialog").requireView();
        mode.findViewById(R.id.displaymode_diary_image).performClick();
        mode.findViewById(R.id.displaymode_button).performClick();
        TestCouple.idle();
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.diary_list);
        // Robolectric does no layout here on its own. The list is measured and laid out at 1080 ×
        // 4000 px so the RecyclerView binds rows that findViewById can reach.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The diary's muserid is this user, so the row's profile view opens ProfileDialog for
        // one's own diary.
        click(list.findViewById(R.id.list_diary_profile));
        androidx.fragment.app.DialogFragment dialog =
                (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ProfileDialog");
        click(dialog.requireView().findViewById(R.id.profiledialog_update));
        assertEquals(com.jallavo.android.luvda.setting.ProfileActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The end icon of the birth-day field opens a DatePickerDialog. The date is set yearsAgo years
     * back on today's month and day, so the age comes out as exactly yearsAgo. Calendar's month
     * index is the one the picker takes, so no +1 is needed.
     */
    private static void pickBirthday(ConnectActivity a, int yearsAgo) {
        a.findViewById(R.id.member_birth_day_layout).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        TestCouple.idle();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();
        d.updateDate(now.get(Calendar.YEAR) - yearsAgo, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestCouple.idle();
    }

    @Test
    public void birthStepRefusesAnAgeUnderEleven() {
        ConnectActivity a = openConnect();
        type(a, R.id.member_signup_nickname, "Young");
        type(a, R.id.member_signup_email, "young@example.com");
        type(a, R.id.member_signup_password, "secret12");
        type(a, R.id.member_signup_password2, "secret12");
        click(a.findViewById(R.id.member_signup_button));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // Ten years is under the limit: the birth step stays shown and the connect step stays
        // hidden.
        pickBirthday(a, 10);
        click(a.findViewById(R.id.member_birth_nextbutton));
        assertEquals(View.VISIBLE, a.findViewById(R.id.member_birth_parent).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.member_connect_parent).getVisibility());

        pickBirthday(a, 20);
        click(a.findViewById(R.id.member_birth_nextbutton));
        assertEquals(View.VISIBLE, a.findViewById(R.id.member_connect_parent).getVisibility());
        Calendar saved = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        saved.setTime((Date) field("users/" + uid, "birthday"));
        // Only the year is compared, read in UTC.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 20, saved.get(Calendar.YEAR));
    }

    @Test
    public void wrongPasswordDoesNotSignIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("known@example.com", "secret12");
        // idle lets the account creation finish before the sign-out.
        TestCouple.idle();
        FirebaseAuth.getInstance().signOut();
        ConnectActivity a = openConnect();
        click(a.findViewById(R.id.member_signup_loginbutton));
        type(a, R.id.member_login_email, "known@example.com");
        type(a, R.id.member_login_password, "wrong123");
        click(a.findViewById(R.id.member_login_button));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(shows(a.getWindow().getDecorView(), a.getString(R.string.member_login_loginerror)));
    }

    @Test
    public void partnerAlreadyInACoupleIsRefused() throws Exception {
        standin.FunctionsServer.start();
        // TestCouple's user is already in a couple, so connecting to it must be refused.
        TestCouple taken = TestCouple.signIn();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signOut();
        // A third account with a user document that has no couple tries to connect to the taken
        // user.
        auth.createUserWithEmailAndPassword("third@example.com", "secret12");
        TestCouple.idle();
        String uid = auth.getCurrentUser().getUid();
        Map<String, Object> me = new HashMap<>();
        me.put("nickname", "Third");
        me.put("coupleid", "");
        me.put("loginstatus", 1L);
        me.put("birthday", new Date(0));
        FirebaseFirestore.getInstance().collection("users").document(uid).set(me);
        TestCouple.idle();

        ConnectActivity a = openConnect();
        a.startDate = new Date(System.currentTimeMillis() - 30L * 86400000L);
        type(a, R.id.member_connect_url, taken.userId);
        click(a.findViewById(R.id.member_connect_button));
        // Polls for up to 5 s until the refusal AlertDialog appears, idling so the backend reply's
        // callback can show it.
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            Thread.sleep(100);
            TestCouple.idle();
        }
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(refused.getWindow().getDecorView(), a.getString(R.string.v130_connect_message1)));
        String coupleId = uid.compareTo(taken.userId) < 0 ? uid + "_" + taken.userId : taken.userId + "_" + uid;
        // No couple document exists for the pair, so the refusal wrote nothing.
        assertNull(field("couples/" + coupleId, "status"));
    }
}
