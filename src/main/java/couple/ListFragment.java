package couple;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.n_2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.button.MaterialButton;

import app.ui.ClickHandler;

import java.util.LinkedHashMap;

/**
 * Password reset dialog ("resetpw_dialog"): asks for the nickname and the account email. The send
 * button checks both and hands (true, email) to resultListener, then closes.
 */
public final class ListFragment extends n_2 {
    public static final int DEFAULT_INDEX = 0;

    public LinkedHashMap viewCache = new LinkedHashMap();

    // Told (confirmed, email) when the user sends a valid request.
    public hg.p_2 resultListener;

    // Views are looked up once and cached. Returns null before the view exists or when the id is
    // not in the layout.
    public final View findCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(id);
        if (view == null) {
            View root = W;
            if (root == null || (view = root.findViewById(id)) == null) {
                return null;
            }
            map.put(id, view);
        }
        return view;
    }

    @Override
    public final View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ig.h_2.e(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_resetpw, container, false);
    }

    @Override
    public final void V() {
        super.V();
        this.viewCache.clear();
    }

    // Stretches the dialog to the full width and wraps its height.
    @Override
    public final void d0() {
        super.d0();
        Dialog dialog = this.y0;
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            attributes.height = -2;
            window.setAttributes(attributes);
        }
    }

    @Override
    public final void f0(View view, Bundle savedInstanceState) {
        ig.h_2.e(view, "view");
        if (view instanceof ViewGroup && App.customTypeface != null) {
            Typeface typeface = App.customTypeface;
            MainActivity.Companion.applyTypeface((ViewGroup) view, typeface);
        }
        ((MaterialButton) findCachedView(R.id.dialog_resetpw_send)).setOnClickListener(new ClickHandler(9, this));
    }
}
