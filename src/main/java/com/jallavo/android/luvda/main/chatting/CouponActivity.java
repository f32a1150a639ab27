/*
 * Lists coupons from Firestore, starting from the "couples" collection and "coupons", and lets the
 * user use one through a confirmation dialog. reloadCoupons empties the list and asks
 * buildCouponQuery for a first page, and that query depends on the selected tab and filterMode.
 * CouponScrollListener then asks for further pages after lastDocument. The isLoading, isLastPage
 * and lastDocument fields are shared with that listener and gate every query. A reload runs on
 * each resume and each tab selection, and the swipe spinner is switched on just before both.
 */
package com.jallavo.android.luvda.main.chatting;

import app.callback3.LuvdaHelpers.CommonUtils;
import app.callback3.SuccessCallback;
import app.callbacks.CouponAdsInitializer;
import app.callbacks.CouponListAdapter;
import app.callbacks.CouponLoadedHandler;
import app.callbacks.CouponUseDialogListener;
import app.callbacks.ErrorCallback;
import app.model.Coupon;
import app.ui.AppUtils;
import app.ui.ClickDispatcher;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import tc.g_2;

import w9.k_2;
import w9.z;

public final class CouponActivity extends f.d_2 {
    public static final int NONE = 0;
    /**
     * Handed to CouponListAdapter in onCreate; reloadCoupons empties it and notifies the adapter
     * before each first-page query.
     */
    public ArrayList<Coupon> coupons = new ArrayList();
    public CouponListAdapter adapter;
    /**
     * Set true when a first-page or next-page query starts; while it is true, reloadCoupons and
     * CouponScrollListener.loadMore send no query.
     */
    public boolean isLoading;
    public boolean isLastPage;
    /**
     * The snapshot that the next page continues after. reloadCoupons sets it to null and loadMore
     * needs it non-null, so no further page is requested until one is recorded.
     */
    public g_2 lastDocument;
    // Counts the reloads, so a page queried before the latest one is dropped.
    public int loadCount;
    // 1: unused and unexpired coupons, 2: used coupons, anything else: all coupons
    public int filterMode = 1;
    public androidx.activity.result.d_2 resultLauncher = (androidx.activity.result.d_2) T(new androidx.biometric.m_2(2, this), new d.e());
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    /**
     * Calls findViewById only on the first request for an id and keeps the view it finds. A lookup
     * that finds nothing is not stored, so it is repeated on each call and returns null every
     * time.
     */
    public final View findCachedView(int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        Object cachedView;
        View findViewById;
        if (linkedHashMap.containsKey(id)) {
            cachedView = linkedHashMap.get(id);
        } else {
            findViewById = findViewById(id);
            if (findViewById != null) {
                linkedHashMap.put(id, findViewById);
            } else {
                findViewById = null;
            }
            cachedView = findViewById;
        }
        findViewById = (View) cachedView;
        return findViewById;
    }

    /**
     * Replaces the incoming font scale with App.fontSize on a copied configuration and applies it
     * before the base context is attached, so this activity's resources use the app's text size.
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
        configuration = new Configuration(configuration);
        App app = App.instance;
        configuration.fontScale = App.fontSize;
        applyOverrideConfiguration(configuration);
        super.attachBaseContext(context);
    }

    /**
     * Tab 0 passes the lover's id with "muserid", and any other tab passes the user's own id. Mode
     * 2 adds TRUE for "isused", mode 1 adds FALSE for "isused" plus today's key with "expire", and
     * other modes pass only "muserid". Callers chain "mdate" and a page size onto the result.
     */
    public final com.google.firebase.firestore.e buildCouponQuery() {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.b();
        // Today's day key; only the mode 1 query uses it.
        long dateToDayKey = CommonUtils.Companion.dateToDayKey(CommonUtils.Companion.currentDate(), false);
        com.google.firebase.firestore.e query;
        int mode = this.filterMode;
        com.google.firebase.firestore.e filteredQuery;
        String userId;
        if (((TabLayout) findCachedView(R.id.coupon_tabs)).getSelectedTabPosition() == 0) {
            query = android.support.v4.media.a_2.h(firebaseFirestore.a("couples"), "coupons");
            if (mode != 1) {
                filteredQuery = query.n(MainActivity.Companion.getLoverUserId(), "muserid");
                if (mode != 2) {
                    return filteredQuery;
                }
                return filteredQuery.n(Boolean.TRUE, "isused");
            }
            userId = MainActivity.Companion.getLoverUserId();
        } else {
            query = android.support.v4.media.a_2.h(firebaseFirestore.a("couples"), "coupons");
            if (mode != 1) {
                filteredQuery = query.n(MainActivity.Companion.getUserId(), "muserid");
                if (mode != 2) {
                    return filteredQuery;
                }
                return filteredQuery.n(Boolean.TRUE, "isused");
            }
            userId = MainActivity.Companion.getUserId();
        }
        // Reached only in mode 1, with userId taken from the tab check; it is the one query that
        // names "expire", passing it twice.
        filteredQuery = query.n(userId, "muserid").n(Boolean.FALSE, "isused").p(dateToDayKey, "expire").e("expire");
        return filteredQuery;
    }

    /**
     * Starts over from the first page: bumps loadCount, empties coupons and refreshes the adapter,
     * then sends the first-page query. If a load is still running, the list is emptied anyway but
     * no query is sent. Must run after onCreate, because a null adapter throws.
     */
    public final void reloadCoupons() {
        z task;
        // Incremented even when the isLoading check below skips the query.
        this.loadCount++;
        this.coupons.clear();
        RecyclerView.Adapter listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        } else {
            listAdapter.notifyDataSetChanged();
            if (!this.isLoading) {
                this.isLoading = true;
                // Clearing lastDocument keeps loadMore from continuing after a snapshot of the
                // previous list until this first page is recorded.
                this.isLastPage = false;
                this.lastDocument = null;
                // Uses the same "mdate" and page size 10 as CouponScrollListener.loadMore, so
                // change both together.
                task = buildCouponQuery().f("mdate").d(10).c();
                CouponLoadedHandler couponLoadedHandler = new CouponLoadedHandler(this);
                SuccessCallback successCallback = new SuccessCallback(couponLoadedHandler, 12);
                ErrorCallback errorCallback = new ErrorCallback(1, this);
                task.getClass();
                task.h(k_2.a, successCallback);
                task.g(errorCallback);
            }
        }
    }

    /**
     * Sets the theme before inflating the layout so the views use it, applies the custom typeface,
     * then wires the toolbar, list, refresh, button, tabs and chips. No query is sent here; the
     * first load comes from onResume.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_coupon);
        // Only the first child of the content frame gets the custom typeface, and only when it is
        // a ViewGroup and a typeface is set.
        View childAt = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (!(childAt instanceof ViewGroup)) {
            childAt = null;
        }
        ViewGroup viewGroup = (ViewGroup) childAt;
        if (viewGroup != null) {
            Typeface customTypeface = App.customTypeface;
            if (customTypeface != null) {
                MainActivity.Companion.applyTypeface(MainActivity.Companion, viewGroup, customTypeface);
            }
        }
        Z((Toolbar) findCachedView(R.id.coupon_toolbar));
        ((Toolbar) findCachedView(R.id.coupon_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
        ((Toolbar) findCachedView(R.id.coupon_toolbar)).setNavigationOnClickListener(new ClickDispatcher(8, this));

        // Tells the user why a coupon can't be used, otherwise asks whether to use it now
        final class CouponClickHandler extends Lambda implements hg.Function1 {
            public CouponClickHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                Coupon coupon = (Coupon) o;
                Intrinsics.checkNotNullParameter(coupon, "oCoupon");
                // Each failed check shows its own snackbar, so a coupon that is both used and
                // expired shows two in a row.
                boolean isUsed = coupon.isused;
                // canUse ends at 1 only when the coupon is unused and not expired; notUsed carries
                // the first check into the expiry branch.
                int canUse = 0;
                int notUsed;
                if (isUsed) {
                    Toolbar toolbar = (Toolbar) CouponActivity.this.findCachedView(R.id.coupon_toolbar);
                    if (toolbar != null) {
                        // The snackbar is built on the toolbar; if the toolbar is not found, no
                        // message is shown.
                        Snackbar snackbar = AppUtils.makeSnackbar(toolbar, R.string.coupon_aleadyused, toolbar, Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                    notUsed = 0;
                } else {
                    notUsed = 1;
                }
                // The test is strictly greater. With today's key at 5, a coupon expiring at 5 is
                // still usable and one expiring at 4 is expired.
                if (CommonUtils.Companion.dateToDayKey(CommonUtils.Companion.currentDate(), false) > coupon.expire) {
                    Toolbar toolbar = (Toolbar) CouponActivity.this.findCachedView(R.id.coupon_toolbar);
                    if (toolbar != null) {
                        Snackbar snackbar = AppUtils.makeSnackbar(toolbar, R.string.coupon_expired, toolbar, Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                } else {
                    canUse = notUsed;
                }
                // The common_yes label is paired with a CouponUseDialogListener for this coupon
                // and activity; common_no gets no listener.
                if (canUse != 0) {
                    ka.b_2 dialogBuilder = new ka.b_2(CouponActivity.this);
                    String title = coupon.title;
                    dialogBuilder.setTitle(title);
                    dialogBuilder.f(R.string.coupon_usenow);
                    CouponActivity activity = CouponActivity.this;
                    dialogBuilder.h(R.string.common_yes, new CouponUseDialogListener(coupon, activity));
                    dialogBuilder.g(R.string.common_no);
                    androidx.appcompat.app.AlertDialog dialog = dialogBuilder.e();
                    // The typeface is applied to the whole window root of the dialog returned by
                    // dialogBuilder.e(), so the dialog's text matches the rest of the screen.
                    if (App.customTypeface != null) {
                        View rootView = dialog.getWindow().getDecorView().getRootView();
                        if (rootView != null && rootView instanceof ViewGroup) {
                            ViewGroup group = (ViewGroup) rootView;
                            Typeface typeface = App.customTypeface;
                            Intrinsics.checkNotNull(typeface);
                            MainActivity.Companion.applyTypeface(MainActivity.Companion, group, typeface);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }

        // The adapter is created before any listener that can call reloadCoupons is registered,
        // since reloadCoupons throws while adapter is null.
        this.adapter = new CouponListAdapter(this, this.coupons);
        CouponListAdapter couponListAdapter = this.adapter;
        if (couponListAdapter != null) {
            couponListAdapter.itemClickListener = new CouponClickHandler();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
            ((RecyclerView) findCachedView(R.id.coupon_list)).setLayoutManager(linearLayoutManager);
            ((RecyclerView) findCachedView(R.id.coupon_list)).setAdapter(this.adapter);
            ((RecyclerView) findCachedView(R.id.coupon_list)).addOnScrollListener(new CouponScrollListener(linearLayoutManager, this));
            // uiMode & 48 keeps the night bits (UI_MODE_NIGHT_MASK) and 32 is UI_MODE_NIGHT_YES,
            // so the refresh spinner gets the night navigation color only in dark mode.
            Resources resources = getResources();
            boolean isNightMode = true;
            if ((resources.getConfiguration().uiMode & 48) != 32) {
                isNightMode = false;
            }
            ((SwipeRefreshLayout) findCachedView(R.id.coupon_swipe)).setColorSchemeColors(MainActivity.Companion.getNavColor(isNightMode));
            ((SwipeRefreshLayout) findCachedView(R.id.coupon_swipe)).setOnRefreshListener(new androidx.biometric.j_2(2, this));
            ((FloatingActionButton) findCachedView(R.id.coupon_fab)).setOnClickListener(new ClickHandler3(4, this));
            ((TabLayout) findCachedView(R.id.coupon_tabs)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                // Only a new selection reloads; unselecting or reselecting a tab does nothing.
                @Override
                public final void onTabUnselected(TabLayout.Tab tab) {
                }

                // Reload the list for the newly selected tab
                @Override
                public final void onTabSelected(TabLayout.Tab tab) {
                    ((SwipeRefreshLayout) CouponActivity.this.findCachedView(R.id.coupon_swipe)).setRefreshing(true);
                    // buildCouponQuery reads the selected tab position, so this reload picks up
                    // the new tab's user id.
                    CouponActivity.this.reloadCoupons();
                }

                @Override
                public final void onTabReselected(TabLayout.Tab tab) {
                }
            });
            ((ChipGroup) findCachedView(R.id.coupon_chipgroup)).setOnCheckedChangeListener(new androidx.biometric.l_2(2, this));
            MainActivity.Companion.refreshCoupleInfo(new CouponAdsInitializer(this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Reloads on every resume, including the first start after onCreate, so coupons changed while
     * the screen was hidden show up.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((SwipeRefreshLayout) findCachedView(R.id.coupon_swipe)).setRefreshing(true);
        reloadCoupons();
    }
}
