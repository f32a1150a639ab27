/*
 * Dialog fragment that offers two cards, one for a diary and one for a polaroid. Each card gets
 * its own click handler after the view is created. findViewByIdCached memoises view lookups in
 * viewCache, and onDestroyView clears that cache so views from a destroyed hierarchy are never
 * returned. onStart stretches the dialog window to full width with a transparent background.
 * listener defaults to NoOpIntCallback, so invoking it before a caller replaces it does nothing.
 */
package app.diary;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.card.MaterialCardView;

import app.click.ClickDispatcher;
import app.click.ClickHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class NewDiaryDialog extends androidx.fragment.app.n_2 {
    public Function1<? super Integer, Unit> listener;
    public LinkedHashMap viewCache = new LinkedHashMap();

    public NewDiaryDialog() {
        super();
        this.listener = NoOpIntCallback.INSTANCE;
    }

    /**
     * A hit in viewCache is returned at once. On a miss the lookup goes through W, and only a
     * found view is cached, so a failed lookup is retried on the next call.
     */
    public final View findViewByIdCached(int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        Integer numValueOf = Integer.valueOf(id);
        View view = (View) linkedHashMap.get(numValueOf);
        if (view == null) {
            View rootView = this.W;
            if (rootView == null || (view = rootView.findViewById(id)) == null) {
                return null;
            }
            linkedHashMap.put(numValueOf, view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_newdiary, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // Clearing after the view is destroyed forces fresh lookups in the next view hierarchy.
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is reached through y0; any null on the way skips the whole layout setup.
        Dialog dialog = this.y0;
        WindowManager.LayoutParams attributes = null;
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            // full width, height wrapping the content, transparent background
            attributes.width = -1;
            attributes.height = -2;
            Dialog dialog2 = this.y0;
            Window window2 = dialog2 == null ? null : dialog2.getWindow();
            if (window2 != null) {
                window2.setAttributes(attributes);
            }
            Dialog dialog3 = this.y0;
            Window window3 = dialog3 != null ? dialog3.getWindow() : null;
            if (window3 != null) {
                window3.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (viewGroup != null && App.customTypeface != null) {
            MainActivity.Companion mainHelper = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            Intrinsics.checkNotNull(typeface);
            MainActivity.Companion.applyTypeface(mainHelper, viewGroup, typeface);
        }
        ((MaterialCardView) findViewByIdCached(R.id.newdiary_diary_parent)).setOnClickListener(new ClickDispatcher(9, this));
        ((MaterialCardView) findViewByIdCached(R.id.newdiary_polaroid_parent)).setOnClickListener(new ClickHandler(13, this));
    }
}
