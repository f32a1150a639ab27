package com.jallavo.android.luvda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): does the host's part and no more. Robolectric creates the
 * application named in the manifest; this starts the activity of the manifest's launcher intent as a
 * launcher would, follows each activity that the screens start, and prints what each shows. The
 * HTTP functions that the app calls are answered by the stand-in server on this machine.
 * Left out of the plain test run; `mvn test -Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static final int MAX_SCREENS = 8;

    @Test
    public void start() throws Exception {
        standin.FunctionsServer.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int i = 0; i < MAX_SCREENS && intent != null; i++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== screen " + (i + 1) + ": " + activity.getClass().getName()
                    + (activity.isFinishing() ? " (finished)" : ""));
            print(activity.getWindow().getDecorView(), activity.getResources(), "  ");
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                System.out.println("  -> " + next);
                next = null;
            }
            intent = next;
        }
    }

    static void print(View v, Resources res, String indent) {
        if (!v.isShown()) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = "#" + res.getResourceEntryName(v.getId()) + " ";
            } catch (Resources.NotFoundException e) {
                id = "";
            }
        }
        String text = v instanceof TextView ? "\"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + id + v.getClass().getSimpleName() + " " + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), res, indent + "  ");
        }
    }
}
