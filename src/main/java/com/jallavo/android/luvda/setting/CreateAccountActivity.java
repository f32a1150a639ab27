/*
 * Sets up the create-account screen. Before the base context is attached it applies the app's font
 * scale. It then applies the shared theme and custom typeface, sets the toolbar with a back arrow,
 * and binds the create button. The toolbar's back button and the create button each get a click
 * handler, tagged with an integer and bound to this activity.
 */
package com.jallavo.android.luvda.setting;

import app.ui.ClickHandler2;
import app.ui.ClickHandler3;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashMap;

public final class CreateAccountActivity extends f.d_2 {
    public static final int DEFAULT_INDEX = 0;

    public LinkedHashMap<Integer, View> viewMap = new LinkedHashMap<>();

    /**
     * Caches each found view by id; a lookup that returns null is not stored, so it is retried on
     * the next call.
     */
    public final View findCachedView(int id) {
        LinkedHashMap<Integer, View> map = viewMap;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    @Override
    public final void attachBaseContext(Context x1) {
        Resources resources;
        Configuration configuration = (x1 == null || (resources = x1.getResources()) == null) ? null : resources.getConfiguration();
        Configuration override = new Configuration(configuration);
        // This font scale replaces the device value and must be applied before
        // super.attachBaseContext so the activity's resources pick it up.
        override.fontScale = App.fontSize;
        applyOverrideConfiguration(override);
        super.attachBaseContext(x1);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.Companion companion = MainActivity.Companion;
        // The theme is applied before inflation so the layout uses it.
        setTheme(companion.getThemeResId());
        setContentView(R.layout.activity_create_account);
        View childAt = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (!(childAt instanceof ViewGroup)) {
            childAt = null;
        }
        ViewGroup viewGroup = (ViewGroup) childAt;
        // The typeface is applied only if the content root is a ViewGroup and a custom typeface is
        // set.
        if (viewGroup != null && App.customTypeface != null) {
            MainActivity.Companion.applyTypeface(companion, viewGroup, App.customTypeface);
        }
        Z((Toolbar) findCachedView(R.id.createaccount_toolbar));
        ((Toolbar) findCachedView(R.id.createaccount_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
        ((Toolbar) findCachedView(R.id.createaccount_toolbar)).setNavigationOnClickListener(new ClickHandler2(12, this));
        ((MaterialButton) findCachedView(R.id.createaccount_button)).setOnClickListener(new ClickHandler3(15, this));
    }
}
