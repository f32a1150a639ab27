package couple;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.n_2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.button.MaterialButton;

import app.ui.ActionClickListener4;
import app.ui.ClickDispatcher;
import app.ui.SwitchClickListener;

import java.util.LinkedHashMap;

/**
 * Dialog ("ReconnectInfoDialog") telling the user how to reach the team to connect with the
 * partner again: the contact email and the Instagram handle, each with a copy button, and a close
 * button.
 */
public final class ChargeFragment extends n_2 {
    public static final int DEFAULT_VALUE = 0;

    public LinkedHashMap viewCache = new LinkedHashMap();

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
        return inflater.inflate(R.layout.dialog_reconnectinfo, container, false);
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
        // The copy notice shows only after a copy button is pressed.
        ((TextView) findCachedView(R.id.dialog_reconnectinfo_copy)).setVisibility(View.INVISIBLE);
        ((MaterialButton) findCachedView(R.id.dialog_reconnectinfo_email)).setOnClickListener(new SwitchClickListener(10, this));
        ((MaterialButton) findCachedView(R.id.dialog_reconnectinfo_insta)).setOnClickListener(new ActionClickListener4(12, this));
        ((MaterialButton) findCachedView(R.id.dialog_reconnectinfo_close)).setOnClickListener(new ClickDispatcher(15, this));
    }
}
