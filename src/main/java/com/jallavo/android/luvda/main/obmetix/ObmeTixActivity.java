/*
 * Shows a couple's time capsules in a two-column grid, filled ten at a time from a Firestore query
 * under "couples" and "obmetix". onCreate sets the theme and layout, then wires the toolbar,
 * adapter, grid, pull-to-refresh and button handlers. It then calls loadCapsules, which clears the
 * list and requests the first page, while PageScrollListener requests later pages as the grid
 * scrolls. Both share the static capsules, exhausted and lastSnapshot fields and the per-instance
 * loading flag, and each sets loading before it issues a query. Tapping a capsule opens
 * ViewCapsuleActivity unless the capsule is still locked.
 */
package com.jallavo.android.luvda.main.obmetix;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.biometric.n_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.ErrorCallback;

import app.obmetix.ui.CapsuleAdapter;
import app.obmetix.ui.CapsuleListLoadCallback;
import app.obmetix.ui.LoadAdsAction;

import app.click.ClickHandler;
import app.click.ClickHandler2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import app.callback2.ActivityCallback;

import app.model.ObmeTix;

import screen.ActivityRef;

import tc.g_2;

import app.ui.ActionClickListener3;

import app.callback3.LuvdaHelpers;
import app.callback3.SuccessCallback;

import w9.k_2;
import w9.z;

public final class ObmeTixActivity extends ActivityRef {
    /**
     * Read by PageScrollListener.isLastPage and loadMore; loadCapsules resets it to false so
     * paging can start again.
     */
    public static boolean exhausted;
    /**
     * Paging cursor passed to the next-page query; while it is null, PageScrollListener.loadMore
     * returns without querying.
     */
    public static g_2 lastSnapshot;
    /**
     * Static, so every instance of this screen and its adapter share one list, which loadCapsules
     * clears in place.
     */
    public static ArrayList<ObmeTix> capsules;
    public CapsuleAdapter adapter;
    /**
     * Per instance, unlike the paging fields; it blocks a second query while one started here or
     * in PageScrollListener is still pending.
     */
    public boolean loading;
    /**
     * Maps view ids to views already found, filled lazily by _$_findCachedViewById.
     */
    public LinkedHashMap _$_findViewCache;
    public androidx.activity.result.d_2 resultLauncher;

    static {
        new Date(0L);
        capsules = new ArrayList<>();
    }

    public ObmeTixActivity() {
        super();
        _$_findViewCache = new LinkedHashMap<>();
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Registered in the constructor, so the launcher exists before the activity reaches
        // onCreate.
        resultLauncher = (androidx.activity.result.d_2) registerForResult(new n_2(8, this), contract);
    }

    @Override
    public final void attachBaseContext(Context base) {
        Resources resources = base != null ? base.getResources() : null;
        Configuration overrideConfig = new Configuration(resources != null ? resources.getConfiguration() : null);
        // Replaces the system font scale with the app setting; for example, with App.fontSize 1.2,
        // 14sp text renders at 16.8sp.
        overrideConfig.fontScale = App.fontSize;
        // Applied before super.attachBaseContext, so the resources this activity uses are built
        // from the changed configuration.
        applyOverrideConfiguration(overrideConfig);
        super.attachBaseContext(base);
    }

    /**
     * Restarts paging from the first page. When a load is already running, the list is kept
     * and the new query is skipped.
     */
    public final void loadCapsules() {
        // A pull-to-refresh during a pending load still ends the spinner here, because the early
        // return skips the query.
        if (loading) {
            ((SwipeRefreshLayout) _$_findCachedViewById(R.id.obmetix_swipe)).setRefreshing(false);
            return;
        }
        capsules.clear();
        // The adapter holds the same static list, so it must be notified right after the clear to
        // keep it from binding removed positions.
        adapter.notifyDataSetChanged();

        // Set before the query is built, so scroll events arriving while the first page is pending
        // make loadMore return early.
        loading = true;
        exhausted = false;
        // Clearing the cursor also blocks loadMore until a first page has supplied a new one.
        lastSnapshot = null;

        // First page of ten capsules ordered by "mdate"
        z query = FirebaseFirestore.b()
                .a("couples")
                .r(MainActivity.Companion.getCoupleId())
                .c("obmetix")
                .f("mdate")
                .d(10L)
                .c();
        // Success and failure handlers are attached separately: results go to
        // CapsuleListLoadCallback and errors to ErrorCallback.
        query.h(k_2.a, new SuccessCallback(new CapsuleListLoadCallback(this), 21));
        query.g(new ErrorCallback(3, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Redraws all rows on return from another screen, such as ViewCapsuleActivity, so the grid
        // matches the shared list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so the inflated views pick up its attributes.
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_time_capsule);

        ViewGroup rootView = findViewById(android.R.id.content);
        ViewGroup contentViewGroup = null;
        // The first child of android.R.id.content is the root of the inflated layout; the custom
        // typeface is applied only when that root is a ViewGroup and a typeface is set.
        View child = rootView.getChildAt(0);
        if (child instanceof ViewGroup) {
            contentViewGroup = (ViewGroup) child;
        }
        if (contentViewGroup != null && App.customTypeface != null) {
            MainActivity.Companion.applyTypeface(MainActivity.Companion, contentViewGroup, App.customTypeface);
        }

        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.obmetix_toolbar));

        ((Toolbar) _$_findCachedViewById(R.id.obmetix_toolbar)).setNavigationIcon(R.drawable.ic_button_close2);
        ((Toolbar) _$_findCachedViewById(R.id.obmetix_toolbar)).setNavigationOnClickListener(new ClickHandler(18, this));

        // Taps do nothing while CommonUtils.isRapidClick reports a rapid click. For example, a capsule sealed on day 0
        // with openDate on day 30 and a positive contentcount shows only its open date when tapped
        // on day 10. On day 30 it opens.
        adapter = new CapsuleAdapter(this, capsules, item -> {
            ObmeTix capsule = (ObmeTix) item;
            if (!LuvdaHelpers.CommonUtils.isRapidClick()) {
                Date now = LuvdaHelpers.CommonUtils.currentDate();
                // A capsule that is still locked only shows the date it can be opened
                if (now.compareTo(capsule.sdate) >= 0 && now.compareTo(capsule.edate) < 0 && capsule.contentcount > 0L) {
                    String format = getString(R.string.obmetix_error4);
                    String message = String.format(format, LuvdaHelpers.CommonUtils.formatDate(capsule.edate, "yyyy-MM-dd"));
                    Toolbar toolbar = (Toolbar) _$_findCachedViewById(R.id.obmetix_toolbar);
                    if (toolbar != null) {
                        Snackbar snackbar = Snackbar.make(toolbar, message, Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                } else {
                    Intent intent = new Intent(this, ViewCapsuleActivity.class);
                    // ViewCapsuleActivity gets only the capsule id under the key "id".
                    intent.putExtra("id", capsule.id);
                    startActivity(intent);
                }
            }
            return xf.e.a;
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        ((RecyclerView) _$_findCachedViewById(R.id.obmetix_list)).setLayoutManager(gridLayoutManager);
        ((RecyclerView) _$_findCachedViewById(R.id.obmetix_list)).setAdapter(adapter);

        ((RecyclerView) _$_findCachedViewById(R.id.obmetix_list))
                .addOnScrollListener(new PageScrollListener(gridLayoutManager, this));

        // Masking uiMode leaves only the night bits, so getNavColor gets true only in dark mode.
        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        ((SwipeRefreshLayout) _$_findCachedViewById(R.id.obmetix_swipe))
                .setColorSchemeColors(MainActivity.Companion.getNavColor(nightModeFlags == Configuration.UI_MODE_NIGHT_YES));

        ((SwipeRefreshLayout) _$_findCachedViewById(R.id.obmetix_swipe))
                .setOnRefreshListener(new ActivityCallback(6, this));

        ((FloatingActionButton) _$_findCachedViewById(R.id.obmetix_fab))
                .setOnClickListener(new ClickHandler2(14, this));

        // The query path uses the couple id, so without both ids nothing is loaded and the screen
        // closes; finish does not end onCreate, so the listener below is still set.
        if (MainActivity.Companion.getUserId().length() > 0 && MainActivity.Companion.getCoupleId().length() > 0) {
            loadCapsules();
            MainActivity.Companion.refreshCoupleInfo(new LoadAdsAction(this));
        } else {
            finish();
        }

        ((TextView) _$_findCachedViewById(R.id.obmetix_what)).setOnClickListener(new ActionClickListener3(12, this));
    }

    public final View _$_findCachedViewById(int i) {
        LinkedHashMap linkedHashMap = _$_findViewCache;
        View view = (View) linkedHashMap.get(i);
        // A null lookup is not stored, so a view that is missing now is looked up again on every
        // later call.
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
}
