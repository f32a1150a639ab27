/*
 * Shows the image-restore screen. It applies the app font scale and typeface, then shows the
 * current balance next to a fixed cost of 150. It then reads the couple document to refresh the
 * balance before querying the most recent "chatrestore" entry for the couple. findCachedView is
 * the lookup shared with RestoreSaveCallback and UploadCallback, which also read and write
 * isProcessing, documentId and restoreCount on this activity. isProcessing gates the back
 * handlers, so the screen stays open while a restore is running.
 */
package com.jallavo.android.luvda.main.chatting;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import app.callbacks.RestoreBackCallback;

import hg.l_2;

import ig.i_2;

import java.util.Arrays;
import java.util.LinkedHashMap;

import app.callback.ForwardingSuccessListener;

import app.model.CallbackForwarder;

import tc.g_2;

import app.ui.PayloadClickListener;
import app.ui.ClickDispatcher;

public final class ChattingImageRestoreActivity extends f.d_2 {
    /**
     * Maps view ids to the views found so far; entries live as long as the activity.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * While true, the back handlers leave the activity open; UploadCallback resets it to false on
     * both success and failure.
     */
    public boolean isProcessing = false;
    /**
     * Passed as the priority when the platform back callback is registered.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Id of the "chatrestore" document that UploadCallback marks as checked after extraction.
     */
    public String documentId = "";
    /**
     * UploadCallback increments this after each successful extraction and formats the new value
     * into the status text.
     */
    public long restoreCount = -1L;

    // Looks up a view by id and caches it after the first hit.
    public final View findCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        View cachedView = (View) map.get(id);
        // A missed lookup is not stored, so a later call tries findViewById again.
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
        // The font scale is overridden on a copy of the incoming configuration and applied before
        // the base context is attached, so this activity's resources use App.fontSize.
        Configuration configuration = new Configuration(resources != null ? resources.getConfiguration() : null);
        configuration.fontScale = App.fontSize;
        applyOverrideConfiguration(configuration);
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.Companion companion = MainActivity.Companion;
        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_chattingimagerestore);
        // The typeface is applied to the layout's root only when that root is a view group and App
        // has a typeface.
        View childAt = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup viewGroup = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
        if (viewGroup != null) {
            App app = App.instance;
            if (App.Companion.getTypeface() != null) {
                Typeface typeface = App.Companion.getTypeface();
                MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
            }
        }
        Z((Toolbar) findCachedView(R.id.chattingimagerestore_toolbar));
        ((Toolbar) findCachedView(R.id.chattingimagerestore_toolbar)).setNavigationIcon(R.drawable.ic_button_close2);
        ((Toolbar) findCachedView(R.id.chattingimagerestore_toolbar)).setNavigationOnClickListener(new ClickDispatcher(7, this));

        // Depending on this check, back goes either to RestoreBackCallback through the platform
        // dispatcher or to the AndroidX callback below.
        if (k0.a_2.b()) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(DEFAULT_FLAG, new RestoreBackCallback(this));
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
        TextView beenView = (TextView) findCachedView(R.id.chattingimagerestore_been);
        String string = getString(R.string.v300_market_been);
        // Shows the balance known at this moment; OnCoupleLoaded overwrites it once the couple
        // document arrives.
        String format = String.format(string, Arrays.copyOf(new Object[]{MainActivity.alarmCount}, 1));
        beenView.setText(format);

        TextView costView = (TextView) findCachedView(R.id.chattingimagerestore_been2);
        String costString = getString(R.string.v300_market_been);
        // The second label uses the same format with the fixed cost 150, the amount
        // RestoreSaveCallback deducts.
        String costFormat = String.format(costString, Arrays.copyOf(new Object[]{150}, 1));
        costView.setText(costFormat);

        ((TextView) findCachedView(R.id.chattingimagerestore_result1)).setText(getString(R.string.v310_chatting_imagerestorestatus1));
        ((TextView) findCachedView(R.id.chattingimagerestore_result2)).setText("");

        // One Firestore instance is shared by the couple lookup and both button listeners.
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.b();
        // The couple document for the current couple id is fetched, and OnCoupleLoaded, wrapped in
        // a CallbackForwarder with tag 12, handles it.
        firebaseFirestore.a("couples").r(MainActivity.Companion.getCoupleId()).e().i(new CallbackForwarder(new OnCoupleLoaded(firebaseFirestore), 12));

        ((MaterialCardView) findCachedView(R.id.chattingimagerestore_button_parent)).setOnClickListener(new app.callbacks.ClickDispatcher(this, 4, firebaseFirestore));
        ((MaterialCardView) findCachedView(R.id.chattingimagerestore_button_result)).setOnClickListener(new PayloadClickListener(this, 3, firebaseFirestore));

    }

    // Refreshes the balance, then looks up the latest restore request of the couple.
    final class OnCoupleLoaded extends i_2 implements l_2 {
        private final FirebaseFirestore firestore;

        public OnCoupleLoaded(FirebaseFirestore firestore) {
            super(1);
            this.firestore = firestore;
        }

        @Override
        public final Object f(Object result) {
            g_2 documentSnapshot = (g_2) result;
            // If this check fails, the balance keeps its previous value; a missing "alcount" field
            // sets it to 0.
            if (documentSnapshot.b()) {
                MainActivity.Companion companion = MainActivity.Companion;
                Long count = documentSnapshot.g("alcount");
                MainActivity.alarmCount = count == null ? 0L : count.longValue();
            }

            // Skips the label update when the view cannot be found.
            if ((TextView) findCachedView(R.id.chattingimagerestore_been) != null) {
                String string = getString(R.string.v300_market_been);
                String format = String.format(string, Arrays.copyOf(new Object[]{MainActivity.alarmCount}, 1));
                ((TextView) findCachedView(R.id.chattingimagerestore_been)).setText(format);
            }
            CollectionReference chatRestoreRef = firestore.a("chatrestore");
            MainActivity.Companion companion2 = MainActivity.Companion;
            // The query on "chatrestore" is built from the couple id with "coupleid", "mdate" and
            // the value 1; ImageRestoreSnapshotHandler receives its result for this activity.
            w9.z latestRestore = chatRestoreRef.n(MainActivity.Companion.getCoupleId(), "coupleid").f("mdate").d(1L).c();
            latestRestore.i(new ForwardingSuccessListener(new ImageRestoreSnapshotHandler(ChattingImageRestoreActivity.this), 10));
            return xf.e.a;
        }
    }
}
