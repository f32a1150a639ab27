/*
 * Shows a profile card dialog filled from its argument bundle. R copies the profile flag and three
 * strings out of the arguments, and T inflates the layout. b0 sizes the window to full width and
 * content height with a transparent background, and f0 binds the name, birth text and image and
 * attaches click listeners. Views are found through findCachedView, whose cache V empties. The
 * update button appears only for the user's own profile. Its click reports choice 2 to callback,
 * which ignores the value unless replaced.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.n_2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import hg.l_2;
import kotlin.Unit;

import java.util.LinkedHashMap;

public final class ProfileDialogFragment extends n_2 {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Maps view ids to views already found; only findCachedView fills it and only V empties it.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Receives the option chosen in the dialog. The default NoOpIntCallback discards the value, so
     * a caller must assign its own callback for the choice to go anywhere.
     */
    public l_2<? super Integer, Unit> callback = NoOpIntCallback.INSTANCE;
    public boolean isMyProfile = true;
    public String profileUrl = "";
    public String userName = "";
    public String birthDate = "";

    // Looks a view up once in the fragment's root view and caches it by id.
    public final View findCachedView(int i) {
        View findViewById;
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(i));
        // A cache hit returns at once. A miss with no root view, or no view with that id, returns
        // null without caching, so a later call searches again.
        if (view != null || (findViewById = this.W) == null || (view = findViewById.findViewById(i)) == null) {
            return view;
        }
        linkedHashMap.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public final void R(Bundle bundle) {
        String profile;
        String name;
        String birth;
        super.R(bundle);
        Bundle bundle2 = this.w;
        String str = null;
        // Missing arguments keep isMyProfile true and leave each string empty rather than null, so
        // f0 can set the text directly and test profileUrl's length.
        this.isMyProfile = bundle2 != null ? bundle2.getBoolean("isMyProfile") : true;
        Bundle bundle3 = this.w;
        if (bundle3 != null) {
            profile = bundle3.getString("profile");
        } else {
            profile = null;
        }
        if (profile == null) {
            profile = "";
        }
        this.profileUrl = profile;
        Bundle bundle4 = this.w;
        if (bundle4 != null) {
            name = bundle4.getString("name");
        } else {
            name = null;
        }
        if (name == null) {
            name = "";
        }
        this.userName = name;
        Bundle bundle5 = this.w;
        if (bundle5 != null) {
            birth = bundle5.getString("birth");
        } else {
            birth = null;
        }
        if (birth != null) {
            str = birth;
        } else {
            str = "";
        }
        this.birthDate = str;
    }

    @Override
    public final View T(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_profile, viewGroup, false);
    }

    @Override
    public final void V() {
        super.V();
        // Clearing the cache means the next lookup searches the current root instead of returning
        // views from the previous one.
        this.viewCache.clear();
    }

    @Override
    public final void b0() {
        WindowManager.LayoutParams layoutParams;
        Window window;
        Window dialogWindow;
        this.U = true;
        Dialog dialog = this.y0;
        if (dialog != null && (dialogWindow = dialog.getWindow()) != null) {
            layoutParams = dialogWindow.getAttributes();
        } else {
            layoutParams = null;
        }
        if (layoutParams != null) {
            // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a
            // height fitted to the content. Nothing changes if the dialog or its window is
            // missing.
            layoutParams.width = -1;
            layoutParams.height = -2;
            Dialog dialog2 = this.y0;
            Window window2 = null;
            if (dialog2 != null) {
                window = dialog2.getWindow();
            } else {
                window = null;
            }
            if (window != null) {
                window.setAttributes(layoutParams);
            }
            Dialog dialog3 = this.y0;
            if (dialog3 != null) {
                window2 = dialog3.getWindow();
            }
            if (window2 != null) {
                window2.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }

    @Override
    public final void f0(View view, Bundle bundle) {
        ViewGroup viewGroup = null;
        if (view instanceof ViewGroup) {
            viewGroup = (ViewGroup) view;
        }
        if (viewGroup != null && App.customTypeface != null) {
            MainActivity.Companion mainHelper = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            MainActivity.Companion.applyTypeface(mainHelper, viewGroup, typeface);
        }
        ((MaterialButton) findCachedView(R.id.profiledialog_update)).setVisibility(this.isMyProfile ? View.VISIBLE : View.INVISIBLE);
        ((TextView) findCachedView(R.id.profiledialog_name)).setText(this.userName);
        ((TextView) findCachedView(R.id.profiledialog_birth)).setText(this.birthDate);
        // An empty URL shows a bundled resource URI; any other value is loaded as given.
        if (this.profileUrl.length() == 0) {
            ((SimpleDraweeView) findCachedView(R.id.dialog_profile_image)).setImageURI("res:///2131689478");
        } else {
            ((SimpleDraweeView) findCachedView(R.id.dialog_profile_image)).setImageURI(this.profileUrl);
        }
        ((MaterialButton) findCachedView(R.id.profiledialog_update)).setOnClickListener(new ActionClickListener3(0, this));
        ((SimpleDraweeView) findCachedView(R.id.dialog_profile_image)).setOnClickListener(new SwitchClickListener(0, this));
        ((ConstraintLayout) findCachedView(R.id.profiledialog_parent)).setOnClickListener(new ActionClickListener4(0, this));
    }
}
