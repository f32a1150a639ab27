package com.jallavo.android.luvda.common;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.biometric.e0_2;
import androidx.biometric.o;

import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.auth.FirebaseAuth;

import f.d_2;

import ig.Intrinsics;

import app.mood.HomeFragment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;

import colorpicker.t_2;

import com.facebook.drawee.backends.pipeline.Fresco;

import pg.h_2;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

import tb.FirebaseUser;

import x6.ThemeSettings;

/**
 * Main App class instantiated by Android.
 */
public final class App extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in the constructor, so it is available before onCreate runs.
     */
    public static App instance;
    /**
     * Counts activities started but not yet stopped; the 0 to 1 step marks the app entering the
     * foreground.
     */
    public int startedActivityCount = 0;
    /**
     * Written only when an activity stops. On a rotation the count goes 1 to 0 and then 0 to 1
     * while this is true, so foreground state is not toggled.
     */
    public boolean changingConfigurations = false;
    public static boolean appInForeground = false;
    public static boolean skipNextStartAlarm = false;
    public static d_2 currentActivity = null;
    public static String fontDisplayName = "Default";
    public static String fontName = "";
    public static float fontSize = 1f;
    public static Typeface customTypeface = null;

    public App() {
        super();
        instance = this;
    }

    /**
     * Keeps track of the running activity.
     * @param activity The resumed activity.
     */
    @Override public void onActivityResumed(final Activity activity) {
        // Only d_2 subclasses are tracked; any other activity stores null.
        currentActivity = (activity instanceof d_2) ? (d_2)activity : null;
    }

    /**
     * Clears the tracked running activity.
     * @param activity The paused activity.
     */
    @Override public void onActivityPaused(final Activity activity) {
        // Between one activity's pause and the next one's create or resume, this is null.
        currentActivity = null;
    }

    /**
     * Called when an activity starts. When the first activity of the app starts,
     * the app is treated as being in the foreground.
     * @param activity The started activity.
     */
    @Override public void onActivityStarted(final Activity activity) {
        currentActivity = (activity instanceof d_2) ? (d_2)activity : null;

        startedActivityCount++;
        if (startedActivityCount == 1 && !changingConfigurations) {
            appInForeground = true;
            // Clear the shown notifications once the app comes to the foreground.
            Object systemService = getSystemService(NOTIFICATION_SERVICE);
            final NotificationManager notifManager = (systemService instanceof NotificationManager)
                    ? (NotificationManager) systemService : null;
            if (notifManager != null) notifManager.cancelAll();

            // The flag suppresses the call for exactly one foreground entry and is then cleared.
            if (!skipNextStartAlarm) {
                androidx.arch.core.executor.ArchTaskExecutor.getInstance().executeOnDiskIO(new o(1, this));
            } else {
                skipNextStartAlarm = false;
            }

            // Skip actions if to be done in the main activity itself.
            if (!(currentActivity instanceof MainActivity)) {
                // Regardless of which activity is being launched, ensure the user id is populated.
                if (h_2.X(MainActivity.Companion.getUserId())) {
                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    // If there is no signed-in Firebase user, the user id stays as it was and
                    // loadUserInfo runs only if it is already non-empty.
                    FirebaseUser currentUser = auth.f;
                    if (currentUser != null)
                        MainActivity.userId = currentUser.I();
                }
                if (MainActivity.Companion.getUserId().length() > 0)
                    MainActivity.Companion.loadUserInfo(ActivityStartedCallback.INSTANCE);
            }
        }
    }

    /**
      * To be called when an activity is stopped, which could mean either the
      * app is about to go into background or into another activity of the app.
      * @param activity The stopped activity.
      */
    @Override public void onActivityStopped(final Activity activity) {
        // Detect configuration change.
        changingConfigurations = activity.isChangingConfigurations();

        // Detect whether all activities of the app have ended.
        startedActivityCount--;
        // Runs only when the last activity stops and no configuration change is in progress.
        if ((startedActivityCount == 0) && !changingConfigurations) {
            appInForeground = false;
            // A Date of 0 ms is earlier than any real refresh time.
            HomeFragment.lastRefresh = new Date(0L);
        }
    }

    /**
     * Keeps track of the running activity.
     * @param activity The created activity.
     */
    @Override public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
        currentActivity = (activity instanceof d_2) ? (d_2)activity : null;
    }

    /**
     * Not implemented method of implemented interface.
     * @param activity The destroyed activity.
     */
    @Override public void onActivityDestroyed(final Activity activity) { }

    /**
     * Not implemented method of implemented interface.
     * @param activity The activity whose state is saved.
     * @param outState Bundle for the saved state.
     */
    @Override public void onActivitySaveInstanceState(final Activity activity, Bundle outState) {}

    @Override public void onCreate() {
        super.onCreate();

        // Initialize Fresco.
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(getApplicationContext());
        builder.setMemoryChunkType(1);
        builder.setImageTranscoderType(1);
        builder.experiment().setNativeCodeDisabled(true);
        ImagePipelineConfig config = builder.build();

        z6.b_2.b();
        // A repeated initialization takes the message branch; the flag is set only on the first
        // pass.
        if (o5.b_2.b) {
            e0_2.b0(o5.b_2.class,
                    "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
        } else {
            o5.b_2.b = true;
        }
        com.facebook.imagepipeline.core.NativeCodeSetup.setUseNativeCode(true);
        boolean nativeLoaderInitialized;
        // The native loader state is read under the class lock.
        synchronized (com.facebook.soloader.nativeloader.NativeLoader.class) {
            nativeLoaderInitialized = com.facebook.soloader.nativeloader.NativeLoader.isInitialized();
        }
        if (!nativeLoaderInitialized) {
            z6.b_2.b();
            try {
                // The initializer is looked up by name, so if the class or method is missing the
                // t_2 loader is used instead. Other exceptions propagate out of onCreate.
                Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer")
                        .getMethod("init", Context.class).invoke(null, this);
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException
                    | NoSuchMethodException ex) {
                // Fall back to the system native library loader.
                com.facebook.soloader.nativeloader.NativeLoader.initIfUninitialized(new t_2());
            } finally {
                z6.b_2.b();
            }
        }
        Context frescoContext = getApplicationContext();
        // If an instance already exists, the message is reported and the new instance still
        // replaces it.
        synchronized (ImagePipelineFactory.class) {
            if (ImagePipelineFactory.hasBeenInitialized()) {
                e0_2.b0(ImagePipelineFactory.class,
                        "ImagePipelineFactory has already been initialized! `ImagePipelineFactory.initialize(...)` should only be called once to avoid unexpected behavior.");
            }
            ImagePipelineFactory.setInstance(new ImagePipelineFactory(config));
        }
        z6.b_2.b();
        // Fresco keeps its controller builder supplier private, so it is set up through
        // Fresco.initialize with the same config; that also gives SimpleDraweeView the supplier.
        Fresco.initialize(frescoContext, config);
        z6.b_2.b();
        z6.b_2.b();

        registerActivityLifecycleCallbacks(this);

        String themeKey = ThemeSettings.getString(getApplicationContext(), "ThemeId");
        // Stored colors are read only when a theme id is stored. Any color still empty afterwards
        // gets the default below.
        if (themeKey.length() == 0) {
            MainActivity.themeKey = "DUtOySbNq422fYV22R1J"; // Default themeKey.
        }
        else {
            MainActivity.themeKey = themeKey;
            MainActivity.lightNavColorHex = ThemeSettings.getString(this, "PrimaryColor");
            MainActivity.darkNavColorHex = ThemeSettings.getString(this, "PrimaryColorDark");
            MainActivity.lightPointColorHex = ThemeSettings.getString(this, "SecondaryColor");
            MainActivity.darkPointColorHex = ThemeSettings.getString(this, "SecondaryColorDark");
        }
        if (MainActivity.lightNavColorHex.length() == 0) MainActivity.lightNavColorHex = "58616D";
        if (MainActivity.darkNavColorHex.length() == 0) MainActivity.darkNavColorHex = "6A7686";
        if (MainActivity.lightPointColorHex.length() == 0) MainActivity.lightPointColorHex = "FFD7DD";
        if (MainActivity.darkPointColorHex.length() == 0) MainActivity.darkPointColorHex = "FFD7DD";
        // A stored dark point color of "FFB5B5" is always replaced with "FFD7DD".
        if (Intrinsics.a(MainActivity.darkPointColorHex, "FFB5B5")) MainActivity.darkPointColorHex = "FFD7DD";
        // The dark mode saved in ThemeActivity, mapped as it maps it there (0 follows the system).
        int darkMode = getSharedPreferences(androidx.preference.e.a(this), Context.MODE_PRIVATE).getInt("DarkMode", 0);
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(darkMode == 0 ? -1 : darkMode == 1 ? 1 : 2);
        fontDisplayName = ThemeSettings.getString(this, "FontDisplayName");
        if (fontDisplayName.length() == 0 || Intrinsics.a(fontDisplayName, "")) fontDisplayName = "Default";
        fontName = ThemeSettings.getString(this, "FontName");
        ThemeSettings.getString(this, "FontNameB");
        ThemeSettings.getString(this, "FontNameI");
        ThemeSettings.getString(this, "FontNameBI");
        // Read from the default preference file. A value outside [0.5, 2.0], such as 3.0 or 0.25,
        // or NaN, falls back to 1.
        fontSize = getSharedPreferences(androidx.preference.e.a(this), Context.MODE_PRIVATE).getFloat("FontSize", 1f);
        if (!(0.5 <= fontSize && fontSize <= 2.0)) fontSize = 1f;
        // Both the existence check and the load swallow every exception, so on failure
        // customTypeface keeps its previous value.
        if (fontName.length() > 0) {
            // The custom font file is kept in the cache directory; on any error the default font is used.
            boolean fontFileExists = false;
            try {
                // The external cache dir is preferred, with a fallback to the internal cache dir
                // when it is null; the same rule is used for the load.
                File externalCacheDir = getExternalCacheDir();
                fontFileExists = (new File(
                        ((externalCacheDir == null) ? getCacheDir() : externalCacheDir),
                        fontName)).exists();
            } catch (Exception ex) { }
            if (fontFileExists) {
                try {
                    File externalCacheDir = getExternalCacheDir();
                    customTypeface = Typeface.createFromFile(new File(
                            ((externalCacheDir == null) ? getCacheDir() : externalCacheDir),
                            fontName));
                } catch (Exception ex) { }
            }
        }
    }

    public static final class Companion {
        /**
         * Returns null when no custom font was loaded.
         */
        public static Typeface getTypeface() {
            return App.customTypeface;
        }
    }
}
