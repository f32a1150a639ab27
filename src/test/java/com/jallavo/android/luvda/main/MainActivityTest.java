package com.jallavo.android.luvda.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.SplashActivity;
import com.jallavo.android.luvda.TestCouple;
import com.jallavo.android.luvda.member.ConnectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import alarm.AlarmListFragment;
import app.callbacks.ChattingFragment;
import app.diary.DiaryFragment;
import app.mood.HomeFragment;
import calendar.CalendarFragment;

/** The start through SplashActivity and MainActivity, the tabs, and the premium rule. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startWithoutAccountLandsOnConnect() {
        // With no user signed in, MainActivity must send the user on to ConnectActivity and finish
        // itself.
        FirebaseAuth.getInstance().signOut();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric records the intent the splash started but does not launch it, so the test
        // builds MainActivity from that same intent.
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Lets MainActivity's load run; only after it finds no user does it start ConnectActivity
        // and finish.
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ConnectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void connectedCoupleLandsOnHomeAndEachTabOpensItsFragment() {
        TestCouple couple = TestCouple.signIn();
        String coupleId = couple.coupleId;
        String partnerId = TestCouple.PARTNER_ID;

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertFalse(activity.isFinishing());
        // The couple id joins both user ids with the smaller first, for example "abc" and
        // "partner0001" give "abc_partner0001", matching what signIn wrote.
        assertEquals(coupleId, MainActivity.Companion.getCoupleId());
        assertEquals(partnerId, MainActivity.Companion.getLoverUserId());
        assertEquals(R.id.navigation_home, activity.selectedNavItem);
        assertTrue(shown(activity) instanceof HomeFragment);
        // The installed version is not below the minimum, so no update is asked for.
        String update = activity.getString(R.string.main_update_message);
        // Each shown dialog is checked; the test fails only if a dialog is still showing and its
        // message view holds the update text.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            assertFalse(dialog.isShowing() && message != null && update.contentEquals(message.getText()));
        }

        // Parallel arrays: index i pairs a navigation id with the fragment class expected. Home
        // comes last, so the loop ends on the tab it started from.
        int[] tabs = {R.id.navigation_calendar, R.id.navigation_chatting, R.id.navigation_alarm,
                R.id.navigation_diary, R.id.navigation_home};
        Class<?>[] fragments = {CalendarFragment.class, ChattingFragment.class, AlarmListFragment.class,
                DiaryFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.selectNavigation(tabs[i]);
            idle();
            assertEquals(tabs[i], activity.selectedNavItem);
            assertTrue(fragments[i].isInstance(shown(activity)));
        }
    }

    @Test
    public void recreationKeepsTheTabAndDoesNotReopenTheNotifiedContent() {
        TestCouple.signIn();
        // Type "10" with a content id is the notification that opens MemoActivity, as the next
        // assertion checks.
        Intent fromNotification = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("type", "10").putExtra("contentid", "memo1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, fromNotification).setup();
        idle();
        MainActivity activity = controller.get();
        assertEquals(com.jallavo.android.luvda.main.memo.MemoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.selectNavigation(R.id.navigation_calendar);
        idle();
        // A rotation recreates the screen with the same intent.
        controller.recreate();
        idle();
        activity = controller.get();
        // The recreated screen gets the same intent, yet it must not start MemoActivity again, and
        // the calendar tab must stay selected.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(R.id.navigation_calendar, activity.selectedNavItem);
        assertTrue(shown(activity) instanceof CalendarFragment);
    }

    @Test
    public void backOnATabGoesHomeAndBackOnHomeClosesTheApp() throws Exception {
        TestCouple.signIn();
        // The manifest's Back opt-in is read before MainActivity is built, so both presses reach
        // the screen the way the system would send them.
        TestCouple.readBackOptIn();
        MainActivity activity = TestCouple.startMain();
        activity.selectNavigation(R.id.navigation_calendar);
        idle();
        TestCouple.pressBack(activity);
        assertEquals(R.id.navigation_home, activity.selectedNavItem);
        assertTrue(shown(activity) instanceof HomeFragment);
        assertFalse(activity.isFinishing());
        // Back on Home finishes the activity instead of switching tabs.
        TestCouple.pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    private static Fragment shown(MainActivity activity) {
        // Without this, a tab's replace transaction may still be pending and findFragmentById
        // would return the previous tab's fragment.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    @Test
    public void premiumOnlyWhileProAndNotExpired() {
        // 86400000 ms is one day, giving three cases: pro with expiry a day ahead is premium, pro
        // expired a day ago is not, and not pro is not even with a future expiry.
        MainActivity.isPro = true;
        MainActivity.proExpireDate = new Date(System.currentTimeMillis() + 86400000L);
        assertTrue(MainActivity.Companion.isProUser());
        MainActivity.proExpireDate = new Date(System.currentTimeMillis() - 86400000L);
        assertFalse(MainActivity.Companion.isProUser());
        MainActivity.isPro = false;
        MainActivity.proExpireDate = new Date(System.currentTimeMillis() + 86400000L);
        assertFalse(MainActivity.Companion.isProUser());
    }
}
