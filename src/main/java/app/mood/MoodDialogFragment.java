/*
 * Shows one mood entry, with a name, a profile image and a timestamp, in the dialog_mood layout. R
 * copies "name", "profile" and "date" from the Bundle in w into fields, and f0 reads those fields,
 * so R must run before f0. f0 applies the app typeface, chooses the image source, fills the title
 * and the formatted date, and wires the OK button. b0 widens the window in y0. findCachedView
 * memoises view lookups inside the view held by W, and V clears that cache.
 */
package app.mood;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.click.ClickDispatcher;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import ig.Intrinsics;
import pg.g_2;
import pg.h_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class MoodDialogFragment extends androidx.fragment.app.n_2 {
    public String userName = "";
    public String profileImage = "";
    public Date date = new Date(0);
    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * A cached view is returned directly. Otherwise the view is looked up in W and stored only
     * when found. The result is null when W is null or the id is absent, and such misses are
     * searched again on every call.
     */
    public final View findCachedView(int i) {
        View findViewById;
        View view = viewCache.get(i);
        if (view == null) {
            View view2 = W;
            if (view2 == null || (findViewById = view2.findViewById(i)) == null) {
                return null;
            }
            viewCache.put(i, findViewById);
            view = findViewById;
        }
        return view;
    }

    @Override
    public final void R(Bundle bundle) {
        super.R(bundle);
        String str;
        Bundle bundle2 = w;
        String str2 = "";
        // A missing bundle and a missing key both give "", so later length checks never see null.
        if (bundle2 == null || (str = bundle2.getString("name")) == null) {
            str = str2;
        }
        userName = str;
        Bundle bundle3 = w;
        String str3 = bundle3 == null ? null : bundle3.getString("profile");

        if (str3 == null) {
            str3 = str2;
        }
        profileImage = str3;
        Bundle bundle4 = w;
        // A missing date falls back to 0 ms since the epoch, which is then formatted in the
        // default time zone.
        date = new Date(bundle4 == null ? 0L : bundle4.getLong("date", 0L));
    }

    @Override
    public final View T(LayoutInflater inflater, ViewGroup viewgroup, Bundle bundle) {
        Intrinsics.e(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_mood, viewgroup, false);
    }

    @Override
    public final void V() {
        super.V();
        // After clearing, findCachedView looks views up again in W instead of returning ones
        // cached earlier.
        viewCache.clear();
    }

    @Override
    public final void b0() {
        U = true;
        Dialog dialog = y0;
        Window window = dialog == null ? null : dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window == null ? null : window.getAttributes();
        // The method returns without changes when y0 is null, has no window, or the window has no
        // attributes. Otherwise the window spans the full width and wraps its height.
        if (layoutParams == null) {
            return;
        }
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        Dialog dialog2 = y0;
        Window window2 = dialog2 == null ? null : dialog2.getWindow();

        if (window2 == null) {
            return;
        }
        window2.setAttributes(layoutParams);
    }

    @Override
    public final void f0(View view, Bundle bundle) {
        Intrinsics.e(view, "view");
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;

        if (viewGroup != null && App.customTypeface != null) {
            MainActivity.Companion companion = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            Intrinsics.b(typeface);
            MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
        }
        // An empty profile leaves dialog_mood_profile as the layout defines it.
        if (profileImage.length() > 0) {
            // "Mood_<n>" refers to the n-th bundled mood image
            if (h_2.a0(profileImage, "Mood_", false)) {
                // The five-character "Mood_" prefix is dropped, so "Mood_3" leaves "3". A null
                // result from g_2.S, or a number outside 1..moodImageIds.size(), leaves the image
                // unset.
                String substring = profileImage.substring(5);
                Intrinsics.d(substring, "this as java.lang.String).substring(startIndex)");
                Integer mainTemp = g_2.S(substring);
                if (mainTemp != null && mainTemp.intValue() >= 1 && mainTemp.intValue() <= HomeFragment.moodImageIds.size()) {
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) findCachedView(R.id.dialog_mood_profile);
                    int intValue = HomeFragment.moodImageIds.get(mainTemp.intValue() - 1).intValue();
                    simpleDraweeView.setImageURI("res:///" + intValue);
                }
            } else {
                // Any profile string without the prefix is handed to Fresco as a URI unchanged.
                SimpleDraweeView simpleDraweeView2 = (SimpleDraweeView) findCachedView(R.id.dialog_mood_profile);
                simpleDraweeView2.setImageURI(profileImage);
            }
        }
        ((TextView) findCachedView(R.id.dialog_mood_title)).setText(userName);
        // The date uses the device's default locale, with zero-padded fields and a 24-hour clock.
        String formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
        ((TextView) findCachedView(R.id.dialog_mood_date)).setText("\uD83D\uDD51 " + formattedDate);
        ((MaterialButton) findCachedView(R.id.dialog_mood_okbutton)).setOnClickListener(new ClickDispatcher(13, this));
    }
}
