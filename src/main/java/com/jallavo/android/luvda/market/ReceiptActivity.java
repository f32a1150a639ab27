/*
 * Shows the receipt history page by page, 20 receipts per page. onCreate sets up the toolbar, the
 * count label and a vertical list whose ReceiptAdapter reads pageReceipts, wires the previous and
 * next buttons, and starts a Firestore query whose result goes to ReceiptLoadHandler. updatePage
 * copies the slice starting at pageOffset from receipts into pageReceipts and sets the two page
 * flags, which updateNavButtons turns into button states.
 */
package com.jallavo.android.luvda.market;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ListenerForwarder;
import app.market.callback.ReceiptAdapter;
import app.market.callback.ReceiptLoadHandler;
import app.model.Receipt;
import app.ui.ActionClickListener3;
import app.ui.ActionClickListener4;
import app.ui.SwitchClickListener;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReceiptActivity extends f.d_2 {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Receipts per page, also passed into the Firestore query.
     */
    public final long pageSize = 20L;
    /**
     * Index in receipts of the first entry on the current page.
     */
    public int pageOffset;
    /**
     * True when the current page holds fewer than pageSize receipts; the next button is enabled
     * only while this is false.
     */
    public boolean hasNextPage;
    /**
     * True when the page starts at offset 0 or below; the previous button is enabled only while
     * this is false.
     */
    public boolean hasPrevPage;

    /**
     * Every loaded receipt; each page is a slice of this list.
     */
    public ArrayList<Receipt> receipts;

    public LinkedHashMap viewCache;
    public ReceiptAdapter adapter;
    /**
     * The current page's receipts; ReceiptAdapter holds this list, so it is refilled in place.
     */
    public ArrayList<Receipt> pageReceipts;

    /**
     * Searches the layout only on the first request for an id and caches the hit; an id not found
     * is never stored.
     */
    public final View findCachedView(int id) {
        Map map = (Map)this.viewCache;
        View view = (View)map.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    public ReceiptActivity() {
        this.viewCache = (LinkedHashMap)(new LinkedHashMap());
        // Starts true, as for the first page at pageOffset 0.
        this.hasPrevPage = true;
        this.receipts = new ArrayList<Receipt>();
        this.pageReceipts = new ArrayList<Receipt>();
    }

    @Override
    public void attachBaseContext(Context context) {
        // Overrides fontScale with App.fontSize before the context is passed to super.
        Configuration config = new Configuration(context != null && (context.getResources() != null) ? context.getResources().getConfiguration():null);
        config.fontScale = App.fontSize;
        this.applyOverrideConfiguration(config);
        super.attachBaseContext(context);
    }

    // Copies the current page of receipts and refreshes the list and paging buttons
    public final void updatePage()
    {
        // Copies at most pageSize receipts from pageOffset, stopping at the end of receipts; a
        // negative offset ends the loop at once and leaves the page empty. Example: 45 receipts at
        // offset 40 give 5 entries.
        pageReceipts.clear();
        for (int i = pageOffset; i < pageOffset + pageSize && i>=0 && i<receipts.size(); ++i)
            pageReceipts.add(receipts.get(i));
        hasPrevPage = (pageOffset<=0);
        // With 45 receipts, the page at offset 40 has 5 entries, so this is true and next is
        // disabled; a full page leaves next enabled even when nothing follows it, as at offset 20
        // with exactly 40 receipts.
        hasNextPage = (pageReceipts.size()<pageSize);
        // The adapter and buttons are touched only once the list view is in the layout; before
        // that only the fields change.
        if (findCachedView(R.id.receipt_list) != null) {
            adapter.notifyDataSetChanged();
            updateNavButtons();
        }

    }
    /**
     * Each button is enabled only while its flag is false.
     */
    public final void updateNavButtons()
    {
        findCachedView(R.id.receipt_prev_button).setEnabled(!hasPrevPage);
        findCachedView(R.id.receipt_next_button).setEnabled(!hasNextPage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        var companion = MainActivity.Companion;

        setTheme(companion.getThemeResId());

        setContentView(R.layout.activity_receipt);

        View childAt = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup rootView = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
        if (rootView != null && App.customTypeface != null) {
            companion.applyTypeface(companion, rootView, App.customTypeface);
        }

        Z((Toolbar) findCachedView(R.id.receipt_toolbar));

        ((Toolbar) findCachedView(R.id.receipt_toolbar)).setNavigationIcon(R.drawable.ic_button_close2);
        ((Toolbar) findCachedView(R.id.receipt_toolbar)).setNavigationOnClickListener(new ActionClickListener3(15, this));

        TextView beenLabel = (TextView)this.findCachedView(R.id.receipt_been_label);

        beenLabel.setText(String.format(this.getString(R.string.v300_market_been2), MainActivity.alarmCount));


        // The adapter gets pageReceipts, so updatePage changes what it shows.
        this.adapter = new ReceiptAdapter(this, pageReceipts);
        // Orientation 1 is vertical.
        LinearLayoutManager protocol = new LinearLayoutManager(this, 1, false);

        ((RecyclerView) this.findCachedView(R.id.receipt_list)).setLayoutManager(protocol);
        ((RecyclerView) this.findCachedView(R.id.receipt_list)).setAdapter(this.adapter);


        this.findCachedView(R.id.receipt_prev_button).setOnClickListener(new SwitchClickListener(9, this));
        this.findCachedView(R.id.receipt_next_button).setOnClickListener(new ActionClickListener4(11, this));

        // The query is built from "couples", the couple id from MainActivity, "alhistory", "mdate"
        // and pageSize, and its outcome reaches ReceiptLoadHandler for this activity through
        // ListenerForwarder.
        w9.z query = FirebaseFirestore.b().a("couples").r(MainActivity.Companion.getCoupleId()).c("alhistory").f("mdate")
                .d(pageSize).c();
        ReceiptLoadHandler callback = new ReceiptLoadHandler(this);
        query.i(new ListenerForwarder(callback, 15));
    }
}
