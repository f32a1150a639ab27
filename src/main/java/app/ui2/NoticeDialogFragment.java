/*
 * Shows one notice as a dialog with a title, content and an optional image. Factory.newInstance
 * stores the three strings in an arguments bundle, and R reads them back into fields with
 * empty-string defaults. T inflates the layout, and f0 fills the views through findCachedView and
 * wires the move and close buttons. b0 widens the dialog window to full width, and V clears
 * viewCache so views from a torn-down layout are not reused.
 */
package app.ui2;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.n_2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import app.ui.ActionClickListener;
import app.ui.ClickHandler;

import java.util.LinkedHashMap;

public final class NoticeDialogFragment extends n_2 {

    public static final class Factory {

        /**
         * The values travel in a Bundle passed to v0 rather than through constructor fields, and R
         * reads them back under the same three keys.
         */
        public static NoticeDialogFragment newInstance(String title, String content, String imageUrl) {
            NoticeDialogFragment dialog = new NoticeDialogFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("content", content);
            args.putString("imageUrl", imageUrl);
            dialog.v0(args);
            return dialog;
        }

        /**
         * Default dismiss listener: it unboxes the Integer it receives and does nothing else.
         */
        public static final class NoopIntListener extends ig.i_2 implements hg.l_2 {

            public static final NoopIntListener INSTANCE = new NoopIntListener();

            public NoopIntListener() {
                super(1);
            }

            @Override
            public final Object f(Object value) {
                ((Number) value).intValue();
                return xf.e.a;
            }
        }
    }

    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
    }

    public String content;
    public String imageUrl;
    /**
     * Starts as NoopIntListener, so it is non-null until a caller replaces it.
     */
    public hg.l_2<? super Integer, kotlin.Unit> onDismissListener;
    public String title;
    /**
     * Maps layout resource ids to views already found; filled by findCachedView and emptied in V.
     */
    public LinkedHashMap viewCache;

    public NoticeDialogFragment() {
        hg.l_2 noop = Factory.NoopIntListener.INSTANCE;
        String str = "";
        this.onDismissListener = noop;
        this.title = str;
        this.content = str;
        this.imageUrl = str;
        this.viewCache = new LinkedHashMap();
    }

    /**
     * Returns the cached view for resId, or searches the root view W and caches what it finds. It
     * returns null when W is null or the id is absent, and a null result is not cached, so a later
     * call searches again.
     */
    public final View findCachedView(int resId) {
        View view = (View) this.viewCache.get(Integer.valueOf(resId));
        if (view == null) {
            View view2 = this.W;
            view = view2 != null ? view2.findViewById(resId) : null;
            if (view != null) {
                this.viewCache.put(Integer.valueOf(resId), view);
            }
        }
        return view;
    }

    @Override
    public final void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);
        // Each of the three keys falls back to the empty string when the bundle or the entry is
        // missing, so title, content and imageUrl stay non-null.
        Bundle args = this.w;
        String str = null;
        String str3 = "";
        String string;
        if (args != null) {
            string = args.getString("title");
        } else {
            string = null;
        }
        if (string == null) {
            string = str3;
        }
        this.title = string;
        Bundle args2 = this.w;
        String string2;
        if (args2 != null) {
            string2 = args2.getString("content");
        } else {
            string2 = null;
        }
        if (string2 == null) {
            string2 = str3;
        }
        this.content = string2;
        Bundle args3 = this.w;
        if (args3 != null) {
            str = args3.getString("imageUrl");
        }
        if (str == null) {
            str = str3;
        }
        this.imageUrl = str;
    }

    @Override
    public final View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_notice2, container, false);
    }

    @Override
    public final void V() {
        super.V();
        // Emptying the cache here means a later layout is searched afresh instead of handing back
        // views from the old one.
        this.viewCache.clear();
    }

    @Override
    public final void b0() {
        Window window;
        this.U = true;
        Dialog dialog = this.y0;
        WindowManager.LayoutParams layoutParams = null;
        // Nothing changes when there is no dialog or window yet.
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            // These are the WindowManager.LayoutParams values MATCH_PARENT and WRAP_CONTENT,
            // giving full width and a height that fits the content.
            layoutParams.width = -1;
            layoutParams.height = -2;
            Dialog dialog2 = this.y0;
            Window it = dialog2 != null ? dialog2.getWindow() : null;
            if (it != null) {
                it.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public final void f0(View view, Bundle savedInstanceState) {
        ViewGroup viewGroup = null;
        if (view instanceof ViewGroup) {
            viewGroup = (ViewGroup) view;
        }
        if (viewGroup != null && App.customTypeface != null) {
            MainActivity.Companion mainHelper = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            MainActivity.Companion.applyTypeface(mainHelper, viewGroup, typeface);
        }
        ((TextView) findCachedView(R.id.dialog_notice2_title)).setText(this.title);
        ((EditText) findCachedView(R.id.dialog_notice2_content)).setText(this.content);
        // An empty imageUrl leaves the image view as the layout defines it.
        if (this.imageUrl.length() > 0) {
            ((SimpleDraweeView) findCachedView(R.id.dialog_notice2_image)).setImageURI(this.imageUrl);
        }
        ((MaterialButton) findCachedView(R.id.dialog_notice2_move)).setOnClickListener(new ClickHandler(12, this));
        ((ImageButton) findCachedView(R.id.dialog_notice2_close)).setOnClickListener(new ActionClickListener(14, this));
    }
}
