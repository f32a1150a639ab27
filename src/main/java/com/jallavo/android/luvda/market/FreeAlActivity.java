/*
 * Runs a screen about earning alarm credits: it checks that both a user and a couple id are
 * present, fills its labels from cached counts, and then reads the couple's record from Firestore
 * to refresh the shown alcount. After that read it starts reads of today's ad-history entry. Views
 * are fetched through findViewCached, which memoizes them in viewCache. incrementAlCount chains
 * two writes, so today's ad count is written first and the couple's alcount is written only from
 * that write's success callback. MainActivity's static alarmCount is shared state here: it is read
 * for the label and overwritten when the couple record loads.
 */
package com.jallavo.android.luvda.market;

import app.callback3.SuccessForwarder;
import app.ui.SuccessListener;
import com.jallavo.android.luvda.market.FreeAlCountHandler;
import app.callback3.LuvdaHelpers.CommonUtils;
import app.callback3.SuccessDispatcher;
import app.ui.ActionClickListener4;
import app.ui.ClickDispatcher;
import app.ui.ClickHandler;
import app.ui.ClickHandler2;
import app.ui.ClickHandler3;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.firestore.FirebaseFirestore;


import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import k8.AdHistoryCache;

public final class FreeAlActivity extends f.d_2 {

    public static final int DEFAULT_VALUE;

    public AdHistoryCache adHistoryCache;

    public d8.a_2 adCounterCache;

    /**
     * Maps a view id, boxed as Integer, to its View; only lookups that found a view are stored.
     */
    public LinkedHashMap viewCache;

    static {
        DEFAULT_VALUE = 0;
    }

    public FreeAlActivity() {
        this.viewCache = new LinkedHashMap();
    }

    /**
     * Static and given the activity explicitly, so callbacks can call it. Both cache fields are
     * set to null before the read starts, so values from an earlier read are not left in place
     * while the new one runs.
     */
    public static final void fetchTodayAdHistory(FreeAlActivity activity) {
        activity.adHistoryCache = null;
        activity.adCounterCache = null;

        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // The day key comes from the current date, and its decimal string names today's entry
        // under "couples" and "adhistory"; incrementAlCount and onCreate build the same key.
        long dayKey = CommonUtils.dateToDayKey(CommonUtils.currentDate(), false);

        tc.b_2 coupleCollection = firestore.a("couples");
        w9.z task = android.support.v4.media.a_2.h(coupleCollection, "adhistory")
            .r(String.valueOf(dayKey)).e();

        // The handler receives both the activity and this same Firestore instance.
        FreeAlCountHandler handler = new FreeAlCountHandler(activity, firestore);
        task.i(new SuccessListener(13, handler));
    }

    /**
     * A hit returns the stored view without searching the hierarchy. A miss falls back to
     * findViewById: a found view is cached, but a null is not, so a missing id is searched again
     * on every call.
     */
    public final View findViewCached(int viewId) {
        LinkedHashMap cache = this.viewCache;
        Integer key = Integer.valueOf(viewId);
        Object cached = cache.get(key);
        if (cached == null) {
            View found = this.findViewById(viewId);
            if (found != null) {
                cache.put(key, found);
                cached = found;
            } else {
                cached = null;
            }
        }
        return (View) cached;
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        Resources res = null;
        if (newBase != null) {
            res = newBase.getResources();
        }

        Configuration config;
        if (res != null) {
            config = res.getConfiguration();
        } else {
            config = null;
        }

        // The copy keeps the base configuration and overrides only fontScale with App.fontSize. It
        // has to be applied before super.attachBaseContext so the resources built for this
        // activity use that scale.
        Configuration newConfig = new Configuration(config);
        newConfig.fontScale = App.fontSize;
        this.applyOverrideConfiguration(newConfig);

        super.attachBaseContext(newBase);
    }

    public final void incrementAlCount() {
        final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        long dayKey = CommonUtils.dateToDayKey(CommonUtils.currentDate(), false);

        xf.b_2[] pairs = new xf.b_2[1];
        // pairs holds a single entry, "count", whose value comes from tc.k_2.b(1L); the "alcount"
        // write below builds its map the same way.
        tc.k_2.d_2 increment = tc.k_2.b(1L);
        pairs[0] = new xf.b_2<>("count", increment);
        HashMap setData = yf.n_2.R(pairs);

        tc.b_2 coupleCollection = firestore.a("couples");
        w9.i_2 setTask = android.support.v4.media.a_2.h(coupleCollection, "adhistory")
            .r(String.valueOf(dayKey)).h(setData, tc.v_2.d);

        // Once today's ad count is stored, add one to the couple's alcount.
        hg.l_2 onCounted = new hg.l_2() {
            @Override
            public Object f(Object result) {
                tc.b_2 couples = firestore.a("couples");
                // The couple id is read when the first write succeeds, not when incrementAlCount
                // was called.
                com.google.firebase.firestore.a_2 coupleDoc = couples.r(MainActivity.Companion.getCoupleId());
                xf.b_2[] alPairs = new xf.b_2[1];
                tc.k_2.d_2 alIncrement = tc.k_2.b(1L);
                alPairs[0] = new xf.b_2<>("alcount", alIncrement);
                w9.i_2 alTask = coupleDoc.h(yf.n_2.R(alPairs), tc.v_2.d);
                FreeAlSaveHandler handler = new FreeAlSaveHandler(FreeAlActivity.this, firestore);
                alTask.i(new SuccessDispatcher(handler, 13));
                return xf.e.a;
            }
        };
        setTask.i(new SuccessDispatcher(onCounted, 18));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainActivity.Companion companion = MainActivity.Companion;
        // The theme is set before setContentView so the inflated layout picks up its attributes.
        int themeResId = companion.getThemeResId();
        this.setTheme(themeResId);

        this.setContentView(R.layout.activity_freeal);

        // The custom font is applied to the first child of this root, and only when that child is
        // a ViewGroup and App.customTypeface is not null; otherwise views keep their default font.
        View root = this.findViewById(16908290);
        ViewGroup decorView = (ViewGroup) root;
        View content = decorView.getChildAt(0);
        ViewGroup contentViewGroup = null;
        if (content instanceof ViewGroup) {
            contentViewGroup = (ViewGroup) content;
        }

        if (contentViewGroup != null) {
            Typeface font = App.customTypeface;
            if (font != null) {
                MainActivity.Companion.applyTypeface(companion, contentViewGroup, font);
            }
        }

        Toolbar toolbar = (Toolbar) this.findViewCached(R.id.freeal_toolbar);
        this.setSupportActionBar(toolbar);

        ((Toolbar) this.findViewCached(R.id.freeal_toolbar)).setNavigationIcon(R.drawable.ic_button_close2);
        ((Toolbar) this.findViewCached(R.id.freeal_toolbar)).setNavigationOnClickListener(new ActionClickListener4(10, this));

        ((MaterialCardView) this.findViewCached(R.id.freeal_today_parent)).setOnClickListener(new ClickDispatcher(13, this));
        ((MaterialCardView) this.findViewCached(R.id.freeal_menu_review)).setOnClickListener(new ClickHandler2(10, this));
        ((MaterialCardView) this.findViewCached(R.id.freeal_menu_bugreport)).setOnClickListener(new ClickHandler3(11, this));
        ((MaterialButton) this.findViewCached(R.id.freeal_charge_button)).setOnClickListener(new ClickHandler(7, this));

        // The review and bug-report labels both use the v300_freeal_count format with the fixed
        // value 20.
        TextView reviewBean = (TextView) this.findViewCached(R.id.freeal_review_bean);
        String reviewFmt = this.getString(R.string.v300_freeal_count);
        Object[] reviewArgs = new Object[]{20};
        String reviewText = String.format(reviewFmt, Arrays.copyOf(reviewArgs, 1));
        reviewBean.setText(reviewText);

        TextView bugreportBean = (TextView) this.findViewCached(R.id.freeal_bugreport_bean);
        String bugreportFmt = this.getString(R.string.v300_freeal_count);
        Object[] bugreportArgs = new Object[]{20};
        String bugreportText = String.format(bugreportFmt, Arrays.copyOf(bugreportArgs, 1));
        bugreportBean.setText(bugreportText);

        // If either id is empty the activity finishes after its listeners are set. The early
        // return keeps the Firestore reads below from running with an empty couple id.
        boolean hasUserId = companion.getUserId().length() > 0;
        if (!hasUserId || !(companion.getCoupleId().length() > 0)) {
            this.finish();
            return;
        }

        TextView beenLabel = (TextView) this.findViewCached(R.id.freeal_been_label);
        String beenFmt = this.getString(R.string.v300_market_been);
        // Shows the alarmCount cached in MainActivity until the couple record loads and replaces
        // it.
        Object[] beenArgs = new Object[]{Long.valueOf(MainActivity.alarmCount)};
        String beenText = String.format(beenFmt, Arrays.copyOf(beenArgs, 1));
        beenLabel.setText(beenText);

        // Remaining ad views out of the daily limit of 10.
        String adText;
        // Remaining ad views: with adLimit 3 the label shows 7. With adLimit 10 or more, for
        // example 12, the difference would be -2, so the else branch shows 0 instead.
        if (10L - MarketActivity.adLimit > 0L) {
            TextView adLabel = (TextView) this.findViewCached(R.id.freeal_ad_label);
            String beenAdFmt = this.getString(R.string.v300_market_adbeen);
            Object[] adArgs = new Object[]{Long.valueOf(10L - MarketActivity.adLimit)};
            adText = String.format(beenAdFmt, Arrays.copyOf(adArgs, 1));
            adLabel.setText(adText);
        } else {
            TextView adLabel = (TextView) this.findViewCached(R.id.freeal_ad_label);
            String beenAdFmt = this.getString(R.string.v300_market_adbeen);
            Object[] adArgs = new Object[]{0};
            adText = String.format(beenAdFmt, Arrays.copyOf(adArgs, 1));
            adLabel.setText(adText);
        }

        ((ConstraintLayout) this.findViewCached(R.id.freeal_progressparent)).setVisibility(View.VISIBLE);

        final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        tc.b_2 coupleCollection = firestore.a("couples");
        String coupleId = companion.getCoupleId();

        // The listener wraps onCoupleLoaded, so the label refresh and the history reads start only
        // after this read succeeds.
        w9.z coupleTask = coupleCollection.r(coupleId).e();
        hg.l_2 onCoupleLoaded = new hg.l_2() {
            @Override
            public Object f(Object result) {
                tc.g_2 snapshot = (tc.g_2) result;
                // Only when snapshot.b() is true is alarmCount replaced; a null "alcount" becomes
                // 0. Otherwise the previous static value is kept and displayed.
                if (snapshot.b()) {
                    Long alCount = snapshot.g("alcount");
                    MainActivity.alarmCount = alCount == null ? 0L : alCount.longValue();
                }
                // findViewCached returns null when the label is not in the layout, and then the
                // label update and both history reads are skipped.
                if (FreeAlActivity.this.findViewCached(R.id.freeal_been_label) != null) {
                    TextView adLabel = (TextView) FreeAlActivity.this.findViewCached(R.id.freeal_been_label);
                    String countFmt = FreeAlActivity.this.getString(R.string.v300_market_been);
                    Object[] countArgs = new Object[]{MainActivity.alarmCount};
                    String countText = String.format(countFmt, Arrays.copyOf(countArgs, 1));
                    adLabel.setText(countText);

                    // fetchTodayAdHistory clears the two cache fields and reads today's entry. A
                    // second read of the same entry follows, and its result goes to its own
                    // FreeAlCountHandler through SuccessForwarder.
                    FreeAlActivity.fetchTodayAdHistory(FreeAlActivity.this);

                    long dayKey = CommonUtils.dateToDayKey(CommonUtils.currentDate(), false);
                    w9.z historyTask = android.support.v4.media.a_2.h(firestore.a("couples"), "adhistory")
                        .r(String.valueOf(dayKey)).e();
                    FreeAlCountHandler handler = new FreeAlCountHandler(FreeAlActivity.this, firestore);
                    historyTask.i(new SuccessForwarder(handler, 17));
                }
                return xf.e.a;
            }
        };
        coupleTask.i(new SuccessForwarder(onCoupleLoaded, 16));
    }
}
