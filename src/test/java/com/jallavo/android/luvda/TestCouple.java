package com.jallavo.android.luvda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewRootImpl;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.jallavo.android.luvda.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.xmlpull.v1.XmlPullParser;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** Test setup, made through the stand-ins' own calls: a signed-in user connected to a partner. */
public final class TestCouple {
    public static final String PARTNER_ID = "partner0001";
    public String userId;
    public String coupleId;

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in first@example.com (made on first use) and writes the couple's documents. The app's
     * one-second tap guard starts over: it is static, and Robolectric's clock restarts with each test.
     */
    public static TestCouple signIn() {
        app.callback3.LuvdaHelpers.lastClickTime = 0;
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signOut();
        auth.createUserWithEmailAndPassword("first@example.com", "secret12");
        idle();
        if (auth.getCurrentUser() == null) {
            // The account stays in the stand-in from an earlier test of this run.
            auth.signInWithEmailAndPassword("first@example.com", "secret12");
            idle();
        }
        TestCouple c = new TestCouple();
        c.userId = auth.getCurrentUser().getUid();
        c.coupleId = c.userId.compareTo(PARTNER_ID) < 0 ? c.userId + "_" + PARTNER_ID : PARTNER_ID + "_" + c.userId;

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        Map<String, Object> user = new HashMap<>();
        user.put("coupleid", c.coupleId);
        user.put("nickname", "First");
        db.collection("users").document(c.userId).set(user);
        Map<String, Object> couple = new HashMap<>();
        couple.put("status", 2L);
        couple.put("sdate", new Date());
        couple.put("ispro", false);
        couple.put("dbversion", 210L);
        couple.put("bucket", "gs://storage-bucket.example");
        db.collection("couples").document(c.coupleId).set(couple);
        Map<String, Object> me = new HashMap<>();
        me.put("nickname", "First");
        db.collection("couples").document(c.coupleId).collection("users").document(c.userId).set(me);
        Map<String, Object> partner = new HashMap<>();
        partner.put("nickname", "Second");
        db.collection("couples").document(c.coupleId).collection("users").document(PARTNER_ID).set(partner);
        idle();
        return c;
    }

    /** Taps the positive button of the newest dialog, as the user answers yes, and lets it run. */
    public static void confirm() {
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens Home's speed dial and taps one of its items, as the user does. */
    public static void speedDial(MainActivity main, int itemId) {
        com.leinardi.android.speeddial.SpeedDialView dial = main.findViewById(R.id.home_speeddial);
        dial.open();
        idle();
        ((com.leinardi.android.speeddial.FabWithLabelView) dial.findViewById(itemId)).getFab().performClick();
        idle();
    }

    /**
     * Does the system's part for the built manifest's android:enableOnBackInvokedCallback, which
     * Robolectric's package parser leaves out of the ApplicationInfo. Call it before the app's screens start.
     */
    public static void readBackOptIn() throws Exception {
        XmlResourceParser xml = RuntimeEnvironment.getApplication().getAssets().openXmlResourceParser("AndroidManifest.xml");
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml.getEventType() == XmlPullParser.START_TAG && xml.getName().equals("application")) {
                ShadowApplication.setEnableOnBackInvokedCallback(xml.getAttributeBooleanValue(
                        "http://schemas.android.com/apk/res/android", "enableOnBackInvokedCallback", false));
            }
        }
        xml.close();
    }

    /** Presses the system Back key: the key goes to the screen's focused window, as the system sends it. */
    public static void pressBack(Activity activity) {
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        ((ShadowViewRootImpl) Shadow.extract(root)).callWindowFocusChanged(true);
        long now = SystemClock.uptimeMillis();
        root.dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        root.dispatchInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        idle();
    }

    /** Starts MainActivity as SplashActivity does, and lets its load chain run. */
    public static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }
}
