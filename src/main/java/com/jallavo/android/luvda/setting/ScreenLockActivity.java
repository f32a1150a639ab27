/*
 * Settings screen for the app's screen lock. onCreate applies the theme and typeface, sets up the
 * toolbar with an up arrow, asks the shared key checker whether a PIN lock key exists, and
 * attaches the toggle listener to the switch. A result launcher created in the constructor is kept
 * in biometricLauncher.
 */
package com.jallavo.android.luvda.setting;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.k_2;
import androidx.biometric.l_2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.diary.SettingToggleListener;

import java.util.LinkedHashMap;

import app.keystore.CheckerHolder;

public final class ScreenLockActivity extends f.d_2 {

    public static final int defaultCode = 0;

    public boolean screenLockEnabled;
    public LinkedHashMap viewCache;
    public androidx.activity.result.d_2 biometricLauncher;

    public ScreenLockActivity() {
        super();
        this.viewCache = new LinkedHashMap();
        // The launcher is created during construction, with this activity passed to its callback.
        this.biometricLauncher = (androidx.activity.result.d_2) T(new k_2(3, this), new d.e());
    }

    /**
     * Caches each view found by id. A null lookup is not stored, so a later call searches again.
     */
    public final View findViewCached(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                linkedHashMap.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    // Applies the app-wide font scale on top of the base configuration.
    @Override
    public final void attachBaseContext(Context context) {
        Resources resources;
        // Copies the incoming configuration so only fontScale changes before the base context is
        // attached.
        Configuration configuration = new Configuration((context == null || (resources = context.getResources()) == null) ? null : resources.getConfiguration());
        App app = App.instance;
        configuration.fontScale = App.fontSize;
        applyOverrideConfiguration(configuration);
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MainActivity.Companion companion = MainActivity.Companion;
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_screen_lock);
        // 16908290 is android.R.id.content
        View childAt = ((ViewGroup) findViewById(16908290)).getChildAt(0);
        if (!(childAt instanceof ViewGroup)) {
            childAt = null;
        }
        ViewGroup viewGroup = (ViewGroup) childAt;
        Typeface typeface;
        if (!(viewGroup == null || (typeface = App.customTypeface) == null)) {
            MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
        }
        setSupportActionBar((Toolbar) findViewCached(R.id.screenlock_toolbar));
        // getSupportActionBar can return null, so the up arrow is enabled only when an action bar
        // exists.
        ActionBar it = getSupportActionBar();
        if (it != null) {
            it.setDisplayHomeAsUpEnabled(true);
        }
        l_2 listener = new l_2(5, this);
        // The existence check reports back through the listener's invoke, and the switch listener
        // is attached afterward.
        CheckerHolder.INSTANCE.checker.checkPinLockKeyExists(listener::invoke);
        ((SwitchMaterial) findViewCached(R.id.screenlock_switch1)).setOnCheckedChangeListener(new SettingToggleListener(this, 2));
    }
}
