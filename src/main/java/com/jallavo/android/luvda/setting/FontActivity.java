/*
 * Lets the user choose a font and a text-size multiplier, previewing both on two sample message
 * views before saving. Each onResume reloads the font list from Firestore, and the success
 * callback rebuilds fontList, marks which fonts have every style file cached, then refreshes the
 * adapter and the preview. Row taps change selectedFontName and fontSize; updateFontPreview and
 * the save menu action both read these two fields. Saving writes preferences, updates App's static
 * font fields and restarts MainActivity. attachBaseContext scales the screen by the already saved
 * App.fontSize, so the pending choice appears only in the preview views.
 */
package com.jallavo.android.luvda.setting;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.a_2;
import androidx.appcompat.widget.l_2;
import androidx.biometric.e0_2;
import androidx.biometric.o;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback3.LuvdaHelpers;
import app.callbacks.MultiActivityFailureHandler;
import app.click.ClickDispatcher;
import app.model.CustomFont;
import app.model.SuccessDispatcher;
import app.ui2.FontAdLoader;
import app.ui2.FontAdapter;
import app.ui2.FontSizeChangeListener;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.slider.Slider;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FontActivity extends AppCompatActivity {
    /**
     * Created in onCreate; it receives the same fontList instance, so the callback's clear and add
     * calls reach the adapter once notifyDataSetChanged runs.
     */
    public FontAdapter adapter;
    /**
     * Rebuilt on each successful load; the selected flag on each entry decides whether the font
     * may be previewed or saved.
     */
    public ArrayList<CustomFont> fontList;
    public LinkedHashMap viewCache;
    /**
     * Multiplier on the base sizes, not a size in its own right. The slider shows it times ten,
     * and the preview text uses it times fourteen.
     */
    public float fontSize = 1.0f;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Matched against CustomFont.displayName. It is never an index, so two fonts with the same
     * display name are told apart only by list order.
     */
    public String selectedFontName = "";

    public FontActivity() {
        this.fontList = new ArrayList<>();
        this.viewCache = new LinkedHashMap();
    }

    /**
     * Looks up a view once and memoises it by id. A null result is not stored, so a missing view
     * is searched for again on the next call.
     */
    public final View findCachedView(int i) {
        View viewFindViewById = (View) this.viewCache.get(i);
        if (viewFindViewById == null) {
            viewFindViewById = findViewById(i);
            if (viewFindViewById != null) {
                this.viewCache.put(i, viewFindViewById);
            }
        }
        return viewFindViewById;
    }

    @Override
    public final void attachBaseContext(Context context) {
        Resources resources;
        // Copies the incoming context's configuration so that only fontScale is overridden. This
        // must run before super.attachBaseContext so the override applies to the resources this
        // activity uses.
        Configuration configuration = (context == null || (resources = context.getResources()) == null) ? null : resources.getConfiguration();
        Configuration overrideConfiguration = new Configuration(configuration);
        overrideConfiguration.fontScale = App.fontSize;
        applyOverrideConfiguration(overrideConfiguration);
        super.attachBaseContext(context);
    }

    /**
     * Shows the selected font and size on both sample views. The first matching display name in
     * fontList wins. The two default names bypass the list lookup and use the system typeface, but
     * an empty fontList still ends in the error snackbar.
     */
    public final void updateFontPreview() {
        TextView textView = (TextView) findCachedView(R.id.font_textsize);
        l_2.m(new Object[]{this.fontSize}, 1, getString(R.string.v200_font_size), "format(this, *args)", textView);
        if (!this.fontList.isEmpty()) {
            Iterator<CustomFont> it = this.fontList.iterator();
            CustomFont font;
            while (true) {
                if (!it.hasNext()) {
                    font = null;
                    break;
                }
                font = it.next();
                if (Intrinsics.areEqual(font.displayName, this.selectedFontName)) {
                    break;
                }
            }
            // Proceeds only for a usable font (selected) or one of the two default names. An
            // unmatched name, such as one saved earlier that is no longer served for this
            // language, drops through to the error snackbar.
            if ((font != null && font.selected) || Intrinsics.areEqual(this.selectedFontName, "Default") || Intrinsics.areEqual(this.selectedFontName, "기본")) {
                // An entry with an empty regular file name stands for the system font. Text size
                // is fontSize times 14, so a multiplier of 1.2 gives 16.8.
                if (Intrinsics.areEqual(this.selectedFontName, "Default") || Intrinsics.areEqual(this.selectedFontName, "기본") || (font != null && font.regular.length() == 0)) {
                    Typeface typeface = Typeface.DEFAULT;
                    ((TextView) findCachedView(R.id.font_lovercontent)).setTypeface(typeface);
                    ((TextView) findCachedView(R.id.font_lovercontent)).setTextSize(2, this.fontSize * 14);
                    ((TextView) findCachedView(R.id.font_mycontent)).setTypeface(typeface);
                    ((TextView) findCachedView(R.id.font_mycontent)).setTextSize(2, this.fontSize * 14);
                    return;
                }
                if (font == null || font.regular.length() <= 0) {
                    return;
                }
                // The font file is read from the external cache directory when there is one,
                // otherwise from internal cache. If the file is missing or unreadable, the
                // exception falls through to the error snackbar.
                try {
                    String regular = font.regular;
                    File externalCacheDir = getExternalCacheDir();
                    Typeface t = Typeface.createFromFile(new File(externalCacheDir == null ? getCacheDir() : externalCacheDir, regular));
                    ((TextView) findCachedView(R.id.font_lovercontent)).setTypeface(t);
                    ((TextView) findCachedView(R.id.font_lovercontent)).setTextSize(2, this.fontSize * 14);
                    ((TextView) findCachedView(R.id.font_mycontent)).setTypeface(t);
                    ((TextView) findCachedView(R.id.font_mycontent)).setTextSize(2, this.fontSize * 14);
                    return;
                } catch (Exception unused) {
                }
            }
        }
        showErrorSnackbar(R.string.v200_font_error);
    }

    /**
     * Builds a bubble background for a sample message view. The colour comes from i, and a stroke
     * of i2 dp in colour i3 is added only when i2 is positive. Corners are 20 dp, except one 5 dp
     * corner that forms the bubble's tail.
     */
    public final void applyRoundedBackground(int i, int i2, int i3, TextView textView, boolean z) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setColor(i);
        if (i2 > 0) {
            // Stroke width is converted from dp to pixels. For example, 1 dp at density 2.75
            // truncates to 2 px.
            gradientDrawable.setStroke((int) (i2 * getResources().getDisplayMetrics().density), i3);
        }
        float f = 20 * getResources().getDisplayMetrics().density;
        float f2 = 5 * getResources().getDisplayMetrics().density;
        // Overridden by the setCornerRadii call below; the per-corner array is what takes effect.
        gradientDrawable.setCornerRadius(f);
        if (z) {
            // Radii pairs run top-left, top-right, bottom-right, bottom-left, so z makes the
            // top-right corner the small one, and otherwise the top-left corner is small.
            float[] fArr = {f, f, f2, f2, f, f, f, f};
            gradientDrawable.setCornerRadii(fArr);
        } else {
            float[] fArr2 = {f2, f2, f, f, f, f, f, f};
            gradientDrawable.setCornerRadii(fArr2);
        }
        textView.setBackground(gradientDrawable);
    }

    /**
     * Does nothing when the root layout is not found. The snackbar text uses the app's custom
     * typeface when one is loaded.
     */
    public final void showErrorSnackbar(int i) {
        if (((ConstraintLayout) findCachedView(R.id.font_parent)) != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.font_parent);
            if (constraintLayout != null) {
                Snackbar snackbar = a_2.f(constraintLayout, i, constraintLayout, Snackbar.LENGTH_LONG);
                if (App.customTypeface != null) {
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                }
                snackbar.show();
            }
        }
    }

    /**
     * Starts an asynchronous Firestore query for the font list. Results arrive later through
     * FontListLoaded on success or MultiActivityFailureHandler on failure.
     */
    public final void loadFontList() {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // First two letters of the device language
        String language = l_2.j("getDefault().language", 0, 2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        String[] supportedLanguages = LuvdaHelpers.SUPPORTED_LANGUAGES;
        // Only the first two entries of SUPPORTED_LANGUAGES are compared. Any other device
        // language falls back to "en"; for example, a device language not among those two queries
        // the "en" fonts.
        int i = 0;
        while (true) {
            if (i >= 2) {
                language = "en";
                break;
            }
            if (Intrinsics.areEqual(supportedLanguages[i], language)) {
                break;
            }
            i++;
        }
        w9.z query = firestore.a("androidfonts").n(language, "langcode").e("no").c();
        // Captured so that every CustomFont built in the callback records the language the query
        // used.
        final String langCode = language;

        final class FontListLoaded extends Lambda<Object> implements Function1<Object, Object> {
            FontListLoaded() {
                super(1);
            }

            @Override
            public Object invoke(Object result) {
                QuerySnapshot snapshot = (QuerySnapshot) result;
                fontList.clear();
                Iterator iterator = snapshot.e().iterator();
                while (iterator.hasNext()) {
                    DocumentSnapshot document = (DocumentSnapshot) iterator.next();
                    String id = document.getId();
                    Number noValue = document.g("no");
                    if (noValue == null) {
                        noValue = 0L;
                    }
                    long no = noValue.longValue();
                    String displayName = document.getString("displayname");
                    if (displayName == null) {
                        displayName = "";
                    }
                    String regular = document.getString("regular");
                    if (regular == null) {
                        regular = "";
                    }
                    String bold = document.getString("bold");
                    if (bold == null) {
                        bold = "";
                    }
                    String italic = document.getString("italic");
                    if (italic == null) {
                        italic = "";
                    }
                    String boldItalic = document.getString("bolditalic");
                    if (boldItalic == null) {
                        boldItalic = "";
                    }
                    String thumbnail = document.getString("thumbnail");
                    if (thumbnail == null) {
                        thumbnail = "";
                    }
                    Number fontSizeValue = (Number) document.i(Number.class, "fontsize");
                    double fontScale = fontSizeValue != null ? fontSizeValue.doubleValue() : 1.0;
                    CustomFont font = new CustomFont(id, no, langCode, displayName, regular, bold, italic, boldItalic, thumbnail, fontScale);
                    fontList.add(font);
                    // A font is usable only when every one of its style files is already cached
                    if (regular.length() > 0 && LuvdaHelpers.CommonUtils.cacheFileExists(FontActivity.this, regular)) {
                        font.selected = true;
                        if (bold.length() > 0 && !LuvdaHelpers.CommonUtils.cacheFileExists(FontActivity.this, bold)) {
                            font.selected = false;
                        }
                        if (italic.length() > 0 && !LuvdaHelpers.CommonUtils.cacheFileExists(FontActivity.this, italic)) {
                            font.selected = false;
                        }
                        if (boldItalic.length() > 0 && !LuvdaHelpers.CommonUtils.cacheFileExists(FontActivity.this, boldItalic)) {
                            font.selected = false;
                        }
                        continue;
                    }
                    // An entry with no regular file is the system-font entry, so it is always
                    // usable. A font whose regular file is not cached gets no assignment here and
                    // keeps CustomFont's own default.
                    if (regular.length() == 0) {
                        font.selected = true;
                    }
                }
                // Skipped when the layout is no longer found. In that case the adapter is not
                // notified, even though fontList has already changed.
                if (((SwipeRefreshLayout) findCachedView(R.id.font_swipe)) != null) {
                    adapter.notifyDataSetChanged();
                    ((SwipeRefreshLayout) findCachedView(R.id.font_swipe)).setRefreshing(false);
                    updateFontPreview();
                }
                return Unit.INSTANCE;
            }
        }

        // Handlers are attached after the query is built; the success path is the only place
        // fontList is refilled.
        SuccessDispatcher successDispatcher = new SuccessDispatcher(new FontListLoaded(), 21);
        query.h(w9.k_2.a, successDispatcher);
        query.g(new MultiActivityFailureHandler(9, this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.Companion companion = MainActivity.Companion;
        // The theme is set before setContentView so the inflated views pick it up.
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_font);
        View childAt = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup viewGroup = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
        if (viewGroup != null) {
            Typeface typeface = App.customTypeface;
            if (typeface != null) {
                // Applies the app-wide custom typeface to every view under the content root.
                MainActivity.Companion.applyTypeface(companion, viewGroup, typeface);
            }
        }
        setSupportActionBar((Toolbar) findCachedView(R.id.font_toolbar));
        ((Toolbar) findCachedView(R.id.font_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
        ((Toolbar) findCachedView(R.id.font_toolbar)).setNavigationOnClickListener(new ClickDispatcher(23, this));
        try {
            File externalCacheDir = getExternalCacheDir();
            // Makes sure a "fonts" folder exists in the cache directory, preferring external
            // storage. Any failure is ignored, so later reads of font files may fail and show the
            // error snackbar instead.
            File file = new File(externalCacheDir == null ? getCacheDir() : externalCacheDir, "fonts");
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception unused) {
        }
        // The working selection starts from the saved App values and changes only in memory until
        // the user saves.
        this.selectedFontName = App.fontDisplayName;
        this.fontSize = App.fontSize;
        int i = (int) (this.fontSize * 10);
        Slider slider = (Slider) findCachedView(R.id.font_textsize_slider);
        float sliderValue;
        // The slider holds the multiplier times ten, truncated. For example, 1.2 becomes 12 and is
        // kept, while 1.5 becomes 15, falls outside 8 to 13, and shows 10.
        if (8 <= i && i < 14) {
            sliderValue = i;
        } else {
            sliderValue = 10.0f;
        }
        slider.setValue(sliderValue);
        // An empty profile image string falls back to a bundled resource URI.
        if (MainActivity.partnerProfileImage.length() == 0) {
            ((SimpleDraweeView) findCachedView(R.id.font_loverprofile)).setImageURI("res:///2131689478");
        } else {
            ((SimpleDraweeView) findCachedView(R.id.font_loverprofile)).setImageURI(MainActivity.partnerProfileImage);
        }
        if (MainActivity.myProfileImage.length() == 0) {
            ((SimpleDraweeView) findCachedView(R.id.font_myprofile)).setImageURI("res:///2131689478");
        } else {
            ((SimpleDraweeView) findCachedView(R.id.font_myprofile)).setImageURI(MainActivity.myProfileImage);
        }
        boolean nightMode;
        // The masked uiMode comparison sets nightMode, which picks the colours used for the sample
        // views and the refresh spinner.
        if ((getResources().getConfiguration().uiMode & 48) == 32) {
            nightMode = true;
        } else {
            nightMode = false;
        }
        int backgroundColor = d0.a_2.d_2.a(this, R.color.color_background);
        int navColor = MainActivity.Companion.getNavColor(nightMode);
        ((TextView) findCachedView(R.id.font_lovercontent)).setTextColor(navColor);
        TextView textView = (TextView) findCachedView(R.id.font_lovercontent);
        // The partner sample uses the point colour with no stroke and a small top-left corner. The
        // user's sample below uses the background colour, a 1 dp stroke and a small top-right
        // corner.
        applyRoundedBackground(MainActivity.Companion.getPointColor(nightMode), 0, 0, textView, false);
        ((TextView) findCachedView(R.id.font_mycontent)).setTextColor(navColor);
        TextView textView2 = (TextView) findCachedView(R.id.font_mycontent);
        applyRoundedBackground(backgroundColor, 1, navColor, textView2, true);

        final class FontClicked extends Lambda<Object> implements hg.Function1<Object, Object> {
            FontClicked() {
                super(1);
            }

            @Override
            public Object invoke(Object item) {
                CustomFont font = (CustomFont) item;
                // Ignore taps that follow the previous one within a second
                long elapsed = SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime;
                boolean tooSoon;
                if (elapsed < 1000L) {
                    tooSoon = true;
                } else {
                    // The time is recorded only for accepted taps, so a stream of rapid taps is
                    // measured from the last accepted one.
                    LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
                    tooSoon = false;
                }
                if (!tooSoon) {
                    String displayName = font.displayName;
                    selectedFontName = displayName;
                    adapter.selectedName = displayName;
                    adapter.notifyDataSetChanged();
                    // Choosing a font resets the multiplier to that font's own fontsize value,
                    // discarding any earlier slider change. The slider is clamped the same way as
                    // in onCreate.
                    fontSize = (float) font.fontSize;
                    int size = (int) (fontSize * 10);
                    ((Slider) findCachedView(R.id.font_textsize_slider)).setValue(8 <= size && size < 14 ? size : 10.0F);
                    updateFontPreview();
                }
                return Unit.INSTANCE;
            }
        }

        // The adapter and the activity share fontList. selectedName must match selectedFontName so
        // the adapter can highlight the current font.
        this.adapter = new FontAdapter(this, this.fontList, (hg.Function1) new FontClicked());
        FontAdapter fontAdapter = this.adapter;
        fontAdapter.selectedName = this.selectedFontName;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        ((RecyclerView) findCachedView(R.id.font_list)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) findCachedView(R.id.font_list)).setAdapter(this.adapter);
        ((SwipeRefreshLayout) findCachedView(R.id.font_swipe)).setColorSchemeColors(MainActivity.Companion.getNavColor(nightMode));
        ((SwipeRefreshLayout) findCachedView(R.id.font_swipe)).setOnRefreshListener(new o(5, this));
        ((Slider) findCachedView(R.id.font_textsize_slider)).addOnChangeListener(new FontSizeChangeListener(this));
        MainActivity.Companion.refreshCoupleInfo(new FontAdLoader(this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.context_save, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Non-save items go to the default handling; the save item is always reported as consumed.
        e0_2.H(this);
        if (item.getItemId() != R.id.addmenu_save) {
            return super.onOptionsItemSelected(item);
        }
        // Ignore taps that follow the previous one within a second
        long elapsed = SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime;
        int i;
        if (elapsed < 1000L) {
            i = 1;
        } else {
            LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
            i = 0;
        }
        if (i != 0) {
            return true;
        }
        // Looks up the first font whose display name matches the current selection, the same way
        // updateFontPreview does.
        Iterator<CustomFont> it = this.fontList.iterator();
        CustomFont font;
        while (true) {
            if (!it.hasNext()) {
                font = null;
                break;
            }
            font = it.next();
            if (Intrinsics.areEqual(font.displayName, this.selectedFontName)) {
                break;
            }
        }
        // Only a usable font can be saved. Because the default names bypass the list, they save
        // only if a matching entry with that display name is marked selected.
        if (font != null && font.selected) {
            Intent intent;
            // Same font as now: if the size is also unchanged, nothing is written and the screen
            // just closes. Otherwise only the size is stored and applied.
            if (Intrinsics.areEqual(App.fontDisplayName, this.selectedFontName)) {
                if (App.fontSize == this.fontSize) {
                    finish();
                    return true;
                }
                float f = this.fontSize;
                getSharedPreferences(androidx.preference.e.a(this), 0).edit().putFloat("FontSize", f).apply();
                App.fontSize = this.fontSize;
                intent = new Intent(getApplicationContext(), MainActivity.class);
            } else {
                // Each of the five font values is passed to LuvdaHelpers.v under its own key, and
                // the size is saved to the default preferences, before App's static fields are
                // updated.
                LuvdaHelpers.v(this, "FontDisplayName", font.displayName);
                LuvdaHelpers.v(this, "FontName", font.regular);
                LuvdaHelpers.v(this, "FontNameB", font.bold);
                LuvdaHelpers.v(this, "FontNameI", font.italic);
                LuvdaHelpers.v(this, "FontNameBI", font.boldItalic);
                float f2 = this.fontSize;
                getSharedPreferences(androidx.preference.e.a(this), 0).edit().putFloat("FontSize", f2).apply();
                App.fontDisplayName = font.displayName;
                App.fontName = font.regular;
                App.fontSize = this.fontSize;
                if (font.regular.length() > 0) {
                    String regular2 = font.regular;
                    boolean exists = false;
                    // A missing cache file or a failed check leaves exists false, which clears the
                    // custom typeface. If the file exists but Typeface.createFromFile throws,
                    // App.customTypeface keeps its previous value.
                    try {
                        File externalCacheDir = getExternalCacheDir();
                        exists = new File(externalCacheDir == null ? getCacheDir() : externalCacheDir, regular2).exists();
                    } catch (Exception unused) {
                    }
                    if (exists) {
                        try {
                            String regular3 = font.regular;
                            File externalCacheDir2 = getExternalCacheDir();
                            App.customTypeface = Typeface.createFromFile(new File(externalCacheDir2 == null ? getCacheDir() : externalCacheDir2, regular3));
                        } catch (Exception unused2) {
                        }
                    } else {
                        App.customTypeface = null;
                    }
                } else {
                    App.customTypeface = null;
                }
                intent = new Intent(getApplicationContext(), MainActivity.class);
            }
            // MainActivity is restarted with these flags so the new font settings are applied when
            // its views are created again.
            intent.addFlags(67108864);
            intent.addFlags(32768);
            intent.addFlags(268435456);
            startActivity(intent);
            finish();
            return true;
        }
        // The selection is not in the list or its files are not all cached.
        showErrorSnackbar(R.string.v200_font_error);
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Applies the custom typeface to the menu items when one is loaded.
        if (menu != null) {
            Typeface typeface = App.customTypeface;
            if (typeface != null) {
                LuvdaHelpers.CommonUtils.applyMenuFont(menu, typeface);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((SwipeRefreshLayout) findCachedView(R.id.font_swipe)).setRefreshing(true);
        loadFontList();
    }
}
