/*
 * Shows the four-page WhatCapsuleAdapter in a ViewPager2 linked to a TabLayout, inside a fragment
 * whose layout is dialog_whatcapsule. T inflates the layout, b0 widens the dialog window, f0
 * applies the custom typeface and wires the pager, adapter and tabs together, and V empties the
 * view cache. Views are reached through findCachedViewById, which searches the view in field W and
 * stores each hit by id. Each page's click callback calls z0(false, false) on this fragment.
 */
package app.obmetix.ui;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import app.callback.FilterCallback;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import hg.Function0;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;

import xf.Unit;

public final class WhatCapsuleDialog extends androidx.fragment.app.n_2 {
    public static final int DEFAULT_STYLE = 0;
    public WhatCapsuleAdapter adapter;
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Only found views are stored; a miss, or a null W, returns null without caching, so a later
     * call searches again.
     */
    public final View findCachedViewById(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        Integer num = Integer.valueOf(i);
        View view = (View) linkedHashMap.get(num);
        if (view == null) {
            View view2 = this.W;
            if (view2 != null) {
                View findViewById = view2.findViewById(i);
                if (findViewById != null) {
                    linkedHashMap.put(num, findViewById);
                    return findViewById;
                }
                return null;
            }
            return null;
        }
        return view;
    }

    @Override
    public final View T(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.e(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_whatcapsule, viewGroup, false);
    }

    @Override
    public final void V() {
        super.V();
        // Once the map is emptied, lookups search W again instead of returning views cached before
        // this call.
        this.viewCache.clear();
    }

    @Override
    public final void b0() {
        Window window;
        this.U = true;
        Dialog dialog = this.y0;
        WindowManager.LayoutParams attributes = (dialog == null || (window = dialog.getWindow()) == null) ? null : window.getAttributes();
        if (attributes != null) {
            // -1 and -2 are the LayoutParams MATCH_PARENT and WRAP_CONTENT values, giving full
            // width and a height fitted to the content; nothing changes if y0 or its window is
            // null.
            attributes.width = -1;
            attributes.height = -2;
            Dialog dialog2 = this.y0;
            Window window2 = dialog2 != null ? dialog2.getWindow() : null;
            if (window2 != null) {
                window2.setAttributes(attributes);
            }
        }
    }

    @Override
    public final void f0(View view, Bundle bundle) {
        Intrinsics.e(view, "view");
        ViewGroup viewGroup = (ViewGroup) (!(view instanceof ViewGroup) ? null : view);
        if (viewGroup != null && App.customTypeface != null) {
            MainActivity.Companion companion = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            Intrinsics.b(typeface);
            MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
        }
        // Closes the dialog when a page is clicked.
        final class DismissCallback extends Lambda implements Function0 {
            DismissCallback() {
                super(0);
            }

            @Override
            public final Object g() {
                WhatCapsuleDialog.this.z0(false, false);
                return Unit.a;
            }
        }
        this.adapter = new WhatCapsuleAdapter(q0(), new DismissCallback());
        ((ViewPager2) findCachedViewById(R.id.dialog_whatcapsule_viewpager)).setAdapter(this.adapter);
        // TabLayoutMediator.attach() throws IllegalStateException if the ViewPager2 has no adapter
        // yet, so the adapter has to be set on the line before.
        new TabLayoutMediator((TabLayout) findCachedViewById(R.id.dialog_whatcapsule_tablayout), (ViewPager2) findCachedViewById(R.id.dialog_whatcapsule_viewpager), new FilterCallback(3)).attach();
    }
}
