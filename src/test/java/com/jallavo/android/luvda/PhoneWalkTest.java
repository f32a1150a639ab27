package com.jallavo.android.luvda;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.auth.FirebaseAuth;
import com.jallavo.android.luvda.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The way in from the start on a phone of 360 by 740 dp, by touch: the sign-in screen, the five tabs, and
 * each screen of Home's speed dial. On each screen every control that the code listens to must have a
 * size, come on the screen (scrolled to where its list or scroll view allows) and take a touch at its
 * middle itself, not a view that lies over it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneWalkTest {
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyControlOnTheWayInIsOnScreenAndTakesATouch() throws Exception {
        standin.FunctionsServer.start();
        FirebaseAuth.getInstance().signOut();
        Activity connect = follow(start(SplashActivity.class));
        assertEquals("com.jallavo.android.luvda.member.ConnectActivity", connect.getClass().getName());
        check(connect);

        TestCouple.signIn();
        MainActivity main = (MainActivity) follow(start(SplashActivity.class));
        check(main);
        for (int tab : new int[] {R.id.navigation_calendar, R.id.navigation_chatting, R.id.navigation_alarm,
                R.id.navigation_diary, R.id.navigation_home}) {
            touch(main, main.findViewById(tab));
            check(main);
        }
        for (int item : new int[] {R.id.fab_id_setting, R.id.fab_id_letter, R.id.fab_id_memo, R.id.fab_id_obmetix,
                R.id.fab_id_bucket, R.id.fab_id_collection, R.id.fab_id_profile, R.id.fab_id_homesetting,
                R.id.fab_id_market}) {
            if (!reached(main, main.findViewById(R.id.sd_main_fab))) break;
            touch(main, main.findViewById(R.id.sd_main_fab));
            idleFor(1000);
            com.leinardi.android.speeddial.FabWithLabelView entry = main.findViewById(item);
            if (entry == null || !reached(main, entry.getFab())) {
                faults.add("the speed dial shows no item " + main.getResources().getResourceEntryName(item));
                break;
            }
            touch(main, entry.getFab());
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next == null) {
                faults.add("the speed dial's item " + name(entry) + " starts no screen");
                break;
            }
            Activity screen = start(next);
            check(screen);
            screen.finish();
        }
        assertEquals("", String.join("\n", faults));
    }

    private static Activity start(Class<? extends Activity> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static Activity start(Intent intent) {
        try {
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            TestCouple.idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Follows the screens that each started screen starts at once, as the launcher's start does. */
    private static Activity follow(Activity a) {
        for (Intent next; (next = shadowOf(a).getNextStartedActivity()) != null && next.getComponent() != null; ) {
            a = start(next);
        }
        return a;
    }

    private void check(Activity a) throws ReflectiveOperationException {
        List<View> controls = new ArrayList<>();
        collect(a.getWindow().getDecorView(), controls);
        for (View v : controls) reached(a, v);
    }

    /** Brings v on the screen as far as its scrolling allows and presses its middle; notes where that fails. */
    private boolean reached(Activity a, View v) throws ReflectiveOperationException {
        View root = a.getWindow().getDecorView();
        String where = a.getClass().getSimpleName() + " " + name(v);
        if (v.getWidth() == 0 || v.getHeight() == 0) return faults.add(where + " is 0 px") && false;
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        TestCouple.idle();
        if (!v.isShown()) return true; // a list row that the scroll gave to another item
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
            return faults.add(where + " is off the screen at " + x + "," + y) && false;
        }
        View taker = press(a, x, y);
        if (within(taker, v)) return true;
        return faults.add(where + " is not reached by a touch: " + name(taker) + " takes it") && false;
    }

    /** The visible, enabled views with an id of the app's that the code listens to for a click. */
    private static void collect(View v, List<View> out) {
        if (!v.isShown()) return;
        if (v.getId() != View.NO_ID && v.isEnabled() && v.hasOnClickListeners()
                && name(v).startsWith(v.getContext().getPackageName() + ":")) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Puts a finger down at x, y and finds the view that takes it; then lifts it off without a click. */
    private static View press(Activity a, int x, int y) throws ReflectiveOperationException {
        long now = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        View taker = a.getWindow().getDecorView();
        Field target = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
        target.setAccessible(true);
        for (Object t; taker instanceof ViewGroup && (t = target.get(taker)) != null; ) {
            Field child = t.getClass().getDeclaredField("child");
            child.setAccessible(true);
            taker = (View) child.get(t);
        }
        a.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0));
        TestCouple.idle();
        return taker;
    }

    private static boolean within(View v, View ancestor) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (p == ancestor) return true;
        }
        return false;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the middle of a view as a finger does, a second after the last tap (the app drops quicker taps). */
    private static void touch(Activity a, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        idleFor(1000);
        long now = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestCouple.idle();
    }

    /** The view's resource name, such as com.jallavo.android.luvda:id/home_heart_left, or its class. */
    private static String name(View v) {
        try {
            return v.getResources().getResourceName(v.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return v.getClass().getSimpleName();
        }
    }
}
