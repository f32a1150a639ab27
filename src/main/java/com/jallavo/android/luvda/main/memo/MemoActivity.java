/*
 * Shows the couple's memos in a grid with tag chips, pull-to-refresh and paging. The memo list,
 * tag list, paging cursor lastDocument, allLoaded flag and lastRefresh time are static, so they
 * outlive one activity instance; PagingScrollListener reads allLoaded, lastDocument and this
 * instance's loading flag. onResume either reloads from scratch through loadFirstPage or keeps the
 * static data and only rebuilds the chips and reapplies the tag filter. Tapping a memo opens
 * WriteMemoActivity through launcher, which is created in the instance initializer.
 */
package com.jallavo.android.luvda.main.memo;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.biometric.k_2;
import androidx.biometric.m_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import app.bucketlist.MemoAdBannerLoader;
import app.bucketlist.MemoAdapter;
import app.bucketlist.MemoFirstPageHandler;
import app.bucketlist.TagClickListener;

import app.click.ClickDispatcher;

import collections.CollectionUtil;

import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.b_2;

import androidx.core.content.ContextCompat;

import androidx.activity.result.contract.ActivityResultContracts;

import com.google.firebase.firestore.core.FieldFilter;

import app.callbacks.ActivityFailureHandler;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldPath;

import kotlin.jvm.functions.Function1;

import app.callback3.LuvdaHelpers;
import app.callback3.SuccessDispatcher;

import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import app.model.Memo;

import kotlin.Unit;

import w9.Task;
import w9.TaskExecutors;

import app.ui.ClickHandler;

public final class MemoActivity extends f.d_2 {

    public MemoAdapter adapter;
    /**
     * Set true when a first-page or next-page query starts; loadFirstPage and PagingScrollListener
     * both check it so a second query does not start on top of a running one.
     */
    public boolean loading;
    /**
     * Tag the list is filtered by; "" matches the catch-all chip, which is labeled " All ".
     */
    public String selectedTag = "";
    public androidx.activity.result.d_2 launcher;

    /**
     * As in BucketListActivity, App.fontSize becomes fontScale, and the override is applied before
     * super.attachBaseContext runs.
     */
    @Override
    public final void attachBaseContext(Context context) {
        Resources resources;
        Configuration current = null;
        if (context != null && (resources = context.getResources()) != null) {
            current = resources.getConfiguration();
        }
        Configuration config = new Configuration(current);
        App app = App.instance;
        config.fontScale = App.fontSize;
        applyOverrideConfiguration(config);
        super.attachBaseContext(context);
    }

    /**
     * Rebuilds the chip row from the static tags list. Each chip keeps its index as its view tag
     * and in its TagClickListener, and it is selected with on-primary text only when its tag
     * equals selectedTag, using primary text otherwise.
     */
    public final void populateTagChips() {
        ((ChipGroup)this.findCachedView(com.jallavo.android.luvda.R.id.memolist_tags)).removeAllViews();

        // Old chips are removed first, so repeated calls do not stack duplicates. For tags ["",
        // "trip"] and selectedTag "", chip 0 reads " All " and is selected, while chip 1 reads
        // "trip" and is not.
        int index = 0;
        for (int size = tags.size(); index < size; ++index) {
            Chip chip = new Chip(this, null);
            ChipDrawable drawable = ChipDrawable.createFromAttributes(this, null, 0, com.jallavo.android.luvda.R.style.Materials_Chip_Report);
            chip.setChipDrawable(drawable);
            // A generated id keeps each chip distinct inside the ChipGroup.
            chip.setId(View.generateViewId());
            chip.setTag(index);
            CharSequence text = tags.get(index);
            chip.setText((text.length() == 0) ? " All " : text);
            chip.setSelected(Intrinsics.a(MemoActivity.tags.get(index), selectedTag));
            int colorId = Intrinsics.a(MemoActivity.tags.get(index), selectedTag) ? com.jallavo.android.luvda.R.color.color_on_primary : com.jallavo.android.luvda.R.color.color_primary;
            chip.setTextColor(ContextCompat.getColor(this, colorId));
            App app = App.instance;
            Typeface typeface = App.customTypeface;
            // With no custom typeface the chip keeps its default font.
            if (typeface != null) {
                chip.setTypeface(typeface);
            }

            ((ChipGroup)this.findCachedView(com.jallavo.android.luvda.R.id.memolist_tags)).addView(chip);
            chip.setOnClickListener(new TagClickListener(this, index));
        }
    }

    /**
     * Clears memos, tags and the filter, then puts "" first in tags as the catch-all entry. The
     * query is skipped when there is no couple id, so a call here does not always start a fetch.
     * While a load is running, nothing is cleared and the new query is skipped.
     */
    public final void loadFirstPage() {
        // Only the refresh spinner is stopped here, so a pull made during a load does not keep
        // spinning.
        if (this.loading) {
            ((SwipeRefreshLayout)this.findCachedView(com.jallavo.android.luvda.R.id.memolist_swipe)).setRefreshing(false);
            return;
        }
        MemoActivity.memos.clear();
        MemoActivity.tags.clear();
        this.selectedTag = "";
        MemoActivity.tags.add("");
        MemoAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.i("adapter");
            throw null;
        } else {
            // The adapter is given the empty filter before any query starts.
            adapter.filterByTag(this.selectedTag);
            MainActivity.Companion helper = MainActivity.Companion;
            if (MainActivity.Companion.getCoupleId().length() > 0 && !this.loading) {
                // loading, allLoaded and lastDocument are reset together, so PagingScrollListener
                // cannot page from an old cursor while this first page loads.
                this.loading = true;
                MemoActivity.allLoaded = false;
                MemoActivity.lastDocument = null;
                FirebaseFirestore db = FirebaseFirestore.b();
                // The query uses an IN filter on muserid for "ALL" and the current user id, along
                // with "mdate" and 20. PagingScrollListener builds the same query and adds
                // lastDocument, so the two must be changed together.
                List userIds = CollectionUtil.p(new String[]{"ALL", MainActivity.Companion.getUserId()});
                Task fetch = android.support.v4.media.a_2.h(db.a("couples"), "memos")
                        .m(new b_2.a_2(FieldPath.a("muserid"), FieldFilter.Operator.IN, userIds))
                        .f("mdate")
                        .d(20L)
                        .c();
                MemoFirstPageHandler firstPageHandler = new MemoFirstPageHandler(this);
                SuccessDispatcher successListener = new SuccessDispatcher(firstPageHandler, 17);
                Task temp = fetch;
                // On success, SuccessDispatcher passes the result to MemoFirstPageHandler; on
                // failure, ActivityFailureHandler runs with this activity.
                temp.h(TaskExecutors.a, successListener);
                temp.g(new ActivityFailureHandler(5, this));
            }
        }
    }

    /**
     * Reset to false by loadFirstPage; while it is true, PagingScrollListener reports the last
     * page and loadMore does nothing.
     */
    public static boolean allLoaded;
    /**
     * Cleared by loadFirstPage; loadMore does nothing while it is null.
     */
    public static DocumentSnapshot lastDocument;
    /**
     * Starting at epoch 0 makes the first onResume of the process treat the data as expired and
     * reload.
     */
    public static Date lastRefresh = new Date(0L);

    public static final class MemoStore {
        public static ArrayList getMemos() {
            return memos;
        }
    }

    /**
     * Static so the loaded memos and tags survive this activity being destroyed and recreated;
     * onResume relies on this to skip a reload.
     */
    public static ArrayList<Memo> memos = new ArrayList<>();
    public static ArrayList<String> tags = new ArrayList<>();
    public static Integer[] colors = new Integer[]{
            com.jallavo.android.luvda.R.color.color_surface,
            com.jallavo.android.luvda.R.color.color_memoback1,
            com.jallavo.android.luvda.R.color.color_memoback2,
            com.jallavo.android.luvda.R.color.color_memoback3,
            com.jallavo.android.luvda.R.color.color_memoback4,
            com.jallavo.android.luvda.R.color.color_memoback5
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.Companion companion = MainActivity.Companion;
        // The theme is set before setContentView so the inflated layout uses it.
        setTheme(MainActivity.Companion.getThemeResId());
        this.setContentView(com.jallavo.android.luvda.R.layout.activity_memo);

        View childAt = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup child = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
        if (child != null) {
            Typeface typeface = App.customTypeface;
            if (typeface != null) MainActivity.Companion.applyTypeface(companion, child, typeface);
        }

        Z((Toolbar)this.findCachedView(com.jallavo.android.luvda.R.id.memolist_toolbar));

        ((Toolbar)this.findCachedView(com.jallavo.android.luvda.R.id.memolist_toolbar)).setNavigationIcon(com.jallavo.android.luvda.R.drawable.ic_arrow_back);
        ((Toolbar)this.findCachedView(com.jallavo.android.luvda.R.id.memolist_toolbar)).setNavigationOnClickListener(new ClickHandler(5, this));

        // Opens WriteMemoActivity with the tapped memo's id through launcher, so the result
        // returns to launcher's handler. Taps within 1000 ms of the last accepted tap, tracked in
        // the shared LuvdaHelpers.lastClickTime, are ignored.
        final class MemoClickHandler extends Lambda implements Function1 {

            public MemoClickHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object p1) {
                Memo oMemo = (Memo)p1;
                Intrinsics.e(oMemo, "oMemo");
                boolean block;
                // A blocked tap leaves lastClickTime unchanged. For example, a tap at 5000 ms is
                // accepted, a tap at 5600 is blocked because 600 < 1000, and a tap at 6100 is
                // accepted.
                if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000L) {
                    block = true;
                } else {
                    LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
                    block = false;
                }

                if (!block) {
                    Intent intent = new Intent(MemoActivity.this, WriteMemoActivity.class);
                    intent.putExtra("id", oMemo.id);
                    MemoActivity.this.launcher.a(intent);
                }

                return Unit.INSTANCE;
            }
        }

        // The adapter receives the static memos list itself, together with the tap handler.
        this.adapter = new MemoAdapter(this, memos, new MemoClickHandler());
        // Columns are the screen width in dp divided by 180, rounded down, and at least 1. For
        // example, 1080 px at density 3 is 360 dp, which gives 2 columns.
        int spanCount = Math.max(1, (int)((float)this.getResources().getDisplayMetrics().widthPixels / this.getResources().getDisplayMetrics().density / (float)180));
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        ((RecyclerView)this.findCachedView(com.jallavo.android.luvda.R.id.memolist_list)).setLayoutManager(layoutManager);
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.i("adapter");
            throw null;
        } else {
            ((RecyclerView)this.findCachedView(com.jallavo.android.luvda.R.id.memolist_list)).setAdapter(adapter);
            ((RecyclerView)this.findCachedView(com.jallavo.android.luvda.R.id.memolist_list)).addOnScrollListener(new PagingScrollListener(layoutManager, this));

            // uiMode & 0x30 keeps the night-mode bits, and 32 means night mode is on, so nightMode
            // is true only in the dark theme.
            boolean nightMode = (this.getResources().getConfiguration().uiMode & 0x30) == 32;
            ((SwipeRefreshLayout)this.findCachedView(com.jallavo.android.luvda.R.id.memolist_swipe)).setColorSchemeColors(MainActivity.Companion.getNavColor(nightMode));
            ((SwipeRefreshLayout)this.findCachedView(com.jallavo.android.luvda.R.id.memolist_swipe)).setOnRefreshListener(new m_2(6, this));
            ((FloatingActionButton)this.findCachedView(com.jallavo.android.luvda.R.id.memolist_fab)).setOnClickListener(new ClickDispatcher(15, this));

            MainActivity.Companion.refreshCoupleInfo(new MemoAdBannerLoader(this));
        }
    }

    /**
     * Reloads when lastRefresh is at least 10 minutes old or memos is empty. Otherwise it keeps
     * the static data and only rebuilds the chips and reapplies selectedTag: 9 minutes after a
     * refresh with memos present nothing reloads, and at 10 minutes it does.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // 10 × 60 × 1000 = 600000 ms.
        boolean expired = new Date().getTime() - lastRefresh.getTime() >= 10L * 60L * 1000L;

        if (expired || memos.isEmpty()) {
            ((SwipeRefreshLayout)this.findCachedView(com.jallavo.android.luvda.R.id.memolist_swipe)).setRefreshing(true);
            loadFirstPage();
        } else {
            populateTagChips();

            RecyclerView.Adapter adapter = this.adapter;
            if (adapter == null) {
                Intrinsics.i("adapter");
                throw null;
            } else {
                ((MemoAdapter)adapter).filterByTag(this.selectedTag);
                return;
            }
        }
    }

    // Looks a view up by id once and keeps it in viewCache.
    public final View findCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        View cached = (View) map.get(id);
        View result;
        if (cached == null) {
            cached = this.findViewById(id);
            // Only found views are cached; a missing id is looked up again on every call.
            if (cached != null) {
                map.put(id, cached);
                result = cached;
            } else {
                result = null;
            }
        } else {
            result = cached;
        }
        return result;
    }

    public LinkedHashMap viewCache;

    {
        // Created before any constructor body runs, so findCachedView can use it from the start of
        // onCreate.
        this.viewCache = new LinkedHashMap();
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // launcher is set up at construction with a StartActivityForResult contract and k_2(2,
        // this), so it is ready before the memo tap handler from onCreate uses it.
        this.launcher = (androidx.activity.result.d_2) this.T(new k_2(2, this), contract);
    }
}
