/*
 * Premium subscription screen. onCreate closes at once when no user ID is known, and otherwise
 * renders the storage policy with custom link spans. It then either shows the active premium
 * status with its expiry, or listens to the couple's Firestore document and starts the billing
 * client, whose code-0 callback passes the three subscription IDs to the client. Purchase updates
 * arrive through D. A 5-second timer runs between onResume and onPause, and onDestroy releases the
 * billing client and the Firestore listener.
 */
package com.jallavo.android.luvda.setting;

import app.ui.ActionClickListener2;
import app.ui.ActionClickListener3;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.k_2;
import androidx.biometric.j_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bucketlist.FirestoreResultCallback;

import com.android.billingclient.api.Purchase;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import handlers.PurchaseAcknowledgeCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.collections.CollectionsKt;

import m2.i_2;
import m2.l_2;
import m2.m_2;

import app.ui2.PolicyLinkSpan;

import app.callback3.PolaroidTask;
import app.callback3.LuvdaHelpers;

import vc.y_2;

import app.click.ClickHandler2;
import app.click.ClickHandler;

public final class UpgradePremiumActivity extends f.d_2 implements l_2 {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Registration created in onCreate's non-premium branch; removed and cleared in onDestroy.
     */
    public y_2 firestoreListener;
    /**
     * Null until onCreate reaches the non-premium branch, so each use checks it first.
     */
    public m2.c_2 billingClient;
    /**
     * Exists only between onResume and onPause; a cancelled Timer cannot be scheduled again, so
     * each resume creates a new one.
     */
    public Timer refreshTimer;
    public LinkedHashMap viewCache;
    public final String logTag;
    /**
     * Order matters: the billing setup reads indexes 0, 1 and 2 as the month, six-month and year
     * entries.
     */
    public final List<String> productIds;
    public final HashMap<String, i_2> productDetails;
    /**
     * Read and flipped between 0 and 1 by ImageFadeListener to choose the next promo image.
     */
    public int imageIndex;

    public UpgradePremiumActivity() {
        super();
        viewCache = new LinkedHashMap<>();
        logTag = "IN-APP-PREMIUM";
        productIds = CollectionsKt.listOf(new String[]{"luvda.pro.month", "luvda.pro.sixmonth", "luvda.pro.year"});
        productDetails = new HashMap<>();
        imageIndex = 1;
    }

    /**
     * With result code 0 and a non-null list, each purchase is checked, applied through
     * MainActivity.Companion.applyPurchase when purchased, and acknowledged when its JSON says it
     * is not yet; other outcomes are only logged.
     */
    @Override
    public final void D(m2.f_2 result, List<Purchase> list) {
        int code = result.a;
        if (code == 0 && list != null) {
            for (Purchase purchase : list) {
                String token = purchase.getPurchaseToken();
                Log.d(logTag, "acknowledgePurchase");
                // purchase state: 1 = purchased, 2 = pending
                if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                    MainActivity.Companion.applyPurchase(purchase);
                    // A missing acknowledged flag defaults to true, so no acknowledge request is
                    // sent for it.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        new m2.a_2.a_3();
                        m2.a_2 params = new m2.a_2();
                        params.a = token;
                        m2.c_2 client = billingClient;
                        if (client != null) {
                            client.j(params, new PurchaseAcknowledgeCallback(6, this));
                        }
                    }
                }
            }
        } else {
            String tag;
            String message;
            // Code 1 is logged as a user cancel; any other code, and code 0 with a null list, is
            // logged as an error.
            if (code == 1) {
                tag = logTag;
                message = "onPurchasesUpdated: User canceled.";
            } else {
                tag = logTag;
                message = "onPurchasesUpdated: Error";
            }
            Log.d(tag, message);
        }
    }

    /**
     * Calls findViewById only on a cache miss; null results are not stored, so a missing ID is
     * searched on every call.
     */
    public final View findCachedView(int id) {
        LinkedHashMap map = viewCache;
        View view = (View) map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    /**
     * Sets fontScale to App.fontSize on a copy of the context's configuration and applies it
     * before super.attachBaseContext, so the override is in place before the activity's resources
     * are created.
     */
    @Override
    public final void attachBaseContext(Context context) {
        Resources resources;
        Configuration configuration;
        if (context != null && (resources = context.getResources()) != null) {
            configuration = resources.getConfiguration();
        } else {
            configuration = null;
        }
        Configuration config = new Configuration(configuration);
        config.fontScale = App.fontSize;
        applyOverrideConfiguration(config);
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is set before setContentView so the layout is inflated with it.
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_upgrade_premium);
        View rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup viewGroup;
        if (rootView instanceof ViewGroup) {
            viewGroup = (ViewGroup) rootView;
        } else {
            viewGroup = null;
        }
        if (viewGroup != null) {
            Typeface typeface = App.customTypeface;
            if (typeface != null) {
                MainActivity.Companion.applyTypeface(MainActivity.Companion, viewGroup, typeface);
            }
        }
        Z((Toolbar) findCachedView(R.id.removead_toolbar));
        f.a_2 actionBar = Y();
        if (actionBar != null) {
            actionBar.s(true);
        }
        // With an empty user ID the screen closes before the policy, listeners, billing client or
        // click handlers are set up, so onDestroy finds both fields null.
        if (MainActivity.Companion.getUserId().length() == 0) {
            finish();
            return;
        }
        String policyText = getString(R.string.settings_storage_policy);
        CharSequence policyHtml = Html.fromHtml(policyText, 0);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(policyHtml);
        URLSpan[] spans = spannableBuilder.getSpans(0, policyHtml.length(), URLSpan.class);
        // replace the plain URL spans with the app's own link spans
        for (URLSpan span : spans) {
            int spanStart = spannableBuilder.getSpanStart(span);
            int spanEnd = spannableBuilder.getSpanEnd(span);
            int spanFlags = spannableBuilder.getSpanFlags(span);
            // The new span reuses the old start, end and flags, and the old span is removed so
            // only PolicyLinkSpan handles the link.
            spannableBuilder.setSpan(new PolicyLinkSpan(span, this), spanStart, spanEnd, spanFlags);
            spannableBuilder.removeSpan(span);
        }
        ((TextView) findCachedView(R.id.removead_policy)).setText(spannableBuilder);
        ((TextView) findCachedView(R.id.removead_policy)).setMovementMethod(LinkMovementMethod.getInstance());
        // Premium counts as active when isPro is set and now, shifted by LuvdaHelpers.timeOffset
        // when that is non-zero, is not after proExpireDate. An offset of 60000 moves now one
        // minute later, and an exact match still counts as active.
        if (MainActivity.isPro && (LuvdaHelpers.timeOffset != 0L ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date())
                .compareTo(MainActivity.proExpireDate) <= 0) {
            // premium is still active: show its status instead of the purchase options
            ((ConstraintLayout) findCachedView(R.id.removead_sixmonth_parent)).setVisibility(4);
            ((ConstraintLayout) findCachedView(R.id.removead_oneyear_parent)).setVisibility(4);
            ((MaterialButton) findCachedView(R.id.removead_restore)).setVisibility(4);
            ((TextView) findCachedView(R.id.removead_onemonth_title)).setText(getString(R.string.premium_manager));
            TextView priceView = (TextView) findCachedView(R.id.removead_onemonth_price);
            String statusFormat = getString(R.string.premium_status);
            Object[] formatArgs = new Object[1];
            Date date = MainActivity.proExpireDate;
            // The expiry is formatted with the yyyy-MM-dd HH:mm pattern in the default locale and
            // used as the single format argument.
            String formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
            formatArgs[0] = formattedDate;
            androidx.appcompat.widget.l_2.m(formatArgs, 1, statusFormat, "format(this, *args)", priceView);
        } else {
            firestoreListener = FirebaseFirestore.b().a("couples").r(MainActivity.Companion.getCoupleId())
                    .a(new FirestoreResultCallback(this, 1));
            ((ConstraintLayout) findCachedView(R.id.removead_progressparent)).setVisibility(0);
            (billingClient = new m2.c_2(true, this, this)).r0(new m2.d_2() {
                @Override
                public final void a(m2.f_2 billingResult) {
                    if (billingResult.a == 0) {
                        // Each of the three entries has type "subs" and takes its ID from
                        // productIds in order.
                        m_2.b_2[] products = new m_2.b_2[3];
                        m_2.b_2.a_2 monthProduct = new m_2.b_2.a_2();
                        monthProduct.b = "subs";
                        monthProduct.a = UpgradePremiumActivity.this.productIds.get(0);
                        products[0] = monthProduct.a();
                        m_2.b_2.a_2 sixMonthProduct = new m_2.b_2.a_2();
                        sixMonthProduct.b = "subs";
                        sixMonthProduct.a = UpgradePremiumActivity.this.productIds.get(1);
                        products[1] = sixMonthProduct.a();
                        m_2.b_2.a_2 yearProduct = new m_2.b_2.a_2();
                        yearProduct.b = "subs";
                        yearProduct.a = UpgradePremiumActivity.this.productIds.get(2);
                        products[2] = yearProduct.a();
                        List productList = CollectionsKt.listOf(products);
                        m_2.a_2 paramsBuilder = new m_2.a_2();
                        paramsBuilder.a(productList);
                        m_2 params = new m_2(paramsBuilder);
                        UpgradePremiumActivity activity = UpgradePremiumActivity.this;
                        m2.c_2 client = activity.billingClient;
                        if (client != null) {
                            client.q0(params, new j_2(4, activity));
                        }
                    }
                }

                // Shows the common_error1 snackbar on the parent layout when it is found, with the
                // custom typeface if one is set, then posts PolaroidTask(2) to the main thread
                // after 1000 ms.
                @Override
                public final void b() {
                    ((ConstraintLayout) UpgradePremiumActivity.this.findCachedView(R.id.removead_progressparent))
                            .setVisibility(8);
                    ConstraintLayout layout = (ConstraintLayout) UpgradePremiumActivity.this.findCachedView(R.id.removead_parent);
                    if (layout != null) {
                        Snackbar snackbar = androidx.appcompat.widget.a_2.f(layout, R.string.common_error1, layout, 0);
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new PolaroidTask(2), 1000L);
                }
            });
        }
        ((ConstraintLayout) findCachedView(R.id.removead_onemonth_parent))
                .setOnClickListener(new ClickHandler(28, this));
        ((ConstraintLayout) findCachedView(R.id.removead_sixmonth_parent))
                .setOnClickListener(new ActionClickListener2(19, this));
        ((ConstraintLayout) findCachedView(R.id.removead_oneyear_parent))
                .setOnClickListener(new ClickHandler2(19, this));
        ((MaterialButton) findCachedView(R.id.removead_restore))
                .setOnClickListener(new ActionClickListener3(19, this));
    }

    @Override
    public final void onDestroy() {
        // Ends the billing client only when it exists and its D() check passes, then removes and
        // clears the Firestore registration before the base onDestroy.
        m2.c_2 client = billingClient;
        if (client != null && client.D()) {
            billingClient.m();
        }
        y_2 listenerRegistration = firestoreListener;
        if (listenerRegistration != null) {
            listenerRegistration.remove();
        }
        firestoreListener = null;
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancelling and dropping the timer stops the 5-second ticks while the screen is paused.
        Timer timer = refreshTimer;
        if (timer != null) {
            timer.cancel();
        }
        refreshTimer = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        (refreshTimer = new Timer()).schedule(new TimerTask() {
            @Override
            public final void run() {
                Activity activity = UpgradePremiumActivity.this;
                activity.runOnUiThread(new k_2(3, activity));
            }
        }, 5000L, 5000L);
    }
}
