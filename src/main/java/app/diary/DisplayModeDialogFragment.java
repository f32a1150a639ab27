/*
 * Dialog fragment that inflates the display-mode layout and applies App.customTypeface when one is
 * set. It then attaches click listeners to the two image options and the confirm button, each
 * listener given this fragment. Views are looked up through a per-instance id cache that V()
 * empties. diaryMode starts at 2, and onModeChanged starts as the shared DefaultIntCallback until
 * a caller assigns a handler.
 */
package app.diary;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashMap;

import app.ui.ActionClickListener3;
import app.ui.ActionClickListener4;
import app.ui.SwitchClickListener;

/**
 * 选择日记显示模式的对话框
 */
public final class DisplayModeDialogFragment extends androidx.fragment.app.n_2 {
    public static final int INITIAL_VALUE;
    /**
     * Receives the selected mode as an Integer. The default DefaultIntCallback only reads the
     * value, so a caller must set this for a choice to reach anything.
     */
    public hg.l_2<? super Integer, kotlin.Unit> onModeChanged;
    /**
     * Maps boxed view ids to views already found, so each id is searched for at most once per view
     * tree.
     */
    public LinkedHashMap viewCache;
    /**
     * Starts at 2, the same number that DiaryModeSelectCallback treats as polaroid mode.
     */
    public int diaryMode;

    static {
        INITIAL_VALUE = 0;
    }

    public DisplayModeDialogFragment() {
        this.viewCache = new LinkedHashMap();
        this.onModeChanged = DefaultIntCallback.INSTANCE;
        this.diaryMode = 2;
    }

    /**
     * Returns the cached view if there is one. Otherwise it searches this.W and caches a hit. A
     * null W or a missing id returns null without caching, so a later call searches again.
     */
    public final View findCachedView(final int n) {
        final LinkedHashMap viewCache = this.viewCache;
        View view;
        if ((view = (View)viewCache.get((Object)n)) == null) {
            final View w = this.W;
            View viewById;
            if (w == null) {
                viewById = null;
            }
            else {
                viewById = w.findViewById(n);
            }
            if ((view = viewById) != null) {
                viewCache.put(n, (Object) view);
            }
        }
        return view;
    }

    @Override
    public final View T(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        ig.h_2.e(layoutInflater, "inflater");
        // attachToRoot is false, so the inflated view is returned without being added to
        // viewGroup.
        return layoutInflater.inflate(R.layout.dialog_displaymode, viewGroup, false);
    }

    @Override
    public final void V() {
        super.V();
        // Clearing after super.V() keeps findCachedView from handing back views of a layout that
        // has been torn down.
        this.viewCache.clear();
    }

    @Override
    public final void f0(final View view, final Bundle bundle) {
        ig.h_2.e(view, "view");
        ViewGroup group;
        if (view instanceof ViewGroup) {
            group = (ViewGroup)view;
        }
        else {
            group = null;
        }
        // The typeface is applied only when the root is a ViewGroup and a custom typeface exists;
        // otherwise the layout's own fonts stay.
        if (group != null && App.customTypeface != null) {
            final MainActivity.Companion helper = MainActivity.Companion;
            final Typeface customTypeface = App.customTypeface;
            ig.h_2.b(customTypeface);
            MainActivity.Companion.applyTypeface(helper, group, customTypeface);
        }
        ((ImageView)this.findCachedView(R.id.displaymode_diary_image)).setOnClickListener((View.OnClickListener)new ActionClickListener3(7, this));
        ((ImageView)this.findCachedView(R.id.displaymode_polaroid_image)).setOnClickListener((View.OnClickListener)new SwitchClickListener(7, this));
        ((MaterialButton)this.findCachedView(R.id.displaymode_button)).setOnClickListener((View.OnClickListener)new ActionClickListener4(6, this));
    }
}
