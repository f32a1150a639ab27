/*
 * Shows the upcoming events as a full-width dialog list. The events come from the static
 * sharedEvents, so it must be set before the view is created, or the list is empty. Once the view
 * exists, f0 applies the custom typeface and builds an UpcomingAdapter whose select callback
 * dismisses the dialog. It then gives the list a vertical LinearLayoutManager and sets a click
 * handler on the root. Views are cached in viewCache, which is cleared in V.
 */
package app.mood;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Event;
import app.ui.ClickHandler2;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class UpcomingDialogFragment extends androidx.fragment.app.n_2 {

    /**
     * Maps a view id to its view; findView stores only the list's id here.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Static handoff of the events to show; a null value is shown as an empty list.
     */
    public static ArrayList<Event> sharedEvents;

    public UpcomingAdapter adapter;

    // Only the list view is ever looked up, whatever id is passed.
    public final View findView(int id) {
        View view = (View)this.viewCache.get(com.jallavo.android.luvda.R.id.dialog_upcomming_list);
        // The lookup goes through W, the fragment's root view; before W exists the result is null
        // and nothing is cached.
        if (view == null) {
            View root = W;
            if (root != null) {
                view = root.findViewById(com.jallavo.android.luvda.R.id.dialog_upcomming_list);

                if (view != null) {
                    this.viewCache.put(com.jallavo.android.luvda.R.id.dialog_upcomming_list, view);
                }
            }
        }
        return view;
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(com.jallavo.android.luvda.R.layout.dialog_upcomming, parent, false);
    }

    @Override
    public void V() {
        super.V();
        // Clearing drops the cached list, so a later view is looked up again instead of reusing
        // the old one.
        this.viewCache.clear();
    }

    @Override
    public void b0() {
        U = true;
        Window window = null;
        WindowManager.LayoutParams attributes = null;
        Dialog dialog = this.y0;
        if (dialog!=null) {
            window = dialog.getWindow();
            if (window != null) {
                attributes = window.getAttributes();
            }
        }

        if (attributes != null) {
            // -1 and -2 are the platform values MATCH_PARENT and WRAP_CONTENT, so the dialog fills
            // the width and takes its height from its content.
            attributes.width = -1;
            attributes.height = -2;
            dialog = this.y0;
            if (dialog != null) {
                window = dialog.getWindow();
                if (window != null) {
                    window.setAttributes(attributes);
                }
            }
            return;
        }
    }

    @Override
    public void f0(View view, Bundle savedInstanceState) {
        ViewGroup parent = null;

        if (view instanceof ViewGroup) {
            parent = (ViewGroup) view;
        }

        if (parent != null) {
            if (App.customTypeface != null) {
                MainActivity.Companion.applyTypeface(MainActivity.Companion, parent, App.customTypeface);
            }
        }

        Context context = q0();
        // Falls back to a new empty list so the adapter is never given null.
        ArrayList<Event> events = sharedEvents==null ? new ArrayList<Event>() : sharedEvents;

        // Wraps dismissal as a no-argument callback for the adapter: g() calls z0(false, false)
        // and returns xf.e.a.
        class DismissAction extends ig.i_2 implements hg.a_2 {
            public DismissAction() {
                super(0);
            }

            @Override
            public Object g() {
                UpcomingDialogFragment.this.z0(false, false);
                return xf.e.a;
            }
        }

        DismissAction ds = new DismissAction();

        this.adapter = new UpcomingAdapter(context, events, ds);
        q0();

        // Orientation 1 is vertical, and false means items are not laid out in reverse.
        LinearLayoutManager lm = new LinearLayoutManager(q0(), 1, false);
        ((RecyclerView)findView(com.jallavo.android.luvda.R.id.dialog_upcomming_list)).setLayoutManager(lm);
        RecyclerView list = (RecyclerView)findView(com.jallavo.android.luvda.R.id.dialog_upcomming_list);
        UpcomingAdapter adapter = this.adapter;
        list.setAdapter(adapter);
        view.setOnClickListener(new ClickHandler2(8, this));
    }
}
