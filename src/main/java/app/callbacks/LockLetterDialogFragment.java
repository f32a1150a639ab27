/*
 * Dialog fragment for the dialog_lockletter layout. T inflates the layout without attaching it to
 * the container. b0 stretches the dialog window to full width with wrapped height. f0 applies the
 * app's custom typeface to the view tree and attaches a ClickHandler2 with code 7 to the parent
 * layout. Views that are found are kept in a cache keyed by view id, and V clears that cache.
 */
package app.callbacks;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.n_2;

import app.ui.ClickHandler2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;

import java.util.LinkedHashMap;

public final class LockLetterDialogFragment extends n_2 {
    public static final int INITIAL_STATE = 0;
    /**
     * Maps a view id to the View found under the root view, so repeated lookups skip findViewById.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ig.h_2.e(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_lockletter, container, false);
    }

    @Override
    public final void V() {
        super.V();
        // The cache is cleared here so it no longer keeps views from the old view tree.
        this.viewCache.clear();
    }

    @Override
    public final void b0() {
        WindowManager.LayoutParams attributes;
        Window dialogWindow;
        super.U = true;
        Dialog dialog = this.y0;
        Window window = null;
        // With no dialog or no window, the attributes stay null and the window is left as it is.
        if (dialog == null || (dialogWindow = dialog.getWindow()) == null) {
            attributes = null;
        } else {
            attributes = dialogWindow.getAttributes();
        }

        if (attributes != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and height sized to the
            // content.
            attributes.width = -1;
            attributes.height = -2;
            Dialog dialog2 = this.y0;
            if (dialog2 != null) {
                window = dialog2.getWindow();
            }

            if (window != null) {
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public final void f0(View view, Bundle savedInstanceState) {
        ig.h_2.e(view, "view");
        ViewGroup group = view instanceof ViewGroup ? ((ViewGroup) view) : null;
        // The typeface is applied only when the root is a ViewGroup and a custom typeface has been
        // set.
        if (group != null && App.customTypeface != null) {
            MainActivity.Companion companion = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            ig.h_2.b(typeface);
            MainActivity.Companion.applyTypeface(companion, group, typeface);
        }

        View parent = null;
        // The cache is checked first. On a miss, the view is looked up under the root W and cached
        // if found.
        View cached = (View) this.viewCache.get(Integer.valueOf(R.id.dialog_lockletter_parent));
        if (cached == null) {
            View root = W;
            if (root != null) {
                cached = root.findViewById(R.id.dialog_lockletter_parent);
                if (cached != null) {
                    this.viewCache.put(Integer.valueOf(R.id.dialog_lockletter_parent), cached);
                    parent = cached;
                }
            }
        } else {
            parent = cached;
        }

        ((ConstraintLayout) parent).setOnClickListener(new ClickHandler2(7, this));
    }
}
