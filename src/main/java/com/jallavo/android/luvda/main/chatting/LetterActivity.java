/*
 * Lists letters from a messages collection under couples in Firestore, as a grid with two tabs.
 * The first tab shows letters by the partner's user id and the second the user's own. The list,
 * end flag, last snapshot and last refresh time are static, so they outlive the screen and are
 * shared with LetterScrollListener. loadLetters starts a first page and the scroll listener
 * continues from lastSnapshot, both handing results to callbacks. Tapping a letter either opens
 * ViewLetterActivity or, for a partner's letter not yet due, shows its delivery date.
 */
package com.jallavo.android.luvda.main.chatting;

import app.callback.ErrorDispatcher;
import app.callback2.ActivityCallback;
import app.callback3.LuvdaHelpers;
import app.callbacks.LetterAdsLoader;
import app.callbacks.LetterListAdapter;
import app.callbacks.LettersLoadedCallback;
import app.click.ClickHandler;
import app.click.ClickHandler2;
import app.model.Message;
import app.ui.SuccessListener;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.biometric.e0_2;
import androidx.biometric.n_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import hg.l_2;

import ig.h_2;
import ig.i_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import tc.g_2;

import w9.k_2;
import w9.z;

public final class LetterActivity extends f.d_2 {
    /**
     * Starts at the epoch, so the first onResume finds it more than ten minutes old and loads.
     */
    public static Date lastRefreshTime = new Date(0L);
    /**
     * Static, so a new instance shows the rows of the last one until it reloads. The adapter is
     * built over this same list.
     */
    public static ArrayList<Message> letters = new ArrayList();
    public static boolean endReached;
    /**
     * Cursor for the next page; while it is null, LetterScrollListener does not page.
     */
    public static g_2 lastSnapshot;

    public LetterListAdapter letterAdapter;
    /**
     * Set when a query starts; the scroll listener checks it too.
     */
    public boolean loading;
    // Counts the reloads, so a page queried before the latest one is dropped.
    public int loadCount;
    public LinkedHashMap viewCache = new LinkedHashMap();
    public androidx.activity.result.d_2 resultLauncher;

    public LetterActivity() {
        this.resultLauncher = (androidx.activity.result.d_2) this.T(new n_2(3, this), new d.e());
    }

    /**
     * Looks in viewCache first and falls back to findViewById, storing only views that were found.
     */
    public final View getCachedView(int i) {
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null && (view = this.findViewById(i)) != null) {
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Applies App.fontSize as the font scale before the base context is attached, as in
     * KudosActivity.
     */
    @Override
    public void attachBaseContext(Context context) {
        Resources resources;
        Configuration config = new Configuration(context != null ? (resources = context.getResources()) != null ? resources.getConfiguration() : null : null);
        config.fontScale = App.fontSize;
        this.applyOverrideConfiguration(config);
        super.attachBaseContext(context);
    }

    /**
     * Clears the shared list and bumps loadCount. Then, only if no load is in flight, it resets
     * paging and asks Firestore for the first page of the selected tab. The adapter's viewMode
     * follows the tab even when the query is skipped.
     */
    public final void loadLetters() {
        this.loadCount++;
        letters.clear();
        this.letterAdapter.notifyDataSetChanged();
        this.letterAdapter.viewMode = ((TabLayout) this.getCachedView(R.id.letter_tabs)).getSelectedTabPosition();
        if (!this.loading) {
            this.loading = true;
            endReached = false;
            // Clearing the cursor stops the scroll listener from paging off a snapshot from the
            // old list.
            lastSnapshot = null;
            FirebaseFirestore firestore = FirebaseFirestore.b();
            int tabIndex = ((TabLayout) this.getCachedView(R.id.letter_tabs)).getSelectedTabPosition();
            tc.b_2 couples = firestore.a("couples");
            String queryUserId = "muserid";
            String queryFlag = "istemp";
            String orderField = "mdate";
            int limit = 10;
            Boolean istrue = false;
            com.google.firebase.firestore.e queryRef;
            String userId;
            // First tab lists the partner's letters, the second one the user's own
            if (tabIndex == 0) {
                queryRef = android.support.v4.media.a_2.h(couples, "messages").n(istrue, queryFlag);
                userId = MainActivity.Companion.getLoverUserId();
            } else {
                queryRef = android.support.v4.media.a_2.h(couples, "messages").n(istrue, queryFlag);
                userId = MainActivity.Companion.getUserId();
            }

            // The chain uses the fields istemp (with false), muserid (with the chosen user) and
            // mdate, with 10 as the size, the same as in LetterScrollListener.
            z q = queryRef.n(userId, queryUserId).f(orderField).d((long) limit).c();
            // Results go to LettersLoadedCallback and failures to ErrorDispatcher, both for this
            // activity.
            SuccessListener success = new SuccessListener(9, new LettersLoadedCallback(this));
            q.getClass();
            q.h(k_2.a, success);
            q.g(new ErrorDispatcher(1, this));
        }
    }

    /**
     * Sets up the theme, layout and typeface, and the toolbar. It also builds the adapter with its
     * click callback, a grid list with the paging listener, swipe refresh, the action button and
     * the tab listener.
     */
    public void onCreate(Bundle b) {
        super.onCreate(b);
        this.setTheme(MainActivity.Companion.getThemeResId());
        this.setContentView(R.layout.activity_letter);
        View root = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup viewGroup = root instanceof ViewGroup ? (ViewGroup) root : null;
        if (viewGroup != null && com.jallavo.android.luvda.common.App.customTypeface != null) {
            MainActivity.Companion.applyTypeface(MainActivity.Companion, viewGroup, com.jallavo.android.luvda.common.App.customTypeface);
        }

        this.Z((Toolbar) this.getCachedView(R.id.letter_toolbar));
        ((Toolbar) this.getCachedView(R.id.letter_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
        ((Toolbar) this.getCachedView(R.id.letter_toolbar)).setNavigationOnClickListener(new ClickHandler(9, this));

        final class LetterClickCallback extends i_2 implements l_2 {
            public LetterClickCallback() {
                super(1);
            }

            @Override
            public final Object f(Object obj) {
                // Ignores rapid repeat taps. A letter by someone else whose openDelay day key is
                // after today's shows a snackbar with its delivery date. Any other letter opens
                // ViewLetterActivity by its messageId, not as a preview.
                Message message = (Message) obj;
                h_2.e(message, "oMessage");
                if (!LuvdaHelpers.CommonUtils.isRapidClick()) {
                    // A letter from the partner stays closed until its delivery day
                    if (!h_2.a(message.userId, MainActivity.Companion.getUserId()) && message.openDelay > LuvdaHelpers.CommonUtils.dateToDayKey(LuvdaHelpers.CommonUtils.currentDate(), false)) {
                        // An unparsable key falls back to today's date, so the snackbar still has
                        // a date to show.
                        Date deliveryDate = LuvdaHelpers.CommonUtils.parseDayKey(message.openDelay);
                        if (deliveryDate == null) {
                            deliveryDate = new Date();
                        }
                        String template = LetterActivity.this.getString(R.string.letter_delay_message);
                        // Fills the template's one placeholder with the date as yyyy.MM.dd.
                        String msg = androidx.appcompat.widget.a_2.h(new Object[]{LuvdaHelpers.CommonUtils.formatDate(deliveryDate, "yyyy.MM.dd")}, 1, template, "format(this, *args)");
                        if (LetterActivity.this.getCachedView(R.id.letter_toolbar) != null) {
                            Toolbar toolbar = (Toolbar) LetterActivity.this.getCachedView(R.id.letter_toolbar);
                            if (toolbar != null) {
                                Snackbar snackbar = Snackbar.make(toolbar, msg, Snackbar.LENGTH_LONG);
                                if (App.customTypeface != null) {
                                    TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                                    textView.setTypeface(App.customTypeface);
                                }
                                snackbar.show();
                            }
                        }
                    } else {
                        Intent intent = new Intent((Context) LetterActivity.this, ViewLetterActivity.class);
                        intent.putExtra("ispreview", false);
                        intent.putExtra("id", message.messageId);
                        LetterActivity.this.startActivity(intent);
                    }
                }
                return xf.e.a;
            }
        }


        this.letterAdapter = new LetterListAdapter(this, letters, new LetterClickCallback());
        // The column count is the screen width in dp divided by 180, with the fraction dropped,
        // and at least 1. For example, 1080 px at density 3.0 is 360 dp, giving 2 columns.
        GridLayoutManager glm = new GridLayoutManager(this, Math.max(1, (int) ((float) this.getResources().getDisplayMetrics().widthPixels / this.getResources().getDisplayMetrics().density / 180.0f)));
        ((RecyclerView) this.getCachedView(R.id.letter_list)).setLayoutManager(glm);
        ((RecyclerView) this.getCachedView(R.id.letter_list)).setAdapter(this.letterAdapter);
        ((RecyclerView) this.getCachedView(R.id.letter_list)).addOnScrollListener(new LetterScrollListener(glm, this));

        // Same night-mode test as in KudosActivity: the uiMode bits under 48 equal to 32.
        boolean isDark = (this.getResources().getConfiguration().uiMode & 48) == 32;
        ((SwipeRefreshLayout) this.getCachedView(R.id.letter_swipe)).setColorSchemeColors(MainActivity.Companion.getNavColor(isDark));
        ((SwipeRefreshLayout) this.getCachedView(R.id.letter_swipe)).setOnRefreshListener(new ActivityCallback(3, (LetterActivity) this));
        ((FloatingActionButton) this.getCachedView(R.id.letter_fab)).setOnClickListener(new ClickHandler2(7, (LetterActivity) this));

        TabLayout tabs = ((TabLayout) this.getCachedView(R.id.letter_tabs));

        // Switching tabs shows the spinner and reloads the list for the new tab; unselecting and
        // reselecting a tab do nothing.
        final class TabRefreshListener implements TabLayout.OnTabSelectedListener {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((SwipeRefreshLayout) LetterActivity.this.getCachedView(R.id.letter_swipe)).setRefreshing(true);
                LetterActivity.this.loadLetters();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        }

        tabs.addOnTabSelectedListener(new TabRefreshListener());
        MainActivity.Companion.refreshCoupleInfo(new LetterAdsLoader((LetterActivity) this));
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.context_letter, menu);
        return true;
    }

    /**
     * Handles letter_tempsave by opening TempLetterActivity, unless the last accepted click was
     * under 1000 ms ago. lastClickTime is updated only when a click is accepted, so a tap 600 ms
     * after an accepted one is refused, and one at 1200 ms is accepted. Other items go to the
     * default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        h_2.e(item, "item");
        e0_2.H(this);
        int itemId = item.getItemId();
        boolean handled = true;
        if (itemId == R.id.letter_tempsave) {
            boolean rapidClick;
            if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000L) {
                rapidClick = true;
            } else {
                LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
                rapidClick = false;
            }
            if (!rapidClick) {
                this.startActivity(new Intent((Context) this, TempLetterActivity.class));
            }
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    public void onDestroy() {
        super.onDestroy();
        // A new screen opens on the first tab, so another tab's list is marked as old.
        if (this.letterAdapter.viewMode != 0) lastRefreshTime = new Date(0L);
    }

    /**
     * Reloads when ten minutes (600000 ms) have passed since lastRefreshTime. For example, after 4
     * minutes it only redraws the kept static list.
     */
    public void onResume() {
        super.onResume();
        if (new Date().getTime() - lastRefreshTime.getTime() >= 600000L) {
            ((SwipeRefreshLayout) this.getCachedView(R.id.letter_swipe)).setRefreshing(true);
            this.loadLetters();
        } else {
            this.letterAdapter.notifyDataSetChanged();
        }

    }
}
