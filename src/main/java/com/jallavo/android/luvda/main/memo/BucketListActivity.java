/*
 * Screen for editing a couple's shared bucket list as reorderable rows. onCreate builds the
 * adapter on the items list, attaches a drag helper to the list view, wires the back, save and
 * history buttons, starts with an empty list and, when a couple id exists, builds a Firestore task
 * from the couples, couple id, memos and BUCKET path segments and hands its result to
 * BucketListDocumentHandler. setItemsFromText refills items from text, confirmExit compares the
 * adapter's rebuilt content with originalText to choose between a discard dialog and closing at
 * once, and onStop drops the live snapshot listener.
 */
package com.jallavo.android.luvda.main.memo;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.biometric.e0_2;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.bucketlist.BucketListAdapter;
import app.bucketlist.BucketListAdsLoader;
import app.bucketlist.BucketListDocumentHandler;
import app.bucketlist.ViewHolderCallback;

import app.callback.NavigationForwardingConsumer;

import app.click.ClickHandler;
import app.click.ClickHandler2;

import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.firestore.FirebaseFirestore;

import androidx.core.os.BuildCompat;

import dialog.AlertDialogBuilder;

import app.diary.DialogClickListener;
import app.diary.ItemReorderTouchCallback;

import com.google.firebase.firestore.ListenerRegistration;

import ig.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.model.BucketHistory;

import app.collection.ui.BackNavigationCallback;

import w9.Task;

import pg.StringsKt;

import app.ui.ActionClickListener3;

public final class BucketListActivity extends f.d_2 implements ViewHolderCallback {

    public static final int POSITION = 0;
    public BucketListAdapter adapter;
    public boolean loading;
    /**
     * Baseline for confirmExit; it starts empty, so while it stays empty any non-empty rebuilt
     * content counts as a change and brings up the dialog.
     */
    public String originalText = "";
    /**
     * The adapter is built on this list object, so it is cleared and refilled in place, which
     * keeps the instance the adapter was given.
     */
    public ArrayList<String> items = new ArrayList<>();
    public ArrayList<BucketHistory> bucketItems = new ArrayList<>();
    public ItemTouchHelper touchHelper;
    /**
     * Removed and set to null in onStop, so a second onStop finds nothing to remove.
     */
    public ListenerRegistration snapshotListener;

    /**
     * Rebuilds items from the strings produced for text and "\r", keeping only non-empty ones,
     * then redraws the whole list. The adapter must already exist, since a null adapter ends in a
     * thrown exception.
     */
    public static final void setItemsFromText(BucketListActivity activity, String text) {
        activity.items.clear();

        List<String> parts = (List<String>) StringsKt.m0(text, new String[] { "\r" });

        for (String item : parts) {
            // Empty strings are skipped, so blank pieces never become list rows.
            if (item.length() > 0) {
                activity.items.add(item);
            }
        }

        RecyclerView.Adapter adapter = activity.adapter;
        if (adapter == null) {
            Intrinsics.i("adapter");
            throw null;
        } else {
            // Every row is redrawn because the whole list was replaced, not a single item.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the configuration from the incoming context with App.fontSize, so text size follows
     * the app setting instead of the system one. The override has to be applied before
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
     * Called by the pre-Android-13 back callback. If the adapter's rebuilt content differs from
     * originalText, a yes/no dialog is built whose yes button goes to DialogClickListener(3,
     * this); if it matches, the screen closes with no prompt.
     */
    public final void confirmExit() {
        BucketListAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.i("adapter");
            throw null;
        }

        String newContent = adapter.buildContent();
        if (!Intrinsics.a(newContent, originalText)) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.i(com.jallavo.android.luvda.R.string.v130_bucketlist_cancel);
            builder.f(com.jallavo.android.luvda.R.string.v130_bucketlist_canceldesc);
            builder.h(com.jallavo.android.luvda.R.string.common_yes, new DialogClickListener(3, this));
            builder.g(com.jallavo.android.luvda.R.string.common_no);
            AlertDialog dialog = builder.e();
            // The typeface can only be applied once the dialog and its decor view exist; with no
            // custom typeface the dialog keeps its default font.
            if (App.customTypeface != null) {
                View rootView = dialog.getWindow().getDecorView().getRootView();
                if (rootView != null && rootView instanceof ViewGroup) {
                    MainActivity.Companion companion = MainActivity.Companion;
                    Typeface typeface = App.customTypeface;
                    MainActivity.Companion.applyTypeface(companion, (ViewGroup) rootView, typeface);
                }
            }
        } else {
            this.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.Companion companion = MainActivity.Companion;
        // The theme is set before setContentView so the inflated layout picks up its attributes.
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(com.jallavo.android.luvda.R.layout.activity_bucketlist);
        ViewGroup child1 = (ViewGroup) findViewById(android.R.id.content);
        // The typeface is applied only when the layout's root child is a ViewGroup and a typeface
        // is set; otherwise this step is skipped.
        ViewGroup child = child1.getChildAt(0) instanceof ViewGroup ? (ViewGroup) child1.getChildAt(0) : null;
        if (child != null) {
            App app = App.instance;
            if (App.Companion.getTypeface() != null) {
                MainActivity.Companion.applyTypeface(companion, child, App.Companion.getTypeface());
            }
        }

        ((ImageButton)this.findCachedView(com.jallavo.android.luvda.R.id.bucketlist_titlebar_back)).setOnClickListener(new ClickHandler(15, this));

        // Android 13 and later register with the platform back dispatcher; older versions use the
        // AndroidX dispatcher, whose callback runs confirmExit.
        if (BuildCompat.isAtLeastT()) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, new BackNavigationCallback(this, 1));
        } else {
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public final void handleOnBackPressed() {
                    BucketListActivity activity = BucketListActivity.this;
                    int position = POSITION;
                    activity.confirmExit();
                }
            });
        }

        this.adapter = new BucketListAdapter(this, items, true, this);
        // Built after the adapter because the reorder callback takes it; the helper is then
        // attached to the list view, and onItemBound uses it to start drags.
        ItemReorderTouchCallback touchCallback = new ItemReorderTouchCallback(this.adapter);
        this.touchHelper = new ItemTouchHelper(touchCallback);
        this.touchHelper.attachToRecyclerView((RecyclerView)this.findCachedView(com.jallavo.android.luvda.R.id.bucketlist_list));

        // Orientation 1 is vertical, and the layout is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        ((RecyclerView)this.findCachedView(com.jallavo.android.luvda.R.id.bucketlist_list)).setLayoutManager(layoutManager);
        ((RecyclerView)this.findCachedView(com.jallavo.android.luvda.R.id.bucketlist_list)).setAdapter(this.adapter);

        ((MaterialButton)this.findCachedView(com.jallavo.android.luvda.R.id.bucketlist_titlebar_save)).setOnClickListener(new ClickHandler2(10, this));

        ((ImageButton)this.findCachedView(com.jallavo.android.luvda.R.id.bucketlist_titlebar_history)).setOnClickListener(new ActionClickListener3(9, this));

        // The screen starts with an empty, redrawn list before any fetch is made.
        this.items.clear();
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.i("adapter");
            throw null;
        } else {
            adapter.notifyDataSetChanged();
        }

        // With an empty couple id no task is built and no fetch starts.
        if (MainActivity.Companion.getCoupleId().length() > 0) {
            FirebaseFirestore db = FirebaseFirestore.b();
            // The task's result is passed through NavigationForwardingConsumer to
            // BucketListDocumentHandler, which also receives db.
            Task fetch = db.a("couples").r(MainActivity.Companion.getCoupleId()).c("memos").r("BUCKET").e();
            BucketListDocumentHandler firstPageHandler = new BucketListDocumentHandler(this, db);
            fetch.i(new NavigationForwardingConsumer(firstPageHandler, 10));
        }

        // Runs on every create, whether or not a couple id exists.
        MainActivity.Companion.refreshCoupleInfo(new BucketListAdsLoader(this));

    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.snapshotListener != null) {
            this.snapshotListener.remove();
        }
        this.snapshotListener = null;
    }

    /**
     * Sets the adapter's editPosition to 0, calls e0_2.H with this activity, then starts a drag of
     * the given holder. Both adapter and touchHelper must already be set by onCreate, or a thrown
     * exception results.
     */
    @Override
    public final void onItemBound(RecyclerView.ViewHolder holder) {
        BucketListAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.i("adapter");
            throw null;
        } else {
            byte position = 0;
            adapter.editPosition = (int) position;
            e0_2.H(this);
            ItemTouchHelper helper = this.touchHelper;
            if (helper == null) {
                Intrinsics.i("touchHelper");
                throw null;
            } else {
                helper.startDrag(holder);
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
            // A missing id is not cached, so every later call for it repeats findViewById and
            // returns null again.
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

    /**
     * Created in the instance initializer, which runs before any constructor body, so it exists
     * before onCreate calls findCachedView.
     */
    public LinkedHashMap viewCache;

    {
        viewCache = new LinkedHashMap();
    }
}
