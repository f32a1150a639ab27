/*
 * Shows a notice whose title and content come from the fragment arguments, in a dialog with a
 * transparent background and a light dim. When the view is created, it fills the two text views,
 * applies the app typeface and starts a timer on the main looper that closes the notice. A tap on
 * the notice goes through ActionClickListener2 action 0, which cancels that timer before closing.
 * Z cancels the same timer, so the dismissHandler and dismissTask pair is shared state kept by
 * three places and always cleared together.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class NoticeDialogFragment extends androidx.fragment.app.n_2 {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public Handler dismissHandler;
    public androidx.activity.b_2 dismissTask;
    /**
     * Caches views found by id so repeated lookups skip findViewById. It is emptied in V.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    public String title = "";
    public String content = "";

    /**
     * Returns the cached view, or else searches the root view W and caches a hit. It returns null
     * when W is not set or holds no view with that id, and misses are not cached, so they are
     * looked up again next time.
     */
    public final View findCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(id);
        if (view == null) {
            View root = W;
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    map.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public final void R(Bundle bundle) {
        super.R(bundle);
        BaseBundle arguments = this.w;
        String string;
        if (arguments != null) {
            string = arguments.getString("title");
        } else {
            string = null;
        }
        // A missing arguments bundle or a missing title key both leave an empty title, so setText
        // never receives null.
        this.title = string == null ? "" : string;
        BaseBundle arguments2 = this.w;
        String contentString = null;
        if (arguments2 != null) {
            contentString = arguments2.getString("content");
        }
        this.content = contentString != null ? contentString : "";
    }

    @Override
    public final View T(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The layout is inflated without attaching it to the container.
        return layoutInflater.inflate(R.layout.dialog_notice, viewGroup, false);
    }

    @Override
    public final void V() {
        super.V();
        // Emptying the cache makes later lookups search W again, so views from an earlier layout
        // are not handed out.
        this.viewCache.clear();
    }

    @Override
    public final void Z() {
        Handler handler = this.dismissHandler;
        if (handler != null) {
            androidx.activity.b_2 task = this.dismissTask;
            if (task != null) {
                Intrinsics.checkNotNull(task);
                // The pending auto-dismiss is removed, so the task cannot run after this point.
                handler.removeCallbacks(task);
                this.dismissHandler = null;
                this.dismissTask = null;
            }
        }
        U = true;
    }

    @Override
    public final void d0() {
        super.d0();
        Dialog dialog = this.y0;
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Lightly dims what lies behind the dialog and sets a transparent window background,
            // so only the inflated layout is visible.
            attributes.dimAmount = 0.2f;
            attributes.softInputMode = 513;
            window.setAttributes(attributes);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(49);
        }
    }

    @Override
    public final void f0(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewGroup group;
        if (view instanceof ViewGroup) {
            group = (ViewGroup) view;
        } else {
            group = null;
        }
        if (group != null && App.customTypeface != null) {
            MainActivity.Companion companion = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            Intrinsics.checkNotNull(typeface);
            MainActivity.Companion.applyTypeface(companion, group, typeface);
        }
        ((TextView) findCachedView(R.id.noticedialog_title)).setText(this.title);
        ((TextView) findCachedView(R.id.noticedialog_content)).setText(this.content);
        ((ConstraintLayout) findCachedView(R.id.noticedialog_parent)).setOnClickListener(new ActionClickListener2(0, this));
        // Dismiss the notice automatically after 100 seconds
        this.dismissHandler = new Handler(Looper.getMainLooper());
        // A fresh handler and task are created on each call and kept in fields, so a tap or Z can
        // remove exactly this pending task.
        this.dismissTask = new androidx.activity.b_2(3, this);
        this.dismissHandler.postDelayed(this.dismissTask, 100000L);
    }
}
