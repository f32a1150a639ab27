/*
 * Lets the user compose a kudos message in a chat: text typed in the title field is mirrored onto
 * a preview, a background is picked from a horizontal list, and the send menu item writes a chat
 * entry map. The list holds eight built-in drawable backgrounds plus extra SVG backgrounds taken
 * from MainActivity's pending products. The selection callback, onCreate and the send handler
 * share selectedBackground, while sending ties the send handler to onPrepareOptionsMenu. onCreate
 * must build the adapter before any callback or updateBackground call reads it.
 */
package com.jallavo.android.luvda.main.chatting;

import app.callbacks.AddKudosAdCallback;
import app.callbacks.KudosBackgroundAdapter;
import app.callbacks.KudosCreatedHandler;
import app.callback.ActivityErrorHandler;
import app.callback3.LuvdaHelpers;
import app.callback3.SuccessForwarder;
import app.model.Product;
import app.model.Product2;
import app.ui.ClickHandler3;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.caverock.androidsvg.SVGImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AddKudosActivity extends AppCompatActivity {

    /**
     * Created in onCreate; the selection callback and onCreate both write its selected field and
     * then redraw the whole list.
     */
    public KudosBackgroundAdapter adapter;

    public d8.a_2 interstitialAd;
    /**
     * Set to true when a send starts, so repeated taps return early and onPrepareOptionsMenu hides
     * the send item.
     */
    public boolean sending;

    /**
     * Holds either one of kudosNames or the name of an extra SVG background; while it is empty,
     * updateBackground changes nothing.
     */
    public String selectedBackground = "";

    /**
     * Maps view ids to views already found; filled lazily by findCachedView.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();


    /**
     * Index i of this list picks entry i of both image lists below, so all three must keep the
     * same length and order; index 0 is the only background usable without pro status.
     */
    public static final List<String> kudosNames = CollectionsKt.listOf(new String[]{"Kudos_01", "Kudos_02", "Kudos_03", "Kudos_04", "Kudos_05", "Kudos_06", "Kudos_07", "Kudos_08"});

    public static final List<Integer> kudosImagesEn = CollectionsKt.listOf(Integer.valueOf(R.drawable.ic_kudos_01_en), Integer.valueOf(R.drawable.ic_kudos_02_en), Integer.valueOf(R.drawable.ic_kudos_03_en), Integer.valueOf(R.drawable.ic_kudos_04_en), Integer.valueOf(R.drawable.ic_kudos_05_en), Integer.valueOf(R.drawable.ic_kudos_06_en), Integer.valueOf(R.drawable.ic_kudos_07_en), Integer.valueOf(R.drawable.ic_kudos_08_en));

    public static final List<Integer> kudosImagesKo = CollectionsKt.listOf(Integer.valueOf(R.drawable.ic_kudos_01), Integer.valueOf(R.drawable.ic_kudos_02), Integer.valueOf(R.drawable.ic_kudos_03), Integer.valueOf(R.drawable.ic_kudos_04), Integer.valueOf(R.drawable.ic_kudos_05), Integer.valueOf(R.drawable.ic_kudos_06), Integer.valueOf(R.drawable.ic_kudos_07), Integer.valueOf(R.drawable.ic_kudos_08));

    public AddKudosActivity() {
        super();
    }

    /**
     * Checks the cache first and falls back to findViewById, storing only non-null results, so a
     * missing id is searched again on every call and yields null.
     */
    public final View findCachedView(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        Integer numValueOf = Integer.valueOf(i);
        View viewFindViewById = (View) linkedHashMap.get(numValueOf);
        if (viewFindViewById == null && (viewFindViewById = findViewById(i)) != null) {
            linkedHashMap.put(numValueOf, viewFindViewById);
        }
        return viewFindViewById;
    }

    /**
     * Does nothing if the parent layout is absent; otherwise shows a long snackbar and applies the
     * custom typeface to its text when one is set.
     */
    public final void showSnackbar(int i) {
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.addkudos_parent);
        if (constraintLayout != null) {
            Snackbar snackbarMake = androidx.appcompat.widget.a_2.f(constraintLayout, i, constraintLayout, Snackbar.LENGTH_LONG);
            if (App.customTypeface != null) {
                ((TextView) snackbarMake.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
            }
            snackbarMake.show();
        }
    }

    /**
     * Copies the base configuration, or starts from a default one when base or its resources are
     * null, and overrides fontScale with App.fontSize before super runs, so resources from this
     * context use the app's font size.
     */
    @Override
    public final void attachBaseContext(Context base) {
        Resources resources;
        Configuration configuration = new Configuration(base != null && (resources = base.getResources()) != null ? resources.getConfiguration() : null);
        configuration.fontScale = App.fontSize;
        applyOverrideConfiguration(configuration);
        super.attachBaseContext(base);
    }

    /**
     * Built-in names show a drawable and maybe a lock; any other name shows an SVG. Example:
     * "Kudos_03" has index 2, so ic_kudos_03 or ic_kudos_03_en is shown, and for a non-pro user
     * the lock appears because 2 is at least 1.
     */
    public final void updateBackground() {
        if (this.selectedBackground.length() > 0) {
            int iIndexOf = kudosNames.indexOf(this.selectedBackground);
            if (iIndexOf >= 0) {
                ((ImageView) findCachedView(R.id.addkudos_background)).setVisibility(View.VISIBLE);
                ((SVGImageView) findCachedView(R.id.addkudos_background_svg)).setVisibility(View.GONE);
                // Takes the first two letters of the device language, for example "ko"; if neither
                // of the first two entries of SUPPORTED_LANGUAGES matches, the code becomes "en",
                // so "fr" gets the English images.
                String language = Locale.getDefault().getLanguage();
                String languageCode = language.substring(0, 2);
                String[] supportedLanguages = LuvdaHelpers.SUPPORTED_LANGUAGES;
                // Fall back to English when the device language is not supported
                int i = 0;
                while (true) {
                    if (i >= 2) {
                        languageCode = "en";
                        break;
                    }
                    if (Intrinsics.areEqual(supportedLanguages[i], languageCode)) {
                        break;
                    }
                    i++;
                }
                // Only "ko" picks the Korean images; every other code uses the English set.
                if (Intrinsics.areEqual(languageCode, "ko")) {
                    ((ImageView) findCachedView(R.id.addkudos_background)).setImageResource(kudosImagesKo.get(iIndexOf).intValue());
                } else {
                    ((ImageView) findCachedView(R.id.addkudos_background)).setImageResource(kudosImagesEn.get(iIndexOf).intValue());
                }
                MainActivity.Companion mainHelper = MainActivity.Companion;
                // Only the first built-in background is free for non-pro users
                if (!MainActivity.Companion.isProUser() && iIndexOf >= 1) {
                    ((ImageView) findCachedView(R.id.addkudos_lockimage)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) findCachedView(R.id.addkudos_lockimage)).setVisibility(View.INVISIBLE);
                }
                // Returning here keeps the SVG branch below from running for built-in names.
                return;
            }
            ((ImageView) findCachedView(R.id.addkudos_background)).setVisibility(View.GONE);
            ((SVGImageView) findCachedView(R.id.addkudos_background_svg)).setVisibility(View.VISIBLE);
            ((ImageView) findCachedView(R.id.addkudos_lockimage)).setVisibility(View.INVISIBLE);
            // A background already in the local cache is loaded at once without downloading.
            if (LuvdaHelpers.CommonUtils.cacheFileExists(this, this.selectedBackground)) {
                LuvdaHelpers.CommonUtils.loadSvgIntoView(this, this.selectedBackground, (SVGImageView) findCachedView(R.id.addkudos_background_svg));
            } else {
                // Download the background first, then show it once it is available
                LuvdaHelpers.CommonUtils.downloadFromStorage(yd.c_2.c(MainActivity.Companion.getBucketId()), this, this.selectedBackground, new hg.Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        // The load runs only for a positive number and while the SVG view still
                        // exists; it reads selectedBackground when the callback runs, not the name
                        // that was requested.
                        if (((Number) obj).intValue() > 0
                                && (SVGImageView) AddKudosActivity.this.findCachedView(R.id.addkudos_background_svg) != null) {
                            AddKudosActivity addKudosActivity = AddKudosActivity.this;
                            String background = addKudosActivity.selectedBackground;
                            SVGImageView svgImageView = (SVGImageView) addKudosActivity.findCachedView(R.id.addkudos_background_svg);
                            LuvdaHelpers.CommonUtils.loadSvgIntoView(addKudosActivity, background, svgImageView);
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set after super.onCreate but before setContentView, so the inflated layout
        // uses it.
        super.onCreate(savedInstanceState);
        MainActivity.Companion mainHelper = MainActivity.Companion;
        setTheme(MainActivity.Companion.getThemeResId());
        setContentView(R.layout.activity_addkudos);
        // The custom typeface is applied to the layout's root only when that root is a ViewGroup
        // and a typeface is set.
        View childAt = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup viewGroup = childAt instanceof ViewGroup ? (ViewGroup) childAt : null;
        if (viewGroup != null) {
            Typeface customTypeface = App.customTypeface;
            if (customTypeface != null) {
                MainActivity.Companion.applyTypeface(mainHelper, viewGroup, customTypeface);
            }
        }
        setSupportActionBar((Toolbar) findCachedView(R.id.addkudos_toolbar));
        ((Toolbar) findCachedView(R.id.addkudos_toolbar)).setNavigationIcon(R.drawable.ic_arrow_back);
        ((Toolbar) findCachedView(R.id.addkudos_toolbar)).setNavigationOnClickListener(new ClickHandler3(2, this));
        // Collects extra backgrounds: products of type 5 from pendingItems, each matched by id
        // against pendingAlarms, adding the first data entry of the match. Example: two type-5
        // products, where only one has a match, with data ["X","Y"], give the list ["X"]; products
        // without a match or with empty data add nothing.
        ArrayList arrayList = new ArrayList();
        ArrayList<Product> products = MainActivity.pendingItems;
        ArrayList arrayList2 = new ArrayList();
        Iterator<Product> it = products.iterator();
        while (it.hasNext()) {
            Product next = it.next();
            if (next.type == 5L) {
                arrayList2.add(next);
            }
        }
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            Product product = (Product) it2.next();
            Iterator<Product2> it3 = MainActivity.pendingAlarms.iterator();
            Product2 product2;
            while (true) {
                if (!it3.hasNext()) {
                    product2 = null;
                    break;
                }
                product2 = it3.next();
                if (Intrinsics.areEqual(product2.id, product.id)) {
                    break;
                }
            }
            if (product2 != null && !product2.data.isEmpty()) {
                arrayList.add(product2.data.get(0));
            }
        }
        List<String> list = kudosNames;
        // Same language fallback as updateBackground, here choosing which image list the adapter
        // shows.
        String languageCode = androidx.appcompat.widget.l_2.j("getDefault().language", 0, 2,
                "this as java.lang.String\u2026ing(startIndex, endIndex)");
        String[] supportedLanguages = LuvdaHelpers.SUPPORTED_LANGUAGES;
        // Fall back to English when the device language is not supported
        int i = 0;
        while (true) {
            if (i >= 2) {
                languageCode = "en";
                break;
            }
            if (Intrinsics.areEqual(supportedLanguages[i], languageCode)) {
                break;
            }
            i++;
        }
        List<Integer> list2 = Intrinsics.areEqual(languageCode, "ko") ? kudosImagesKo : kudosImagesEn;
        // The callback receives a background name, stores it in both the activity and the adapter,
        // redraws the list and refreshes the preview.
        this.adapter = new KudosBackgroundAdapter(this, arrayList, list, list2, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                String background = (String) obj;
                AddKudosActivity addKudosActivity = AddKudosActivity.this;
                addKudosActivity.selectedBackground = background;
                KudosBackgroundAdapter kudosBackgroundAdapter = addKudosActivity.adapter;
                kudosBackgroundAdapter.selected = background;
                RecyclerView.Adapter adapter = AddKudosActivity.this.adapter;
                adapter.notifyDataSetChanged();
                AddKudosActivity.this.updateBackground();
                return Unit.INSTANCE;
            }
        });
        ((RecyclerView) findCachedView(R.id.addkudos_backgroundlist)).setLayoutManager(new LinearLayoutManager(this, 0, false));
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.addkudos_backgroundlist);
        KudosBackgroundAdapter kudosBackgroundAdapter = this.adapter;
        recyclerView.setAdapter(kudosBackgroundAdapter);
        MainActivity.Companion mainHelper2 = MainActivity.Companion;
        // Once couple info is refreshed, non-pro users see the info message and an ad request is
        // made with AddKudosAdCallback; pro users have the message hidden.
        MainActivity.Companion.refreshCoupleInfo(new Function0() {
            @Override
            public final Object invoke() {
                MainActivity.Companion mainHelper3 = MainActivity.Companion;
                if (!MainActivity.Companion.isProUser()) {
                    ((TextView) AddKudosActivity.this.findCachedView(R.id.addkudos_infomsg)).setVisibility(View.VISIBLE);
                    AddKudosActivity addKudosActivity = AddKudosActivity.this;
                    AdRequest.Builder builder = new AdRequest.Builder();
                    d8.a_2.b(addKudosActivity, "ca-app-pub-0000000000000000/0000000000", new AdRequest(builder), new AddKudosAdCallback(addKudosActivity));
                } else {
                    ((TextView) AddKudosActivity.this.findCachedView(R.id.addkudos_infomsg)).setVisibility(View.INVISIBLE);
                }
                return Unit.INSTANCE;
            }
        });
        ((TextInputEditText) findCachedView(R.id.addkudos_titletextfield)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text;
                if (editable == null || (text = editable.toString()) == null) {
                    text = "";
                }
                ((TextView) AddKudosActivity.this.findCachedView(R.id.addkudos_message)).setText(text);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        // The first built-in name starts selected because it is never locked; the adapter's
        // unlocked flag reflects pro status only at creation time.
        this.selectedBackground = list.get(0);
        KudosBackgroundAdapter kudosBackgroundAdapter2 = this.adapter;
        String str = list.get(0);
        kudosBackgroundAdapter2.selected = str;
        KudosBackgroundAdapter kudosBackgroundAdapter3 = this.adapter;
        kudosBackgroundAdapter3.unlocked = MainActivity.Companion.isProUser();
        KudosBackgroundAdapter kudosBackgroundAdapter4 = this.adapter;
        kudosBackgroundAdapter4.notifyDataSetChanged();
        // Called last, after the selection is set, so the preview matches the highlighted list
        // item.
        updateBackground();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu holding the send item that onPrepareOptionsMenu hides during a send.
        getMenuInflater().inflate(R.menu.context_send, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        androidx.biometric.e0_2.H(this);
        int itemId = item.getItemId();
        // Empty text shows the write error; a built-in background at index 1 or more for a non-pro
        // user shows the create error. Extra backgrounds give index -1 and pass this check.
        if (itemId == R.id.addmenu_semd) {
            Editable text = ((TextInputEditText) findCachedView(R.id.addkudos_titletextfield)).getText();
            String content;
            if (text == null || (content = text.toString()) == null) {
                content = "";
            }
            if (!content.isEmpty()) {
                int iIndexOf = kudosNames.indexOf(this.selectedBackground);
                MainActivity.Companion mainHelper = MainActivity.Companion;
                if (!MainActivity.Companion.isProUser() && iIndexOf >= 1) {
                    showSnackbar(R.string.kudos_create_errmsg);
                } else {
                    // A send already in progress swallows the tap but still reports it as handled.
                    if (this.sending) {
                        return true;
                    }
                    this.sending = true;
                    // Invalidating the menu makes onPrepareOptionsMenu run again and hide the send
                    // item.
                    invalidateOptionsMenu();
                    FirebaseFirestore firestore = FirebaseFirestore.b();
                    // The entry has five fields: type 6, the text, the user id, the date and,
                    // under etc1, the background name.
                    Pair[] pairArr = new Pair[5];
                    pairArr[0] = new Pair("type", 6L);
                    pairArr[1] = new Pair("content", content);
                    String userId = MainActivity.Companion.getUserId();
                    pairArr[2] = new Pair("muserid", userId);
                    // A nonzero timeOffset shifts the current time; an offset of 5000 gives a date
                    // 5 seconds ahead of the device clock.
                    if (LuvdaHelpers.timeOffset != 0L) {
                        Date date = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                        pairArr[3] = new Pair("mdate", date);
                    } else {
                        Date date2 = new Date();
                        pairArr[3] = new Pair("mdate", date2);
                    }
                    String str = this.selectedBackground;
                    pairArr[4] = new Pair("etc1", str);
                    HashMap mapR = MapsKt.hashMapOf(pairArr);
                    // The map is passed along a chain that starts at "couples" with the couple id
                    // and "chattings"; the returned Task gets the handlers below.
                    Task task = firestore.a("couples").r(MainActivity.Companion.getCoupleId()).c("chattings").q(mapR);
                    // Success goes to KudosCreatedHandler through SuccessForwarder, failure to
                    // ActivityErrorHandler, both bound to this activity.
                    task.addOnSuccessListener(new SuccessForwarder(new KudosCreatedHandler(this), 7)).addOnFailureListener(new ActivityErrorHandler(1, this));
                }
            } else {
                showSnackbar(R.string.v140_kudos_writeerror);
            }
            // The send item is always reported as handled, whatever the outcome; other items go to
            // the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Applies the custom font to the menu items when both a menu and a typeface are present.
        if (menu != null) {
            Typeface customTypeface = App.customTypeface;
            if (customTypeface != null) {
                LuvdaHelpers.CommonUtils.applyMenuFont(menu, customTypeface);
            }
        }
        MenuItem menuItemFindItem = menu != null ? menu.findItem(R.id.addmenu_semd) : null;
        if (menuItemFindItem != null) {
            // Hides the send item while sending is true, so a second send cannot start from the
            // menu.
            menuItemFindItem.setVisible(!this.sending);
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
