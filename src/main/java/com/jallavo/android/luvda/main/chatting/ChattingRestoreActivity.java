/*
 * Shows the chat-history restore screen. Like the image-restore screen, it applies the app font
 * scale and typeface, shows the balance beside a fixed cost of 50, and refreshes the balance from
 * the couple document. RestoreCallback performs the restore itself: it reads the static instance
 * to reset that fragment's chat tables, sets isProcessing so back does not close the screen, and
 * stores handler and refreshTask here. onStop then cancels any pending refreshTask and drops both
 * references, so that task cannot run after the screen stops.
 */
package com.jallavo.android.luvda.main.chatting;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callbacks.ChattingFragment;

import handlers.BackInvokeCallback;

import hg.l_2;

import ig.i_2;

import java.util.Arrays;
import java.util.LinkedHashMap;

import tc.g_2;

import app.ui.PayloadClickListener;
import app.ui.ClickHandler2;
import app.ui.SuccessListener;

public final class ChattingRestoreActivity extends f.d_2 {
    /**
     * View ids mapped to the views already found; entries stay until the activity is gone.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Set to true by RestoreCallback; while true, the AndroidX back callback below does nothing.
     */
    public boolean isProcessing = false;
    /**
     * Read by RestoreCallback; when null, the local chat tables are left untouched.
     */
    public static ChattingFragment instance;
    /**
     * Assigned together with refreshTask by RestoreCallback and cleared together in onStop.
     */
    public Handler handler;
    public Runnable refreshTask;

    // Looks up a view by id and caches it after the first hit.
    public final View findCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        View cachedView = (View) map.get(id);
        // Only successful lookups are stored, so a missing view is searched for again on each
        // call.
        if (cachedView == null) {
            View target = findViewById(id);
            if (target != null) {
                map.put(id, target);
                cachedView = target;
            } else {
                cachedView = null;
            }
        }
        return cachedView;
    }

    @Override
    public final void attachBaseContext(Context context) {
        Resources resources = context != null ? context.getResources() : null;
        // Copying the incoming configuration keeps every setting except fontScale, which
        // App.fontSize replaces before the base context is attached.
        Configuration configuration = new Configuration(resources != null ? resources.getConfiguration() : null);
        configuration.fontScale = App.fontSize;
        applyOverrideConfiguration(configuration);
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.Companion companion = MainActivity.Companion;
        // The theme is set first, then the layout, so inflation picks up the theme.
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_chattingrestore);
        View childAt = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup viewGroup = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
        if (viewGroup != null) {
            App app = App.instance;
            if (App.Companion.getTypeface() != null) {
                Typeface typeface = App.Companion.getTypeface();
                MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
            }
        }
        Z((Toolbar) findCachedView(R.id.chattingrestore_toolbar));
        ((Toolbar) findCachedView(R.id.chattingrestore_toolbar)).setNavigationIcon(R.drawable.ic_button_close2);
        ((Toolbar) findCachedView(R.id.chattingrestore_toolbar)).setNavigationOnClickListener(new ClickHandler2(5, this));

        // One branch registers BackInvokeCallback with the platform dispatcher at priority 0. The
        // other registers the AndroidX callback below, which finishes only when no restore is
        // running.
        if (k0.a_2.b()) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(0, new BackInvokeCallback(this, 1));
        } else {
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {
                    if (!isProcessing) {
                        finish();
                    }
                }
            });
        }
        TextView beenView = (TextView) findCachedView(R.id.chattingrestore_been);
        String string = getString(R.string.v300_market_been);
        // Initial balance text, overwritten by OnCoupleLoaded once the couple document is read.
        String format = String.format(string, Arrays.copyOf(new Object[]{MainActivity.alarmCount}, 1));
        beenView.setText(format);

        TextView costView = (TextView) findCachedView(R.id.chattingrestore_been2);
        String costString = getString(R.string.v300_market_been);
        // Fixed cost of 50, the same amount RestoreCallback deducts and logs.
        String costFormat = String.format(costString, Arrays.copyOf(new Object[]{50}, 1));
        costView.setText(costFormat);

        FirebaseFirestore firebaseFirestore = FirebaseFirestore.b();
        // The couple document's result goes to OnCoupleLoaded through SuccessListener with tag 8;
        // unlike the image-restore screen, nothing else is queried afterwards.
        firebaseFirestore.a("couples").r(MainActivity.Companion.getCoupleId()).e().i(new SuccessListener(8, new OnCoupleLoaded()));
        ((MaterialCardView) findCachedView(R.id.chattingrestore_button_parent)).setOnClickListener(new PayloadClickListener(this, 4, firebaseFirestore));

    }
    
    // Refreshes the balance shown on screen from the couple document.
    final class OnCoupleLoaded extends i_2 implements l_2 {
        public OnCoupleLoaded() {
            super(1);
        }

        @Override
        public final Object f(Object result) {
            g_2 documentSnapshot = (g_2) result;
            // A failed check keeps the current balance; a missing "alcount" sets it to 0.
            if (documentSnapshot.b()) {
                MainActivity.Companion companion = MainActivity.Companion;
                Long count = documentSnapshot.g("alcount");
                MainActivity.alarmCount = count == null ? 0L : count.longValue();
            }

            // Guards against the label not being found.
            if ((TextView) findCachedView(R.id.chattingrestore_been) != null) {
                String string = getString(R.string.v300_market_been);
                String format = String.format(string, Arrays.copyOf(new Object[]{MainActivity.alarmCount}, 1));
                ((TextView) findCachedView(R.id.chattingrestore_been)).setText(format);
            }
            return xf.e.a;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Handler handler = this.handler;
        // Removing the pending runnable stops a task posted by RestoreCallback from running after
        // the screen is stopped. Both references are then reset, so a second onStop does nothing.
        if (handler != null && this.refreshTask != null) {
            Runnable runnable = this.refreshTask;
            handler.removeCallbacks(runnable);
            this.handler = null;
            this.refreshTask = null;
        }
    }

}
