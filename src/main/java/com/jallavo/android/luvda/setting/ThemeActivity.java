/*
 * Runs a settings screen where the user picks a dark-mode option from three cards and a colour
 * theme from a list loaded from Firestore, and sees the choice on two chat-bubble text views. The
 * viewCache map stores view lookups for every method. onResume shows the refresh spinner and calls
 * loadThemes; its success callback refills the themes list, tells the adapter, stops the spinner
 * and recolours the bubbles through updateColors. Tapping a list item sets the same id here and on
 * the adapter, then redraws. The save menu item stores and applies a changed dark mode, then
 * either finishes or, if the theme id changed and is allowed, writes it to Firestore and passes it
 * to ThemeApplyAction.
 */
package com.jallavo.android.luvda.setting;

import app.callback3.LuvdaHelpers;
import app.callback3.SuccessCallback;
import app.callbacks.MultiActivityFailureHandler;
import app.model.SuccessDispatcher;
import app.model.ThemeColor;
import app.prefs.ThemeSettings;
import app.ui.ActionClickListener4;
import app.ui.ClickDispatcher;
import app.ui.ClickHandler2;
import app.ui.ClickHandler3;
import app.ui2.ThemeAdLoader;
import app.ui2.ThemeAdapter;
import app.ui2.ThemeApplyAction;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tc.t_2;
import tc.v_2;

import w9.k_2;
import w9.z;

public final class ThemeActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Selected dark-mode option, loaded from the DarkMode preference in onCreate: 0 maps to
     * following the system, 1 to always light, and any other value to always dark (see
     * updateDarkModeRadios and the save handler).
     */
    public int darkMode;
    public ThemeAdapter adapter;
    /**
     * Maps an Integer view id to its View; only lookups that found a view are stored.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Id of the theme being previewed; set in onCreate before the adapter is built, and compared
     * with MainActivity.themeKey on save to detect a change.
     */
    public String selectedTheme = "";
    /**
     * The same list instance is passed to ThemeAdapter, so clearing and refilling it in loadThemes
     * changes what the adapter shows once it is notified.
     */
    public ArrayList<ThemeColor> themes = new ArrayList<>();

    /**
     * Looks up the first theme whose id equals selectedTheme and falls back to MainActivity's nav
     * and point colours when none matches, for example before loadThemes has finished. The partner
     * bubble gets primary-coloured text on a secondary fill with no border; the user's bubble gets
     * primary text on the app background with a 1dp primary border.
     */
    public static final void updateColors(ThemeActivity activity) {
        boolean isNight;
        ThemeColor themeColor;
        int navColor;
        TextView textView;
        int contentBackgroundColor;
        // Masks uiMode with 48 (UI_MODE_NIGHT_MASK) and compares with 32 (UI_MODE_NIGHT_YES), so
        // only an explicit night configuration picks the dark colour variants.
        if ((activity.getResources().getConfiguration().uiMode & 48) == 32) {
            isNight = true;
        } else {
            isNight = false;
        }
        // Linear search that leaves themeColor null when the loop runs out, which selects the
        // fallback branch below.
        Iterator<ThemeColor> it = activity.themes.iterator();
        while (true) {
            if (!it.hasNext()) {
                themeColor = null;
                break;
            }
            themeColor = it.next();
            if (Objects.equals(themeColor.id, activity.selectedTheme)) {
                break;
            }
        }
        ThemeColor themeColor2 = themeColor;
        int backgroundColor = ContextCompat.getColor(activity, R.color.color_background);
        if (themeColor2 != null) {
            navColor = themeColor2.primaryColor(isNight);
            ((TextView) activity.getCachedView(R.id.theme_lovercontent)).setTextColor(navColor);
            textView = (TextView) activity.getCachedView(R.id.theme_lovercontent);
            contentBackgroundColor = themeColor2.secondaryColor(isNight);
        } else {
            MainActivity.Companion mVar = MainActivity.Companion;
            navColor = MainActivity.Companion.getNavColor(isNight);
            ((TextView) activity.getCachedView(R.id.theme_lovercontent)).setTextColor(navColor);
            textView = (TextView) activity.getCachedView(R.id.theme_lovercontent);
            contentBackgroundColor = MainActivity.Companion.getPointColor(isNight);
        }
        // Border width 0 skips the stroke; leftRadius false makes the top-left corner the small
        // one.
        activity.setBubbleBackground(contentBackgroundColor, 0, 0, textView, false);
        ((TextView) activity.getCachedView(R.id.theme_mycontent)).setTextColor(navColor);
        TextView textView2 = (TextView) activity.getCachedView(R.id.theme_mycontent);
        // Border width 1 is in dp; leftRadius true makes the top-right corner the small one, so
        // the two bubbles point to opposite sides.
        activity.setBubbleBackground(backgroundColor, 1, navColor, textView2, true);
    }

    /**
     * Returns the cached view or calls findViewById once and caches the result; a null result is
     * not cached, so a missing id is looked up again on every call and callers that cast without
     * checking would fail.
     */
    public final View getCachedView(int viewId) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(viewId));
        if (view == null) {
            View findViewById = findViewById(viewId);
            if (findViewById != null) {
                linkedHashMap.put(Integer.valueOf(viewId), findViewById);
                return findViewById;
            }
            return null;
        }
        return view;
    }

    @Override
    public final void attachBaseContext(Context context) {
        Resources resources;
        Configuration configuration;
        if (context != null && (resources = context.getResources()) != null) {
            configuration = resources.getConfiguration();
        } else {
            configuration = null;
        }
        // Copies the incoming configuration so only fontScale differs from what the system
        // supplied.
        Configuration overrideConfiguration = new Configuration(configuration);
        // Applies the app-wide font scale chosen in the settings
        overrideConfiguration.fontScale = App.fontSize;
        // The override has to be in place before resources are first read; doing it here, ahead of
        // super and onCreate, makes inflated text use App.fontSize.
        applyOverrideConfiguration(overrideConfiguration);
        super.attachBaseContext(context);
    }

    /**
     * Builds a rectangle drawable (shape 0) and converts dp to pixels with the display density: at
     * density 3.0 a 1dp border is 3px, and the radii are 60px for the large corners and 15px for
     * the small one.
     */
    public final void setBubbleBackground(int backgroundColor, int borderWidthDp, int borderColor, TextView bubbleView, boolean leftRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setColor(backgroundColor);
        if (borderWidthDp > 0) {
            gradientDrawable.setStroke((int) (getResources().getDisplayMetrics().density * borderWidthDp), borderColor);
        }
        float largeRadius = 20.0f * getResources().getDisplayMetrics().density;
        float smallRadius = 5.0f * getResources().getDisplayMetrics().density;
        gradientDrawable.setCornerRadius(largeRadius);
        // setCornerRadii takes x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the small pair's position differs between the two arrays.
        if (leftRadius) {
            gradientDrawable.setCornerRadii(new float[]{largeRadius, largeRadius, smallRadius, smallRadius, largeRadius, largeRadius, largeRadius, largeRadius});
        } else {
            gradientDrawable.setCornerRadii(new float[]{smallRadius, smallRadius, largeRadius, largeRadius, largeRadius, largeRadius, largeRadius, largeRadius});
        }
        bubbleView.setBackground(gradientDrawable);
    }

    /**
     * Shows exactly one radio as on: darkMode 0 selects the first image, 1 the second, and any
     * other value the third.
     */
    public final void updateDarkModeRadios() {
        int mode = this.darkMode;
        if (mode != 0) {
            if (mode != 1) {
                ((ImageView) getCachedView(R.id.theme_dark_image1)).setImageResource(R.drawable.ic_radio_off);
                ((ImageView) getCachedView(R.id.theme_dark_image2)).setImageResource(R.drawable.ic_radio_off);
                ((ImageView) getCachedView(R.id.theme_dark_image3)).setImageResource(R.drawable.ic_radio_on);
                // Returns early because the third image is already set on; the shared line after
                // the branches turns it off for modes 0 and 1.
                return;
            }
            ((ImageView) getCachedView(R.id.theme_dark_image1)).setImageResource(R.drawable.ic_radio_off);
            ((ImageView) getCachedView(R.id.theme_dark_image2)).setImageResource(R.drawable.ic_radio_on);
        } else {
            ((ImageView) getCachedView(R.id.theme_dark_image1)).setImageResource(R.drawable.ic_radio_on);
            ((ImageView) getCachedView(R.id.theme_dark_image2)).setImageResource(R.drawable.ic_radio_off);
        }
        ((ImageView) getCachedView(R.id.theme_dark_image3)).setImageResource(R.drawable.ic_radio_off);
    }

    public final void loadThemes() {
        // Starts a Firestore read of the themecolor collection, passing the field name no; the
        // callback below runs on success and a MultiActivityFailureHandler bound to this activity
        // is registered for failure.
        z task = FirebaseFirestore.b().a("themecolor").e("no").c();
        final class ThemesLoadedCallback extends Lambda implements Function1 {
            public ThemesLoadedCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                t_2 snapshot = (t_2) o;
                int index = 0;
                String language = androidx.appcompat.widget.l_2.j("getDefault().language", 0, 2,
                        "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String[] supportedLanguages = LuvdaHelpers.SUPPORTED_LANGUAGES;
                // Falls back to English when the device language is not supported
                while (true) {
                    // Only the first two entries of SUPPORTED_LANGUAGES are checked; if neither
                    // equals the device language, the category_en and name_en fields are read
                    // instead.
                    if (index >= 2) {
                        language = "en";
                        break;
                    }
                    if (Objects.equals(supportedLanguages[index], language)) {
                        break;
                    }
                    index++;
                }
                // Clearing first makes a pull-to-refresh replace the list rather than append a
                // second copy of every theme.
                ThemeActivity.this.themes.clear();
                for (tc.g_2 document : (ArrayList<tc.g_2>) snapshot.e()) {
                    String id = document.f();
                    // Missing fields get defaults (no → 0, text fields → "", ispremium → false),
                    // so an incomplete document still yields a ThemeColor instead of a
                    // null-pointer failure.
                    Number number = document.g("no");
                    if (number == null) {
                        number = 0L;
                    }
                    long longValue = number.longValue();
                    String categoryValue = document.h("category_" + language);
                    String category = categoryValue == null ? "" : categoryValue;
                    String nameValue = document.h("name_" + language);
                    String name = nameValue == null ? "" : nameValue;
                    Boolean premium = document.d("ispremium");
                    if (premium == null) {
                        premium = Boolean.FALSE;
                    }
                    boolean booleanValue = premium;
                    String primaryValue = document.h("primary");
                    String primary = primaryValue == null ? "" : primaryValue;
                    String primaryDarkValue = document.h("primary_dark");
                    String primaryDark = primaryDarkValue == null ? "" : primaryDarkValue;
                    String secondaryValue = document.h("secondary");
                    String secondary = secondaryValue == null ? "" : secondaryValue;
                    String secondaryDark = document.h("secondary_dark");
                    if (secondaryDark == null) {
                        secondaryDark = "";
                    }
                    ThemeColor themeColor = new ThemeColor(id, longValue, category, name, booleanValue,
                            primary, primaryDark, secondary, secondaryDark);
                    ThemeActivity.this.themes.add(themeColor);
                }
                // UI updates run only when the swipe layout can be found; updateColors runs last
                // because selectedTheme may only now match a loaded theme.
                if (ThemeActivity.this.getCachedView(R.id.theme_swipe) != null) {
                    RecyclerView.Adapter listAdapter = ThemeActivity.this.adapter;
                    listAdapter.notifyDataSetChanged();
                    ((SwipeRefreshLayout) ThemeActivity.this.getCachedView(R.id.theme_swipe)).setRefreshing(false);
                    ThemeActivity.updateColors(ThemeActivity.this);
                }
                return Unit.INSTANCE;
            }
        }
        ThemesLoadedCallback callback = new ThemesLoadedCallback();
        SuccessDispatcher listener = new SuccessDispatcher(callback, 24);
        task.h(k_2.a, listener);
        task.g(new MultiActivityFailureHandler(11, this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Typeface typeface;
        super.onCreate(bundle);
        MainActivity.Companion mVar = MainActivity.Companion;
        // setTheme has to come before setContentView so the inflated views pick up the theme
        // MainActivity chooses.
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_theme);
        // The custom typeface is applied only when the layout root is a ViewGroup and
        // App.customTypeface is set.
        View childAt = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (!(childAt instanceof ViewGroup)) {
            childAt = null;
        }
        ViewGroup viewGroup = (ViewGroup) childAt;
        if (viewGroup != null && (typeface = App.customTypeface) != null) {
            MainActivity.Companion.applyTypeface(mVar, viewGroup, typeface);
        }
        setSupportActionBar((Toolbar) getCachedView(R.id.theme_toolbar));
        ((Toolbar) getCachedView(R.id.theme_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
        ((Toolbar) getCachedView(R.id.theme_toolbar)).setNavigationOnClickListener(new ActionClickListener4(14, this));
        // Seeds darkMode from the stored DarkMode value (default 0) so the radios reflect the
        // saved choice; the save handler compares against the same value.
        this.darkMode = getSharedPreferences(androidx.preference.e.a(this), 0).getInt("DarkMode", 0);
        updateDarkModeRadios();
        ((MaterialCardView) getCachedView(R.id.theme_dark1)).setOnClickListener(new ClickDispatcher(17, this));
        ((MaterialCardView) getCachedView(R.id.theme_dark2)).setOnClickListener(new ClickHandler2(15, this));
        ((MaterialCardView) getCachedView(R.id.theme_dark3)).setOnClickListener(new ClickHandler3(17, this));
        String str = MainActivity.themeKey;
        // An empty themeKey falls back to a fixed theme id so the adapter and preview always have
        // a non-empty id to match.
        if (str.length() == 0) {
            str = "DUtOySbNq422fYV22R1J";
        }
        this.selectedTheme = str;
        // Default image URI used for either profile view when the matching MainActivity image
        // string is empty.
        String myProfileUri = "res:///2131689478";
        if (MainActivity.partnerProfileImage.length() == 0) {
            ((SimpleDraweeView) getCachedView(R.id.theme_loverprofile)).setImageURI("res:///2131689478");
        } else {
            ((SimpleDraweeView) getCachedView(R.id.theme_loverprofile)).setImageURI(MainActivity.partnerProfileImage);
        }
        SimpleDraweeView myProfileView;
        if (MainActivity.myProfileImage.length() == 0) {
            myProfileView = (SimpleDraweeView) getCachedView(R.id.theme_myprofile);
        } else {
            myProfileView = (SimpleDraweeView) getCachedView(R.id.theme_myprofile);
            myProfileUri = MainActivity.myProfileImage;
        }
        myProfileView.setImageURI(myProfileUri);
        final class ThemeSelectCallback extends Lambda implements hg.Function1 {
            public ThemeSelectCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object o) {
                ThemeColor themeColor = (ThemeColor) o;
                // Ignores taps within a second of the previous one
                boolean tooSoon;
                // Taps within 1000 ms of the last accepted click are dropped; lastClickTime is
                // static in LuvdaHelpers and also used by the save button. Example: accepted at
                // 5000, a tap at 5600 is ignored without updating the time, and one at 6100 is
                // accepted.
                if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000L) {
                    tooSoon = true;
                } else {
                    LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
                    tooSoon = false;
                }
                if (!tooSoon) {
                    ThemeActivity activity = ThemeActivity.this;
                    String id = themeColor.id;
                    activity.selectedTheme = id;
                    ThemeAdapter themeAdapter = activity.adapter;
                    // The activity (selectedTheme) and the adapter (selectedName) keep the id and must be updated
                    // together, or the list highlight and the preview disagree.
                    themeAdapter.selectedName = id;
                    RecyclerView.Adapter listAdapter = ThemeActivity.this.adapter;
                    // The adapter redraws the list highlight and updateColors refreshes the bubble
                    // preview; the choice is only kept in memory until save.
                    listAdapter.notifyDataSetChanged();
                    ThemeActivity.updateColors(ThemeActivity.this);
                }
                return Unit.INSTANCE;
            }
        }
        // Handing the adapter the shared themes list and seeding selectedName with the initial id
        // makes the first highlight match the preview.
        ThemeAdapter themeAdapter = new ThemeAdapter(this, this.themes, new ThemeSelectCallback());
        this.adapter = themeAdapter;
        String selectedTheme = this.selectedTheme;
        themeAdapter.selectedName = selectedTheme;
        // Orientation 1 is vertical and false keeps normal item order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        ((RecyclerView) getCachedView(R.id.theme_list)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) getCachedView(R.id.theme_list)).setAdapter(this.adapter);
        ((SwipeRefreshLayout) getCachedView(R.id.theme_swipe)).setColorSchemeColors(MainActivity.Companion.getNavColor((getResources().getConfiguration().uiMode & 48) == 32));
        ((SwipeRefreshLayout) getCachedView(R.id.theme_swipe)).setOnRefreshListener(new androidx.biometric.l_2(6, this));
        MainActivity.Companion.refreshCoupleInfo(new ThemeAdLoader(this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.context_save, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        androidx.biometric.e0_2.H(this);
        boolean handled = true;
        // Returns true for every press of the save item, including ignored and blocked ones, so
        // the event is never passed to super.
        if (item.getItemId() == R.id.addmenu_save) {
            // Uses the same 1000 ms window as list taps; a press too soon after the last accepted
            // click does nothing.
            if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000) {
                return true;
            }
            LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
            // Writes and applies the dark mode only when it differs from the stored value. The
            // mapping 0 → -1, 1 → 1, else → 2 gives AppCompatDelegate's follow-system, no-night
            // and yes-night modes, and applyDayNight applies the new mode to this activity right
            // away.
            if (this.darkMode != getSharedPreferences(androidx.preference.e.a(this), 0).getInt("DarkMode", 0)) {
                ThemeSettings.putInt(this.darkMode, this, "DarkMode");
                AppCompatDelegate.setDefaultNightMode(this.darkMode == 0 ? -1 : this.darkMode == 1 ? 1 : 2);
                getDelegate().applyDayNight();
            }
            // A changed theme id skips the finish() below; this method then returns without
            // closing the screen.
            if (!Objects.equals(MainActivity.themeKey, this.selectedTheme)) {
                // ThemeNo is read before the Firestore write so the ThemeApplyAction built below
                // gets the value stored at this moment.
                final int themeNo = getSharedPreferences(androidx.preference.e.a(this), 0).getInt("ThemeNo", 0);
                Iterator<ThemeColor> it = this.themes.iterator();
                ThemeColor found;
                while (true) {
                    if (!it.hasNext()) {
                        found = null;
                        break;
                    }
                    found = it.next();
                    if (Objects.equals(found.id, this.selectedTheme)) {
                        break;
                    }
                }
                final ThemeColor themeColor = found;
                // If the selected id is not among the loaded themes, nothing is saved and the
                // screen stays open.
                if (themeColor == null) {
                    return true;
                }
                // A premium theme is refused for non-pro users with a long snackbar, using the
                // custom typeface when one is set, and nothing is written.
                if (themeColor.ispremium) {
                    MainActivity.Companion mVar = MainActivity.Companion;
                    if (!MainActivity.Companion.isProUser()) {
                        if (((ConstraintLayout) getCachedView(R.id.theme_parent)) != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) getCachedView(R.id.theme_parent);
                            if (constraintLayout != null) {
                                Snackbar snackbar = androidx.appcompat.widget.a_2.f(constraintLayout, R.string.v200_theme_premium, constraintLayout, Snackbar.LENGTH_LONG);
                                if (App.customTypeface != null) {
                                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                                }
                                snackbar.show();
                                return true;
                            }
                        }
                        return true;
                    }
                }
                FirebaseFirestore firestore = FirebaseFirestore.b();
                Pair[] pairs = new Pair[1];
                // The write carries a single field, themeid, holding the selected id.
                pairs[0] = new Pair<>("themeid", this.selectedTheme);
                HashMap map = MapsKt.hashMapOf(pairs);
                tc.b_2 couples = firestore.a("couples");
                // The target document comes from the couples collection and MainActivity's user
                // id, and v_2.d is passed with the map; the returned task lets the success handler
                // run once the write succeeds.
                w9.i_2 saveTask = android.support.v4.media.a_2.h(couples, "users").r(MainActivity.Companion.getUserId()).h(map, v_2.d);
                ThemeApplyAction applyAction = new ThemeApplyAction(this, themeColor, themeNo);
                // On success, ThemeApplyAction gets this activity, the chosen ThemeColor and the
                // earlier ThemeNo.
                saveTask.i(new SuccessCallback(applyAction, 29));
                return true;
            }
            // Reached when the theme id is unchanged, after any dark-mode change has been applied.
            finish();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        Typeface typeface;
        // Reapplies the custom typeface each time the menu is prepared; a null menu or missing
        // typeface leaves the default font.
        if (menu != null && (typeface = App.customTypeface) != null) {
            LuvdaHelpers.CommonUtils.applyMenuFont(menu, typeface);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((SwipeRefreshLayout) getCachedView(R.id.theme_swipe)).setRefreshing(true);
        loadThemes();
    }
}
