/*
 * Runs the market screen for the signed-in couple, leaving at once if the user or couple id is
 * empty. onCreate wires the toolbar and menu cards to click handlers, shows the couple's "alcount"
 * and today's remaining free ads, then starts two Firestore reads. The couple document read chains
 * into a reload of today's "adhistory" record and an "appinfo" query that goes to
 * MarketChallengeHandler; the "bundleproduct" query goes to ProductListHandler. Bundles live in
 * the static bundles list shown by a ViewPager2, and tapping one opens a detail screen or, for a
 * bundle with no products, the challenge screen built from the challenge fields. The ad limit and
 * MainActivity.alarmCount are static, and onResume redraws both labels from them.
 */
package com.jallavo.android.luvda.market;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import ads.AdHistoryCache;
import adunits.LoadedAd;
import kotlin.Unit;
import kotlin.Pair;
import app.callback.ListenerForwarder;
import hg.Function1;
import kotlin.collections.MapsKt;
import app.model.CallbackForwarder;
import app.model.MarketItem;
import app.model.ResultForwarder;
import app.market.callback.AdCounterHandler;
import app.market.callback.BundleImageAdapter;
import app.market.callback.ProductListHandler;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;
import com.google.android.gms.tasks.Task;
import app.ui.ClickHandler3;
import app.ui.ActionClickListener2;
import app.ui.ActionClickListener3;
import app.ui.ClickDispatcher;
import app.ui.SuccessListener;
import app.ui.ClickHandler;
import app.ui.ActionClickListener;
import app.callback3.LuvdaHelpers;
import app.callback3.LuvdaHelpers.CommonUtils;
import app.callback3.SuccessCallback;
import app.callback3.SuccessForwarder;
import app.click.ClickHandler2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

public final class MarketActivity extends f.d_2 {

    /**
     * Static, so the list outlives any one activity instance; the adapter built in onCreate gets
     * this same list object, and the selection callback searches it by id.
     */
    public static ArrayList<MarketItem> bundles = new ArrayList<MarketItem>();
    public BundleImageAdapter bundleAdapter;
    /**
     * Static count that the labels subtract from 10 to show the free ads left, clamped at zero:
     * adLimit 7 shows 3, and the default 10 or anything larger shows 0.
     */
    public static long adLimit = 10L;
    /**
     * An empty id means no challenge is set; the bundle callback then opens nothing for a bundle
     * without products.
     */
    public String challengeId = "";
    public String challengeTitle = "";
    /**
     * Sent with the other challenge fields as the "bean" extra when ChallengeActivity is started.
     */
    public long challengeBean = 20L;
    public String challengeDesc1 = "";
    public String challengeDesc2 = "";
    public String challengeDesc3 = "";
    /**
     * Cleared together with adRecordB at the start of refreshAdHistory, so both stay null until a
     * later step sets them.
     */
    public k8.a_2 adRecordA;
    public d8.a_2 adRecordB;
    /**
     * Keyed by view id; only lookups that find a view are stored, so a missing id is searched
     * again on each call.
     */
    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public final void attachBaseContext(Context context) {
        Resources resources;
        Configuration baseConfiguration;
        if (context != null && (resources = context.getResources()) != null) {
            baseConfiguration = resources.getConfiguration();
        } else {
            baseConfiguration = null;
        }

        // The copy keeps every other setting of the base configuration and changes only fontScale,
        // so text in this activity scales by App.fontSize whatever the system font scale is.
        Configuration configuration = new Configuration(baseConfiguration);
        configuration.fontScale = App.fontSize;
        this.applyOverrideConfiguration(configuration);
        super.attachBaseContext(context);
    }


    // Drops the loaded ad state and reloads today's ad history record.
    public static final void refreshAdHistory(MarketActivity activity) {
        // Clearing before the read starts means code that runs before AdCounterHandler gets the
        // snapshot sees no ad record.
        activity.adRecordA = null;
        activity.adRecordB = null;
        FirebaseFirestore db = FirebaseFirestore.b();
        // The same day key is computed in incrementAdCounts, so both methods use the document
        // named after today's key, one document per day.
        long currentDay = CommonUtils.Companion.dateToDayKey(CommonUtils.Companion.currentDate(), false);
        Task adCountSnapshot = android.support.v4.media.a_2.h(db.a("couples"), "adhistory")
                .document(String.valueOf(currentDay))
                .e();
        AdCounterHandler handler = new AdCounterHandler(activity);
        // The snapshot for today's document goes to an AdCounterHandler bound to this activity.
        adCountSnapshot.addOnSuccessListener(new ListenerForwarder(handler, 14));
    }

    // Increments today's ad count, then the couple's "alcount".
    public final void incrementAdCounts() {
        FirebaseFirestore db = FirebaseFirestore.b();
        long currentDay = CommonUtils.Companion.dateToDayKey(CommonUtils.Companion.currentDate(), false);

        // Builds the one-entry map {"count": +1}; with SetOptions.merge() the other fields stay as
        // they are, and FieldValue.increment adds on the server, so a missing field or document
        // starts from 0 and ends at 1.
        Pair[] entries = new Pair[1];
        FieldValue.NumericIncrementFieldValue increment = FieldValue.increment(1L);
        entries[0] = new Pair<>("count", increment);
        HashMap adIncrement = MapsKt.hashMapOf(entries);
        Task adRecordTask = android.support.v4.media.a_2.h(db.a("couples"), "adhistory")
                .document(String.valueOf(currentDay))
                .h(adIncrement, SetOptions.merge());

        // Runs only after the daily write succeeds; if that write fails, "alcount" is not
        // incremented and AlHistorySaver is never created.
        Function1 onSuccess = new Function1() {
            @Override
            public Object invoke(Object result) {
                com.google.firebase.firestore.a_2 coupleDocument = db.a("couples")
                        .document(MainActivity.Companion.getCoupleId());
                Pair[] coupleEntries = new Pair[1];
                FieldValue.NumericIncrementFieldValue coupleIncrement = FieldValue.increment(1L);
                coupleEntries[0] = new Pair<>("alcount", coupleIncrement);
                // Same merge-and-increment pattern as the daily count, applied to the couple's own
                // document.
                Task coupleTask = coupleDocument.h(MapsKt.hashMapOf(coupleEntries), SetOptions.merge());
                AlHistorySaver saver = new AlHistorySaver(MarketActivity.this, db);
                // AlHistorySaver gets this activity and the Firestore instance and runs once the
                // "alcount" write succeeds.
                coupleTask.addOnSuccessListener(new ResultForwarder(saver, 17));
                return Unit.INSTANCE;
            }
        };
        adRecordTask.addOnSuccessListener(new CallbackForwarder(onSuccess, 20));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.Companion helper = MainActivity.Companion;
        // Set after super.onCreate but before setContentView, so the layout inflates with the
        // theme MainActivity chooses.
        this.setTheme(MainActivity.Companion.getThemeResId());
        this.setContentView(R.layout.activity_market);
        // The first child of the content frame is the layout's root; the custom typeface is
        // applied only when that root is a ViewGroup and App.customTypeface is set.
        View content = ((ViewGroup)this.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup root;
        if (content instanceof ViewGroup) {
            root = (ViewGroup)content;
        } else {
            root = null;
        }

        if (root != null) {
            Typeface customTypeface = App.customTypeface;
            if (customTypeface != null) {
                MainActivity.Companion.applyTypeface(helper, root, customTypeface);
            }
        }

        this.setSupportActionBar((Toolbar)this.findCachedView(R.id.market_toolbar));
        ((Toolbar)this.findCachedView(R.id.market_toolbar)).setNavigationIcon(R.drawable.ic_button_close2);
        ((Toolbar)this.findCachedView(R.id.market_toolbar)).setNavigationOnClickListener(new ClickDispatcher(14, this));
        ((MaterialButton)this.findCachedView(R.id.market_charge_button)).setOnClickListener(new ClickHandler3(12, this));
        ((MaterialCardView)this.findCachedView(R.id.market_today_parent)).setOnClickListener(new ClickHandler(8, this));
        ((MaterialButton)this.findCachedView(R.id.market_todayfree_button)).setOnClickListener(new ActionClickListener(10, this));
        ((MaterialCardView)this.findCachedView(R.id.market_menu_template)).setOnClickListener(new app.click.ClickDispatcher(20, this));
        ((MaterialCardView)this.findCachedView(R.id.market_menu_sticker)).setOnClickListener(new app.click.ClickHandler(20, this));
        ((MaterialCardView)this.findCachedView(R.id.market_menu_emoticon)).setOnClickListener(new ActionClickListener2(12, this));
        ((MaterialCardView)this.findCachedView(R.id.market_menu_letter)).setOnClickListener(new ClickHandler2(16, this));
        ((MaterialCardView)this.findCachedView(R.id.market_menu_kudos)).setOnClickListener(new ActionClickListener3(14, this));
        // Both ids are needed to address Firestore documents; when either is empty the activity
        // finishes and no labels are filled and no reads start, though the click listeners above
        // are already attached.
        if (!(MainActivity.Companion.getUserId().length() > 0) ||
            !(MainActivity.Companion.getCoupleId().length() > 0)) {
            this.finish();
        } else {

            TextView beenLabel = (TextView)this.findCachedView(R.id.market_been_label);
            String beenFormat = this.getString(R.string.v300_market_been);
            // Fills the label with the alarmCount cached from earlier loads; the couple document
            // read below replaces it with the stored value.
            androidx.appcompat.widget.l_2.m(new Object[]{MainActivity.alarmCount}, 1, beenFormat, "format(this, *args)", beenLabel);
            String adText;
            TextView adLabel;
            String adFormat;
            // Remaining free ads for today, never below zero.
            if (10L - adLimit > 0L) {
                adFormat = this.getString(R.string.v300_market_adbeen);
                // With adLimit 4 this formats 10 - 4 = 6 into the label.
                adText = String.format(adFormat, Arrays.copyOf(new Object[]{Long.valueOf(10L - adLimit)}, 1));
                adLabel = (TextView)this.findCachedView(R.id.market_ad_label);
                adLabel.setText((CharSequence)adText);
            } else {
                adFormat = this.getString(R.string.v300_market_adbeen);
                adText = String.format(adFormat, Arrays.copyOf(new Object[]{Integer.valueOf(0)}, 1));
                adLabel = (TextView)this.findCachedView(R.id.market_ad_label);
                adLabel.setText((CharSequence)adText);
            }

            ((ConstraintLayout)this.findCachedView(R.id.market_progressparent)).setVisibility(View.VISIBLE);
            // The progress layout is made visible here; hiding it is left to the callbacks.
            FirebaseFirestore firestore = FirebaseFirestore.b();
            Task coupleLoadTask = firestore.a("couples")
                    .document(MainActivity.Companion.getCoupleId())
                    .e();

            // Runs after the couple document loads: updates alarmCount, redraws the label and
            // reloads ad history, then queries "appinfo".
            Function1 onSuccess = new Function1() {
                @Override
                public Object invoke(Object result) {
                    DocumentSnapshot snapshot = (DocumentSnapshot)result;
                    // If the document is missing, alarmCount keeps its previous value rather than
                    // being reset.
                    if (snapshot.exists()) {
                        Long count = snapshot.getLong("alcount");
                        // A document without "alcount" counts as 0.
                        MainActivity.alarmCount = count == null ? 0L : count.longValue();
                    }

                    // refreshAdHistory runs only when the label view is found; the "appinfo" query
                    // below runs either way.
                    if ((TextView)MarketActivity.this.findCachedView(R.id.market_been_label) != null) {
                        TextView label = (TextView)MarketActivity.this.findCachedView(R.id.market_been_label);
                        String format = MarketActivity.this.getString(R.string.v300_market_been);
                        androidx.appcompat.widget.l_2.m(new Object[]{MainActivity.alarmCount}, 1, format,
                                "format(this, *args)", label);
                        MarketActivity.refreshAdHistory(MarketActivity.this);
                    }

                    // Firestore sorts ascending by default, so limit(1) returns the document with
                    // the earliest "mdate", or an empty result if the collection is empty.
                    Task task = firestore.a("appinfo")
                            .orderBy("mdate")
                            .limit(1L)
                            .get();
                    MarketChallengeHandler challengeHandler = new MarketChallengeHandler(MarketActivity.this);
                    task.addOnSuccessListener(new SuccessListener(16, challengeHandler));
                    return Unit.INSTANCE;
                }
            };
            coupleLoadTask.addOnSuccessListener(new SuccessCallback(onSuccess, 23));
            // Gets the id of the tapped bundle and takes the first bundle in the static list whose
            // id equals it; an unknown id leaves bundle null and nothing opens.
            Function1 onBundleSelected = new Function1() {
                @Override
                public Object invoke(Object result) {
                    String bundleId = (String)result;
                    MarketItem bundle = null;
                    for (MarketItem item : MarketActivity.bundles) {
                        if (Objects.equals(item.id, bundleId)) {
                            bundle = item;
                            break;
                        }
                    }
                    if (bundle != null) {
                        // A bundle with products opens MarketDetailActivity with type 0; one with
                        // no products opens ChallengeActivity only if a challenge id has been set,
                        // and otherwise the tap does nothing.
                        if (!bundle.products.isEmpty()) {
                            Intent detailIntent = new Intent((Context)MarketActivity.this, MarketDetailActivity.class);
                            detailIntent.putExtra("type", 0);
                            detailIntent.putExtra("bundleid", bundle.id);
                            MarketActivity.this.startActivity(detailIntent);
                        } else if (challengeId.length() > 0) {
                            Intent challengeIntent = new Intent((Context)MarketActivity.this, ChallengeActivity.class);
                            challengeIntent.putExtra("id", challengeId);
                            challengeIntent.putExtra("title", challengeTitle);
                            challengeIntent.putExtra("bean", challengeBean);
                            challengeIntent.putExtra("desc1", challengeDesc1);
                            challengeIntent.putExtra("desc2", challengeDesc2);
                            challengeIntent.putExtra("desc3", challengeDesc3);
                            MarketActivity.this.startActivity(challengeIntent);
                        }
                    }
                    return Unit.INSTANCE;
                }
            };
            // The adapter shares the static bundles list and calls onBundleSelected for taps.
            this.bundleAdapter = new BundleImageAdapter(this, bundles, onBundleSelected);
            ViewPager2 bundlePager = (ViewPager2)this.findCachedView(R.id.market_bundle_viewpager);
            BundleImageAdapter adapter = this.bundleAdapter;
            bundlePager.setAdapter(adapter);
            (new com.google.android.material.tabs.d_2((TabLayout)this.findCachedView(R.id.market_bundle_tablayout),
                    (ViewPager2)this.findCachedView(R.id.market_bundle_viewpager), (tab, position) -> { })).a();
            // Reads every "bundleproduct" document sorted by "mdate" and passes the result to a
            // ProductListHandler bound to this activity.
            Task bundleProductsTask = FirebaseFirestore.b().a("bundleproduct")
                    .orderBy("mdate")
                    .get();
            ProductListHandler productListHandler = new ProductListHandler(this);
            bundleProductsTask.addOnSuccessListener(new SuccessForwarder(productListHandler, 18));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.context_market, menu);
        // Returning true shows the inflated market menu.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        androidx.biometric.e0_2.H(this);
        int id = item.getItemId();
        if (id == R.id.market_receipt) {
            // Ignores taps that come within a second of the last one.
            boolean fastClick;
            // LuvdaHelpers.lastClickTime is static and shared, so any tap recorded there counts: a
            // tap 400 ms after the last one is dropped without moving the timestamp, while one
            // after 1200 ms updates it and opens the receipt screen.
            if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000L) {
                fastClick = true;
            } else {
                LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
                fastClick = false;
            }
            if (!fastClick) {
                Intent receiptIntent = new Intent((Context)this, ReceiptActivity.class);
                this.startActivity(receiptIntent);
            }

            // The receipt item counts as handled even when the tap is dropped.
            return true;
        } else {
            // Any other item, such as the home button, goes to the default handling.
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both labels are redrawn from the static alarmCount and adLimit, so values changed while
        // another screen was in front show up on return.
        TextView beenLabel = (TextView)this.findCachedView(R.id.market_been_label);
        String format = this.getString(R.string.v300_market_been);
        androidx.appcompat.widget.l_2.m(new Object[]{MainActivity.alarmCount}, 1, format, "format(this, *args)", beenLabel);
        String adText;
        TextView adLabel;
        // Same clamp as in onCreate: the label shows 10 - adLimit, or 0 once adLimit reaches 10.
        if (10L - adLimit > 0L) {
            format = this.getString(R.string.v300_market_adbeen);
            adText = String.format(format, Arrays.copyOf(new Object[]{Long.valueOf(10L - adLimit)}, 1));
            adLabel = (TextView)this.findCachedView(R.id.market_ad_label);
            adLabel.setText((CharSequence)adText);
        } else {
            format = this.getString(R.string.v300_market_adbeen);
            adText = String.format(format, Arrays.copyOf(new Object[]{Integer.valueOf(0)}, 1));
            adLabel = (TextView)this.findCachedView(R.id.market_ad_label);
            adLabel.setText((CharSequence)adText);
        }

    }

    /**
     * Checks the cache first and falls back to findViewById, storing only views that were found;
     * returns null for an id absent from the layout.
     */
    public final View findCachedView(int idRes) {
        View view = this.viewCache.get(idRes);
        if (view == null) {
            view = this.findViewById(idRes);
            if (view != null) {
                this.viewCache.put(idRes, view);
            } else {
                view = null;
            }
        }

        return view;
    }

}
