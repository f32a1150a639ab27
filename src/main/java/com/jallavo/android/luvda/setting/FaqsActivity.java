/*
 * Shows a help-centre list of FAQs fetched from the Firestore collection "faqs", filtered by the
 * device language and by either a "recommended" flag or a chosen category. `onCreate` wires the
 * category buttons, the swipe-to-refresh, the search field and the FAQ list, then calls `loadFaqs`
 * once. `selectCategory` and `loadFaqs` share `selectedCategory`, and the result callbacks refill
 * the shared `faqs` list in place before telling `faqAdapter` to redraw. Tapping an FAQ collapses
 * every other entry and toggles the tapped one. Views are looked up through `findCachedView`, so
 * repeated lookups reuse the same instance.
 */
package com.jallavo.android.luvda.setting;

import app.ui.ActionClickListener2;
import app.ui.ActionClickListener3;
import app.ui.SwitchClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.l_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.ActivityErrorHandler;
import app.callbacks.FailureHandler;
import app.callback3.LuvdaHelpers;
import app.callback3.SuccessForwarder;
import app.click.ClickHandler;
import app.click.ClickHandler2;
import app.model.CallbackForwarder;
import app.model.FaqItem;
import app.ui2.FaqAdapter;
import alarm.MultiCallback;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.firestore.FirebaseFirestore;

import androidx.core.content.ContextCompat;

import base.ActivityRef;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class FaqsActivity extends ActivityRef {
    public static final int INITIAL_INDEX = 0;
    /**
     * Current filter: "recommended" is the start value and the value restored when the active
     * category is tapped again; "account", "contents", "general" and "policies" are the values
     * `highlightCategoryButton` maps to buttons.
     */
    public String selectedCategory = "recommended";
    /**
     * Passed to `faqAdapter` at construction and mutated in place by the load callbacks, which
     * then call `notifyDataSetChanged` rather than handing over a new list.
     */
    public ArrayList<FaqItem> faqs = new ArrayList<>();
    /**
     * Assigned in `onCreate`; every callback that reads it throws an uninitialized-property
     * exception if it is still null.
     */
    public FaqAdapter faqAdapter;

    /**
     * Returns a view by id, checking `cachedViews` first and falling back to `findViewById`; a
     * null result is not stored, so a missing id is looked up again on each call.
     */
    public final View findCachedView(int view) {
        LinkedHashMap cache = this.cachedViews;
        View result = (View) cache.get(view);
        if (result != null)
            return result;

        result = findViewById(view);
        if (result != null)
            cache.put(view, result);

        return result;
    }

    /**
     * Keyed by the boxed view id; entries live for the activity's lifetime and are never removed.
     */
    public LinkedHashMap cachedViews = new LinkedHashMap();

    @Override
    public final void attachBaseContext(Context base) {
        // Copies the base context's configuration and replaces only `fontScale`, so every resource
        // this activity loads uses the app-wide font size instead of the system one.
        Configuration config = new Configuration(base != null && (base.getResources() != null) ? base.getResources().getConfiguration() : null);
        config.fontScale = App.fontSize;
        // The override is applied before `super.attachBaseContext`, so the configuration is in
        // place before the base context is attached.
        this.applyOverrideConfiguration(config);
        super.attachBaseContext(base);
    }

    /**
     * Toggles a category filter and reloads; e.g. with "account" active, tapping account again
     * returns to "recommended", while tapping policies switches to "policies".
     */
    public final void selectCategory(String category, MaterialButton button) {
        // Compared before anything changes, because `highlightCategoryButton` below still needs
        // the old value to find the button to reset.
        boolean isSameCategory = Intrinsics.areEqual(this.selectedCategory, category);
        // Despite its name, this call resets the previously selected button to a transparent
        // background and nav-coloured text, clearing the old highlight.
        this.highlightCategoryButton();
        // Returning to "recommended" leaves no button filled, since the previous one was just
        // reset.
        if (isSameCategory) {
            this.selectedCategory = "recommended";
        } else {
            this.selectedCategory = category;
            // Masks `uiMode` with the night-mode bits (0x30) and checks for the night value
            // (0x20), so the fill colour follows the current light or dark theme.
            boolean isNightMode = (this.getResources().getConfiguration().uiMode & 48) == 32;
            button.setBackgroundColor(MainActivity.Companion.getNavColor(isNightMode));
            int colorOnPrimary = ContextCompat.getColor(this, R.color.color_on_primary);
            button.setTextColor(colorOnPrimary);
        }

        // Reloads in both branches so the list always matches the new `selectedCategory`.
        this.loadFaqs();
    }

    /**
     * Picks the button for the current category and gives it the unselected look: transparent fill
     * and nav-coloured text.
     */
    public final void highlightCategoryButton() {
        int buttonId;
        // The switch matches on the string's hash and then confirms with `equals`. A hash match
        // that fails `equals` falls through the later cases to `default`.
        switch (this.selectedCategory.hashCode()) {
            case -1177318867:
                if (this.selectedCategory.equals("account")) {
                    buttonId = R.id.helpcenter_category_account;
                    break;
                }
            case -567321830:
                if (this.selectedCategory.equals("contents")) {
                    buttonId = R.id.helpcenter_category_nasca;
                    break;
                }
            case -80148248:
                if (this.selectedCategory.equals("general")) {
                    buttonId = R.id.helpcenter_category_general;
                    break;
                }
            case 546894160:
                if (this.selectedCategory.equals("policies")) {
                    buttonId = R.id.helpcenter_category_policies;
                    break;
                }
            // Any unmatched value, including "recommended", resets the general button.
            default:
                buttonId = R.id.helpcenter_category_general;
        }

        ((MaterialButton) this.findCachedView(buttonId)).setBackgroundColor(Color.TRANSPARENT);
        // Same night-mode test as in `selectCategory`, so the text colour matches the nav colour
        // of the active theme.
        boolean isNightMode = (this.getResources().getConfiguration().uiMode & 48) == 32;
        ((MaterialButton) this.findCachedView(buttonId)).setTextColor(MainActivity.Companion.getNavColor(isNightMode));
    }

    /**
     * Starts an asynchronous Firestore query for the current filter and attaches success and
     * failure listeners. The list is replaced only when the success callback runs, so a failed
     * query leaves the previous contents visible.
     */
    public final void loadFaqs() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        String deviceLanguage;
        int index;
        String language;
        Task query;
        OnFailureListener handler;
        if (Intrinsics.areEqual(this.selectedCategory, "recommended")) {
            // first two letters of the device language, "en" when it is not supported
            deviceLanguage = l_2.j("getDefault().language", 0, 2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            language = "en";
            String[] supported = LuvdaHelpers.SUPPORTED_LANGUAGES;
            // Only the first two entries of `SUPPORTED_LANGUAGES` are compared; e.g. a device
            // language found in neither of them keeps "en".
            for (index = 0; index < 2; ++index) {
                if (Intrinsics.areEqual(supported[index], deviceLanguage)) {
                    language = deviceLanguage;
                    break;
                }
            }

            // Passes the chosen language under "langcode" and `TRUE` under "recommended" to the
            // query on the "faqs" collection.
            query = db.collection("faqs")
                    .n(language, "langcode")
                    .n(Boolean.TRUE, "recommended")
                    .c();
            // Success callback for the recommended query; it rebuilds `faqs` from the snapshot and
            // stops the refresh indicator.
            final class FaqRecommended extends Lambda implements hg.Function1 {

                public FaqRecommended() {
                    super(1);
                }

                @Override
                public final Object invoke(Object v1) {
                    QuerySnapshot v = (QuerySnapshot) v1;
                    // Clearing and notifying before the refill empties the visible list first, so
                    // rows for removed items are not drawn from stale data while documents are
                    // converted.
                    FaqsActivity.this.faqs.clear();
                    FaqAdapter adapter = faqAdapter;
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    else
                        Intrinsics.throwUninitializedPropertyAccessException("faqadapter");

                    // Each document becomes one `FaqItem`, in the order the snapshot yields them.
                    for (DocumentSnapshot doc : v) {
                        String id = doc.getId();
                        Intrinsics.checkNotNullExpressionValue(id, "document.id");
                        String title = doc.getString("title");
                        // A missing or non-string field becomes "", so `FaqItem` never receives
                        // null for title, content or category.
                        if (title == null) {
                            title = "";
                        }

                        String content = doc.getString("content");
                        if (content == null) {
                            content = "";
                        }

                        String category = doc.getString("category");
                        if (category == null) {
                            category = "";
                        }

                        ArrayList<FaqItem> list = FaqsActivity.this.faqs;
                        // The item's language is the device language recomputed for every
                        // document, with the same two-entry check and "en" fallback, not a value
                        // read from the document.
                        String docDeviceLanguage = l_2.j("getDefault().language", 0, 2,
                                "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        String docLanguage = "en";
                        String[] supportedLanguages = LuvdaHelpers.SUPPORTED_LANGUAGES;
                        for (int i = 0; i < 2; ++i) {
                            if (Intrinsics.areEqual(supportedLanguages[i], docDeviceLanguage)) {
                                docLanguage = docDeviceLanguage;
                                break;
                            }
                        }

                        list.add(new FaqItem(id, title, content, category, docLanguage));
                    }

                    // A second adapter check after the loop; if it is null here the callback
                    // throws before the refresh indicator is stopped.
                    FaqAdapter current = FaqsActivity.this.faqAdapter;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("faqadapter");
                        return null;
                    }
                    current.notifyDataSetChanged();
                    ((SwipeRefreshLayout) FaqsActivity.this.findCachedView(R.id.helpcenter_swipe)).setRefreshing(false);

                    // A non-null `Unit` result tells the Kotlin caller that the callback completed
                    // normally.
                    return Unit.INSTANCE;
                }
            }

            FaqRecommended onLoaded = new FaqRecommended();
            // Delivered on the main thread, which is required because the callback touches the
            // adapter and views.
            query.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SuccessForwarder(onLoaded, 21));
            // Only stored here; the failure listener is attached once after both branches.
            handler = new ActivityErrorHandler(6, this);
        } else {
            deviceLanguage = l_2.j("getDefault().language", 0, 2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            language = "en";
            String[] supported = LuvdaHelpers.SUPPORTED_LANGUAGES;

            for (index = 0; index < 2; ++index) {
                if (Intrinsics.areEqual(supported[index], deviceLanguage)) {
                    language = deviceLanguage;
                    break;
                }
            }

            // Same as the recommended branch, but the current category is passed under "category"
            // in place of the recommended flag.
            query = db.collection("faqs")
                    .n(language, "langcode")
                    .n(this.selectedCategory, "category")
                    .c();

            // Success callback for a category query; it performs the same rebuild as the
            // recommended callback.
            final class FaqCustomized extends Lambda implements Function1 {

                public FaqCustomized() {
                    super(1);
                }

                @Override
                public final Object invoke(Object v1) {
                    QuerySnapshot v = (QuerySnapshot) v1;
                    FaqsActivity.this.faqs.clear();
                    FaqAdapter adapter = faqAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("faqadapter");
                    }

                    for (DocumentSnapshot doc : v) {
                        String id = doc.getId();
                        Intrinsics.checkNotNullExpressionValue(id, "document.id");
                        String title = doc.getString("title");
                        if (title == null) {
                            title = "";
                        }

                        String content = doc.getString("content");
                        if (content == null) {
                            content = "";
                        }

                        String category = doc.getString("category");
                        if (category == null) {
                            category = "";
                        }

                        ArrayList<FaqItem> list = FaqsActivity.this.faqs;
                        String docDeviceLanguage = l_2.j("getDefault().language", 0, 2,
                                "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        String docLanguage = "en";
                        String[] supportedLanguages = LuvdaHelpers.SUPPORTED_LANGUAGES;
                        for (int i = 0; i < 2; ++i) {
                            if (Intrinsics.areEqual(supportedLanguages[i], docDeviceLanguage)) {
                                docLanguage = docDeviceLanguage;
                                break;
                            }
                        }

                        list.add(new FaqItem(id, title, content, category, docLanguage));
                    }

                    // Both the list redraw and stopping the refresh indicator happen only when the
                    // adapter exists; otherwise the callback throws.
                    FaqAdapter current = FaqsActivity.this.faqAdapter;
                    if (current != null) {
                        current.notifyDataSetChanged();
                        ((SwipeRefreshLayout) FaqsActivity.this.findCachedView(R.id.helpcenter_swipe)).setRefreshing(false);
                        return Unit.INSTANCE;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("faqadapter");
                        return null;
                    }
                }
            }

            FaqCustomized onLoaded = new FaqCustomized();
            query.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CallbackForwarder(onLoaded, 22));
            handler = new FailureHandler(8, this);
        }

        // Attached to whichever query was built above, so both branches get a failure listener.
        query.addOnFailureListener(handler);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set after `super.onCreate` but before `setContentView`, so the inflated
        // layout uses the app's chosen theme.
        super.onCreate(savedInstanceState);
        int style = MainActivity.Companion.getThemeResId();
        this.setTheme(style);
        this.setContentView(R.layout.activity_faqs);
        // Takes the first child of the content frame, which is the inflated root of
        // `activity_faqs`, so the custom typeface can be applied to the whole view tree.
        ViewGroup content = (ViewGroup) this.findViewById(android.R.id.content);
        View child = content.getChildAt(0);
        ViewGroup group;
        if (child instanceof ViewGroup) {
            group = (ViewGroup) child;
        } else {
            group = null;
        }

        // The typeface step is skipped when the root is not a `ViewGroup` or no custom typeface is
        // set, leaving the layout's fonts in place.
        if (group != null) {
            Typeface typeface = App.customTypeface;
            if (typeface != null) {
                MainActivity.Companion.applyTypeface(MainActivity.Companion, group, typeface);
            }
        }

        // The toolbar becomes the action bar, which is what makes `onCreateOptionsMenu` place the
        // petition menu on it.
        this.setSupportActionBar((Toolbar) this.findCachedView(R.id.helpcenter_toolbar));
        ((Toolbar) this.findCachedView(R.id.helpcenter_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
        ((Toolbar) this.findCachedView(R.id.helpcenter_toolbar)).setNavigationOnClickListener(new ClickHandler(24, this));

        ((MaterialButton) this.findCachedView(R.id.helpcenter_category_general)).setOnClickListener(
                new ActionClickListener2(16, this));

        ((MaterialButton) this.findCachedView(R.id.helpcenter_category_account)).setOnClickListener(
                new ClickHandler2(18, this));

        ((MaterialButton) this.findCachedView(R.id.helpcenter_category_nasca)).setOnClickListener(
                new ActionClickListener3(17, this));

        ((MaterialButton) this.findCachedView(R.id.helpcenter_category_policies)).setOnClickListener(
                new SwitchClickListener(11, this));

        // Accordion behaviour for a tapped FAQ: at most one item is left expanded after a tap.
        final class FaqClicked extends Lambda implements Function1 {

            public FaqClicked() {
                super(1);
            }

            @Override
            public final Object invoke(Object v1) {
                FaqItem oFaq = (FaqItem) v1;
                Intrinsics.checkNotNullParameter(oFaq, "oFaq");

                // Items that compare equal to the tapped one are left unchanged; all others are
                // collapsed.
                for (FaqItem faq : FaqsActivity.this.faqs) {
                    if (!Intrinsics.areEqual(faq, oFaq))
                        faq.isExpand = false;
                }

                // Toggling instead of setting lets a second tap on an open item collapse it.
                oFaq.isExpand = !oFaq.isExpand;
                FaqAdapter adapter = faqAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("faqadapter");
                }

                return Unit.INSTANCE;
            }
        }

        // The adapter must exist before `loadFaqs` runs at the end of `onCreate`, because the load
        // callbacks throw if it is null.
        this.faqAdapter = new FaqAdapter(this, this.faqs, new FaqClicked());
        // Orientation 1 is `RecyclerView.VERTICAL`, not reversed, so FAQs stack top to bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        ((RecyclerView) this.findCachedView(R.id.helpcenter_faqlayout)).setLayoutManager(layoutManager);
        RecyclerView faqList = (RecyclerView) this.findCachedView(R.id.helpcenter_faqlayout);
        FaqAdapter adapter = this.faqAdapter;
        // Guard that mirrors the Kotlin non-null check; it cannot trigger here because the adapter
        // was assigned just above.
        if (adapter == null)
            Intrinsics.throwUninitializedPropertyAccessException("faqadapter");
        faqList.setAdapter(adapter);
        ((SwipeRefreshLayout) this.findCachedView(R.id.helpcenter_swipe)).setOnRefreshListener(new MultiCallback(4, this));
        ((TextInputEditText) this.findCachedView(R.id.helpcenter_searchtitle)).addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) { }

            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) { }

            // Filters the adapter with the field's current text after every edit.
            // `android.widget.Filter` runs the filtering off the main thread and publishes the
            // result back on it.
            public void afterTextChanged(Editable s) {
                FaqAdapter adapter = FaqsActivity.this.faqAdapter;
                if (adapter==null)
                    Intrinsics.throwUninitializedPropertyAccessException("faqadapter");

                android.widget.Filter customFilter = adapter.getFilter();
                FaqsActivity activity = FaqsActivity.this;
                customFilter.filter(((TextInputEditText) activity.findCachedView(R.id.helpcenter_searchtitle)).getText());
            }
        });

        // Runs the first query with the default "recommended" filter.
        this.loadFaqs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that contains the petition item.
        getMenuInflater().inflate(R.menu.context_petition, menu);
        // Optional icons are enabled only when the menu is a `MenuBuilder`, so overflow items show
        // their icons; other menu types are left unchanged.
        MenuBuilder builder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
        if (builder != null) {
            builder.setOptionalIconsVisible(true);
        }

        // Returning true makes the menu visible.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        Intrinsics.checkNotNullParameter(item, "item");
        boolean result;

        // The petition item opens `PetitionActivity` and is reported as handled.
        if (item.getItemId() == R.id.helpcenter_petition) {
            Intent intent = new Intent((Context)this, PetitionActivity.class);
            this.startActivity(intent);
            result = true;
        } else {
            // All other items, including the toolbar's own actions, go to the default handling.
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs before each display of the menu, so the icon tint follows the theme active at that
        // moment.
        if (menu != null) {
            int i = 0;

            for(int size = menu.size(); i < size; ++i) {
                MenuItem item = menu.getItem(i);
                Drawable icon = item.getIcon();
                if (icon != null) {
                    // Same night-mode test as elsewhere, so icons use the same nav colour as the
                    // category buttons.
                    boolean isNightMode = (getResources().getConfiguration().uiMode & 48) == 32;
                    int color = MainActivity.Companion.getNavColor(isNightMode);
                    PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                    // `SRC_IN` keeps the icon's shape and alpha but paints it solid in the nav
                    // colour.
                    icon.setColorFilter(new PorterDuffColorFilter(color, mode));
                    item.setIcon(icon);
                }
            }
        }

        // The tinting does not change the visibility decision, which is left to the superclass.
        return super.onPrepareOptionsMenu(menu);
    }
}
