/*
 * Dialog fragment that lists the bucket history entries held in the static historyItems and lets
 * the user pick one, with the first entry selected at start. T inflates the layout and b0 widens
 * the window. f0 applies the custom typeface, builds a BucketHistoryAdapter over historyItems, and
 * wires the list and both buttons. historyItems must be set before f0 runs; U sets it back to
 * null, and V empties the view cache tied to the current root view.
 */
package app.bucketlist;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.button.MaterialButton;

import app.click.ClickDispatcher;
import app.model.BucketHistory;
import app.ui.ActionClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class BucketHistoryDialog extends androidx.fragment.app.n_2 {
    /**
     * Shared across instances; if it is null when f0 runs, the dialog shows an empty list.
     */
    public static ArrayList<BucketHistory> historyItems;
    public LinkedHashMap viewCache;
    public BucketHistoryAdapter adapter;
    /**
     * Starts as NoOpIntListener, so it is never null before a caller assigns its own.
     */
    public Function1<? super Integer, Unit> onItemSelected;

    public BucketHistoryDialog() {
        onItemSelected = NoOpIntListener.INSTANCE;
        viewCache = new LinkedHashMap();
    }

    /**
     * Looks up a view under W by resource id and caches each hit. Returns null when W is null. A
     * miss is not cached, so it is searched again on the next call.
     */
    public final View getCachedView(int resId) {
        LinkedHashMap cache = this.viewCache;
        View cached = (View)cache.get(resId);
        if (cached == null) {
            View root = this.W;
            if (root == null) {
                return null;
            }

            cached = root.findViewById(resId);
            if (cached != null) {
                cache.put(resId, cached);
            }
        }
        return cached;
    }

    @Override
    public final View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_buckethistory, container, false);
    }

    @Override
    public final void U() {
        U = true;
        historyItems = null;
    }

    @Override
    public final void V() {
        super.V();
        // The cached views belong to the current root; clearing them keeps a later root from being
        // served views from the old one.
        viewCache.clear();
    }

    @Override
    public final void b0() {
        Window window;
        U = true;
        WindowManager.LayoutParams params = null;
        if (this.y0 != null && (window = this.y0.getWindow()) != null) {
            params = window.getAttributes();
        }
        if (params != null) {
            // Stretch the dialog to the full screen width
            params.width = -1;
            // -2 is WRAP_CONTENT, so the height follows the content.
            params.height = -2;
            Window dialogWindow = this.y0 != null ? this.y0.getWindow() : null;
            if (dialogWindow != null) {
                dialogWindow.setAttributes(params);
            }
        }
    }

    @Override
    public final void f0(View view, Bundle savedInstanceState) {
        ViewGroup viewGroup;
        Intrinsics.checkNotNullParameter(view, "view");
        if (view instanceof ViewGroup) {
            viewGroup = (ViewGroup)view;
        } else {
            viewGroup = null;
        }
        if (viewGroup != null && App.customTypeface != null) {
            MainActivity.Companion companion = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            Intrinsics.checkNotNull(typeface);
            MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
        }

        Context ctx = this.q0();
        ArrayList source = historyItems;
        if (source == null) {
            source = new ArrayList();
        }

        adapter = new BucketHistoryAdapter(ctx, source);
        // Row 0 starts selected; with an empty list this index matches no row.
        adapter.selectedIndex = 0;
        this.q0();
        // Orientation 1 is vertical, and false keeps the normal top-to-bottom order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), 1, false);
        ((RecyclerView)getCachedView(R.id.dialog_buckethistory_list)).setLayoutManager(layoutManager);
        ((RecyclerView)getCachedView(R.id.dialog_buckethistory_list)).setAdapter(adapter);
        ((MaterialButton)getCachedView(R.id.dialog_buckethistory_okbutton)).setOnClickListener(new ActionClickListener(5, this));
        ((MaterialButton)getCachedView(R.id.dialog_buckethistory_cancelbutton)).setOnClickListener(new ClickDispatcher(14, this));
    }

}
