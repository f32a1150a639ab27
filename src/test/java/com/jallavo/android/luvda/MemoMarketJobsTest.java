/*
 * Robolectric tests that drive the memo, bucket list, collection, time-capsule, premium, bean and
 * market screens with user-like taps, then read Firestore back to check what the app stored. Each
 * test seeds documents under the signed-in couple, or under shared collections such as products,
 * then reaches a screen from Home, the speed dial or Settings. The follow helper builds each
 * screen from the Intent the previous one started. Between steps, tap and TestCouple.idle let
 * queued main-looper work and Firestore tasks finish before the assertions read state through docs
 * or coupleDoc. Shared static state, namely MainActivity.isPro, MemoActivity.memos and
 * LuvdaHelpers.timeOffset, is reset in setUp or in the test that changes it, so tests do not leak
 * into one another.
 */
package com.jallavo.android.luvda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.google.firebase.firestore.FirebaseFirestore;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.collection.ListCollectionActivity;
import com.jallavo.android.luvda.main.collection.ViewCollectionActivity;
import com.jallavo.android.luvda.main.memo.BucketListActivity;
import com.jallavo.android.luvda.main.memo.MemoActivity;
import com.jallavo.android.luvda.market.ChallengeActivity;
import com.jallavo.android.luvda.market.FreeAlActivity;
import com.jallavo.android.luvda.market.ReviewActivity;
import com.jallavo.android.luvda.market.MarketDetailActivity;
import app.market.callback.BuyProductDialog;
import com.jallavo.android.luvda.market.MarketActivity;
import com.google.android.gms.ads.AdView;
import com.google.firebase.firestore.SetOptions;
import com.jallavo.android.luvda.setting.ChargeAlActivity;
import com.jallavo.android.luvda.setting.SettingActivity;
import com.jallavo.android.luvda.setting.UpgradePremiumActivity;
import com.android.billingclient.api.Purchase;
import app.ui2.SettingFragment;
import com.jallavo.android.luvda.main.obmetix.CreateCapsuleActivity;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;
import com.jallavo.android.luvda.main.obmetix.ViewCapsuleActivity;
import com.google.firebase.firestore.CollectionReference;
import com.jallavo.android.luvda.main.obmetix.ObmeTixActivity;
import com.jallavo.android.luvda.main.memo.WriteMemoActivity;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import app.callback3.LuvdaHelpers;
import w9.z;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs 34 to 37 (memos, bucket list, collections, time capsules) and 53 to 57 (premium, beans, market, free beans, ads). */
@RunWith(RobolectricTestRunner.class)
public class MemoMarketJobsTest {
    /**
     * Set by signIn in setUp; its coupleId roots every per-couple Firestore path the helpers read,
     * and its userId is what the review and collection tests expect to find stored.
     */
    private TestCouple couple;
    /**
     * Home screen that taps start from; becomePro, marketWithBeans and the sticker test replace it
     * with a fresh MainActivity so Home reads the documents they just seeded.
     */
    private MainActivity main;
    /**
     * Only openSetting assigns this, and callers pass it to follow right afterwards, because the
     * Settings screen is what starts the next activity.
     */
    private SettingActivity settingsScreen;

    /**
     * Runs before every test: premium state and Firestore are reset first, and only then does the
     * couple sign in and Home start, so each test begins from the same baseline.
     */
    @Before
    public void setUp() throws Exception {
        // isPro is static and would otherwise keep whatever an earlier test set, such as
        // becomePro's subscription.
        MainActivity.isPro = false;
        FirebaseFirestore.reset();
        standin.FunctionsServer.start();
        couple = TestCouple.signIn();
        main = TestCouple.startMain();
    }

    /** Builds the activity that `from` started last, from the Intent it started it with. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity can be followed only once; assertNotNull fails the test when the preceding tap
        // started nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, with the real
        // Intent as its extras. The idle that follows lets the loads it starts on creation
        // complete before the caller looks at its views.
        T activity = Robolectric.buildActivity(type, next).setup().get();
        TestCouple.idle();
        return activity;
    }

    /** A user's tap, past the app's one-second tap debounce. */
    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    private static void tap(View view) {
        // Idling the main looper for two seconds advances the Robolectric clock, so two taps in a
        // row are always more than the one-second debounce apart and neither is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        // The click's listeners often start Firestore writes or activities; idling here means
        // callers can assert or follow right after tap returns.
        TestCouple.idle();
    }

    private List<Map<String, Object>> docs(String sub) {
        // Shorthand for a sub-collection directly under couples/{coupleId}, for example "memos" or
        // "purchases".
        return docs(FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId).collection(sub));
    }

    private static List<Map<String, Object>> docs(Query query) {
        // The query's result is only read after TestCouple.idle(), which lets the pending get
        // complete in the test.
        z<QuerySnapshot> task = query.get();
        TestCouple.idle();
        List<Map<String, Object>> out = new ArrayList<>();
        // With no orderBy, Firestore returns documents in document-id order, so in seeded tests
        // get(0) is the lowest id (d1 before d2, bundle0 before bundle1).
        for (DocumentSnapshot doc : task.getResult().getDocuments()) {
            out.add(doc.getData());
        }
        return out;
    }

    /**
     * The partner's notification inbox lives under the couple's users sub-collection; tests read
     * it to check what the partner was told of.
     */
    private List<Map<String, Object>> partnerNotifications() {
        return docs(FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId)
                .collection("users").document(TestCouple.PARTNER_ID).collection("notifications"));
    }

    /**
     * Whole couple document; the wallet (alcount) and premium fields (ispro, expire_pro) are read
     * from it, and a field that was never written reads as null.
     */
    private Map<String, Object> coupleDoc() {
        z<DocumentSnapshot> task = FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId).get();
        TestCouple.idle();
        return task.getResult().getData();
    }

    @Test
    public void memoWithTagWrittenFromHomeCard() {
        WriteMemoActivity write = writeGroceriesMemo();
        // A new tag through the tag picker.
        tap(write, R.id.writememo_tag_new);
        // The tag picker is a dialog fragment found by its tag; its views are reached through
        // getView(), since they are not part of the activity's layout.
        View picker = write.getSupportFragmentManager().findFragmentByTag("SelectTagDialog").getView();
        ((EditText) picker.findViewById(R.id.dialog_selecttag_tag)).setText("home");
        // Each add click puts the typed text into the picker's tag set; ok then hands the picked
        // tags back to the memo editor.
        picker.findViewById(R.id.dialog_selecttag_add).performClick();
        TestCouple.idle();
        picker.findViewById(R.id.dialog_selecttag_ok).performClick();
        TestCouple.idle();
        // clickMenuItem fires the options-menu save directly, with no debounce wait, and the idle
        // lets the memo and notification writes finish.
        shadowOf(write).clickMenuItem(R.id.addmenu_save);
        TestCouple.idle();
        List<Map<String, Object>> saved = docs("memos");
        // Firestore hands integers back as Long, which is why numeric fields here and below are
        // compared with 10L, 1L and so on.
        assertEquals(1, saved.size());
        assertEquals("Groceries", saved.get(0).get("title"));
        assertEquals("milk", saved.get(0).get("content"));
        assertEquals(java.util.Collections.singletonList("home"), saved.get(0).get("tags"));
        // The partner hears of the shared memo (type 10).
        List<Map<String, Object>> told = partnerNotifications();
        assertEquals(1, told.size());
        // The partner gets exactly one notification for one saved memo.
        assertEquals(10L, told.get(0).get("type"));
    }

    // Two of three picked tags are removed by tapping their chips, the first and then the last; the memo
    // is saved with the one left.
    @Test
    public void memoTagChipsRemovedOneAfterAnother() {
        WriteMemoActivity write = writeGroceriesMemo();
        tap(write, R.id.writememo_tag_new);
        View picker = write.getSupportFragmentManager().findFragmentByTag("SelectTagDialog").getView();
        for (String tag : new String[]{"home", "food", "week"}) {
            ((EditText) picker.findViewById(R.id.dialog_selecttag_tag)).setText(tag);
            picker.findViewById(R.id.dialog_selecttag_add).performClick();
            TestCouple.idle();
        }
        picker.findViewById(R.id.dialog_selecttag_ok).performClick();
        TestCouple.idle();
        ViewGroup chips = write.findViewById(R.id.writememo_tag_chips);
        // One chip per added tag, in the order home, food, week.
        assertEquals(3, chips.getChildCount());
        // The last chip is held before any removal, because removing the first chip moves it from
        // index 2 to index 1.
        View last = chips.getChildAt(2);
        tap(chips.getChildAt(0));
        // Trace: [home, food, week] becomes [food, week] after the first tap and [food] after the
        // second, so one chip and the tag "food" are left.
        tap(last);
        assertEquals(1, chips.getChildCount());
        shadowOf(write).clickMenuItem(R.id.addmenu_save);
        TestCouple.idle();
        List<Map<String, Object>> saved = docs("memos");
        assertEquals(1, saved.size());
        assertEquals(java.util.Collections.singletonList("food"), saved.get(0).get("tags"));
    }

    // A memo the partner shared is opened from the list and deleted; back on the list it is gone.
    @Test
    public void deletedMemoLeavesTheList() {
        // A type-0 memo dated now is seeded and tapped in the list, which opens it in the editor.
        MemoActivity memos = tapTicketsMemo(0L, new java.util.Date());
        WriteMemoActivity write = follow(memos, WriteMemoActivity.class);
        shadowOf(write).clickMenuItem(R.id.addmenu_delete);
        TestCouple.confirm();
        // Two seconds of looper time let the delete that the confirm starts, and the finish after
        // it, run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(write.isFinishing());
        // Robolectric does not return results by itself, so the editor's result code and intent
        // are handed back to the list as Android would on return.
        shadowOf(memos).receiveResult(write.getIntent(), shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        TestCouple.idle();
        // MemoActivity.memos is static; it is what the list renders, so emptiness here means the
        // list dropped the deleted memo.
        assertTrue(MemoActivity.memos.isEmpty());
    }

    // A titled memo opened and saved without a change is not written again; it keeps its date.
    @Test
    public void unchangedMemoSavedWithoutAWrite() {
        // A fixed past instant: any rewrite that stamped the current time would change mdate, and
        // the equality below would fail.
        java.util.Date written = new java.util.Date(1600000000000L);
        MemoActivity memos = tapTicketsMemo(1L, written);
        WriteMemoActivity write = follow(memos, WriteMemoActivity.class);
        shadowOf(write).clickMenuItem(R.id.addmenu_save);
        TestCouple.idle();
        assertTrue(write.isFinishing());
        // Only m1 exists in memos, so get(0) is the seeded memo.
        assertEquals(written, docs("memos").get(0).get("mdate"));
    }

    /** Opens a Home speed-dial item as the user's tap on its button does. */
    private void speedDial(int itemId) {
        TestCouple.speedDial(main, itemId);
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // A RecyclerView only creates child rows in a layout pass, so it is measured and laid out
        // at an exact 1080 x 1920 before getChildAt is used.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void bucketItemAddedAndSaved() {
        tap(main, R.id.home_bucket_parent);
        BucketListActivity bucket = follow(main, BucketListActivity.class);
        // The first row is the "new item" row; a tap opens an editor row under it.
        tap(list(bucket, R.id.bucketlist_list).getChildAt(0));
        // Laid out again because the tap inserted the editor row, which only appears as child 1
        // after a new layout pass.
        RecyclerView rows = list(bucket, R.id.bucketlist_list);
        EditText edit = rows.getChildAt(1).findViewById(R.id.list_bucketitem_edit);
        edit.setText("See the sea");
        // The Done action is sent to the editor row's listener as the keyboard would send it,
        // committing the typed item before save.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestCouple.idle();
        tap(bucket, R.id.bucketlist_titlebar_save);
        // The bucket list is stored as the single document BUCKET in the memos collection and read
        // directly by that id.
        z<DocumentSnapshot> saved = FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId)
                .collection("memos").document("BUCKET").get();
        TestCouple.idle();
        assertTrue(saved.getResult().exists());
        assertTrue(((String) saved.getResult().get("content")).contains("See the sea"));
        // Saving the bucket list tells the partner with a type-9 notification, which is the first
        // one in their inbox.
        assertEquals(9L, partnerNotifications().get(0).get("type"));
    }

    @Test
    public void collectionCreatedFromHome() {
        tap(main, R.id.home_collection_title);
        ListCollectionActivity lists = follow(main, ListCollectionActivity.class);
        shadowOf(lists).clickMenuItem(R.id.viewcollection_add);
        ViewCollectionActivity add = follow(lists, ViewCollectionActivity.class);
        // The name field is the first row of the collection editor's RecyclerView, so the list has
        // to be laid out before it can be found.
        EditText name = list(add, R.id.viewcollection_list).findViewById(R.id.list_editcollection_name);
        name.setText("Trips");
        shadowOf(add).clickMenuItem(R.id.addmenu_save);
        TestCouple.idle();
        List<Map<String, Object>> saved = docs("collections");
        assertEquals(1, saved.size());
        // One save of a new collection writes one document whose title is the typed name.
        assertEquals("Trips", saved.get(0).get("title"));
    }

    @Test
    public void capsuleCreatedFromSpeedDial() {
        // The speed dial opens the capsule list; the capsule list's floating button then opens the
        // creator.
        speedDial(R.id.fab_id_obmetix);
        ObmeTixActivity capsules = follow(main, ObmeTixActivity.class);
        tap(capsules, R.id.obmetix_fab);
        CreateCapsuleActivity create = follow(capsules, CreateCapsuleActivity.class);
        ((EditText) create.findViewById(R.id.createcapsule_title)).setText("For next spring");
        shadowOf(create).clickMenuItem(R.id.addmenu_save);
        TestCouple.idle();
        List<Map<String, Object>> saved = docs("obmetix");
        // Only the title is typed; sdate is filled in by the app itself.
        assertEquals(1, saved.size());
        assertEquals("For next spring", saved.get(0).get("title"));
        // Entries can still be added: it seals three days from today at the earliest.
        assertTrue(((java.util.Date) saved.get(0).get("sdate")).getTime() > System.currentTimeMillis());
    }

    /** Opens Settings from the speed dial and taps one of its entries. */
    private void openSetting(String key) {
        speedDial(R.id.fab_id_setting);
        SettingActivity settings = follow(main, SettingActivity.class);
        // The settings entries belong to the SettingFragment hosted in settings_container;
        // findPreference looks an entry up by its preference key, such as "premium" or "chargeal".
        SettingFragment fragment = (SettingFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        fragment.findPreference(key).performClick();
        // The preference click starts an activity from the Settings screen, which callers then
        // follow.
        TestCouple.idle();
        settingsScreen = settings;
    }

    private static Purchase purchase(String productId) throws Exception {
        // A Play Billing purchase built from JSON; the token embeds the product id, so each
        // product's token differs, and purchaseTime is now. The Purchase constructor parses this
        // JSON and can throw, hence the throws clause.
        return new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"" + productId + "\",\"purchaseToken\":\"token-" + productId
                + "\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":1,\"acknowledged\":false}", "sig");
    }

    @Test
    public void premiumBoughtOnlyWithAPurchase() throws Exception {
        openSetting("premium");
        UpgradePremiumActivity upgrade = follow(settingsScreen, UpgradePremiumActivity.class);
        // The billing stand-in answers unpaid: the monthly plan's flow ends cancelled.
        tap(upgrade, R.id.removead_onemonth_parent);
        // isPro lives in MainActivity's Kotlin companion, so Java reaches it through Companion.
        assertFalse(MainActivity.Companion.isProUser());
        assertEquals(false, coupleDoc().get("ispro"));

        // The test purchase is put in place only for the second tap, and the finally block runs
        // clearTestPurchases even when that tap throws.
        m2.c_2.putTestPurchase(purchase("luvda.pro.month"));
        try {
            tap(upgrade, R.id.removead_onemonth_parent);
        } finally {
            m2.c_2.clearTestPurchases();
        }
        assertTrue(MainActivity.Companion.isProUser());
        assertEquals(true, coupleDoc().get("ispro"));
        // A paid monthly plan leaves expire_pro later than the present moment and sets ispro to
        // true.
        assertTrue(((java.util.Date) coupleDoc().get("expire_pro")).after(new java.util.Date()));
    }

    @Test
    public void beansNotCreditedWithoutAVerifiedPurchase() throws Exception {
        openSetting("chargeal");
        ChargeAlActivity charge = follow(settingsScreen, ChargeAlActivity.class);
        // A first tap with no purchase in place: neither a bean count nor a purchase record may
        // appear.
        tap(charge, R.id.chargeal_030_button);
        assertEquals(null, coupleDoc().get("alcount"));
        assertTrue(docs("purchases").isEmpty());

        // A purchase is kept, but beans come only when droidInAppCheck confirms it; the functions
        // stand-in confirms nothing.
        m2.c_2.putTestPurchase(purchase("luvda.been.30"));
        try {
            tap(charge, R.id.chargeal_030_button);
        } finally {
            m2.c_2.clearTestPurchases();
        }
        // The kept purchase is the single document in purchases, yet alcount stays absent.
        assertEquals(1, docs("purchases").size());
        // The failure surfaces as a snackbar whose text is the common_error1 string.
        assertEquals(charge.getString(R.string.common_error1), ((android.widget.TextView) charge.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals(null, coupleDoc().get("alcount"));
    }

    /** Writes the memo "Tickets" (m1) of a type and date, opens the memo list and taps it. */
    private MemoActivity tapTicketsMemo(long type, java.util.Date mdate) {
        // Seeded fields: type and mdate come from the caller, and muserid is "ALL".
        Map<String, Object> memo = new HashMap<>();
        memo.put("type", type);
        memo.put("title", "Tickets");
        memo.put("content", "two");
        memo.put("mdate", mdate);
        memo.put("muserid", "ALL");
        // Always document id m1, so tests can find or compare it later.
        FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId).collection("memos").document("m1").set(memo);
        // The static memo list is emptied so that rows kept from an earlier test do not appear
        // above m1.
        MemoActivity.memos.clear();
        MemoActivity memos = openMemos();
        RecyclerView list = memos.findViewById(R.id.memolist_list);
        // measure(0, 0) passes UNSPECIFIED specs of size 0, then the layout fixes 1000 x 2000 so
        // that row 0 exists to be tapped.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        tap(list.getChildAt(0));
        return memos;
    }

    /** Opens a new memo from the Home card's list and types the title "Groceries" and "milk". */
    private WriteMemoActivity writeGroceriesMemo() {
        MemoActivity memos = openMemos();
        // The floating button starts the editor for a new memo.
        tap(memos, R.id.memolist_fab);
        WriteMemoActivity write = follow(memos, WriteMemoActivity.class);
        ((EditText) write.findViewById(R.id.writememo_title)).setText("Groceries");
        ((EditText) write.findViewById(R.id.writememo_content)).setText("milk");
        return write;
    }

    private MemoActivity openMemos() {
        tap(main, R.id.home_memo_parent);
        // Home's memo card starts the memo list, which is then built from that intent.
        return follow(main, MemoActivity.class);
    }

    @Test
    public void bannerShownToStandardUserOnly() {
        // A standard couple (isPro was cleared in setUp) sees the container visible with an AdView
        // as its first child.
        ViewGroup ads = openMemos().findViewById(R.id.memolist_adsContainer);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertTrue(ads.getChildAt(0) instanceof AdView);

        // A couple with a running subscription sees no banner.
        becomePro();
        // Opened from the new Home that becomePro started, so the list sees the running
        // subscription.
        ads = openMemos().findViewById(R.id.memolist_adsContainer);
        assertEquals(View.GONE, ads.getVisibility());
        // Besides being hidden, the container holds no ad view at all.
        assertEquals(0, ads.getChildCount());
    }

    /** The backend's record of a running subscription; MainActivity reads it on start. */
    private void becomePro() {
        Map<String, Object> pro = new HashMap<>();
        pro.put("ispro", true);
        // 86400000 ms is 24 hours, so the subscription ends one day from now.
        pro.put("expire_pro", new java.util.Date(System.currentTimeMillis() + 86400000L));
        // merge keeps the couple's other fields and only sets ispro and expire_pro.
        FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId).set(pro, SetOptions.merge());
        TestCouple.idle();
        main = TestCouple.startMain();
    }

    private FreeAlActivity openFreeBeans() {
        speedDial(R.id.fab_id_market);
        MarketActivity market = follow(main, MarketActivity.class);
        // The market's today-free button is the way into the free-beans screen.
        tap(market, R.id.market_todayfree_button);
        return follow(market, FreeAlActivity.class);
    }

    @Test
    public void adWatchedEarnsABean() {
        FreeAlActivity free = openFreeBeans();
        tap(free, R.id.freeal_today_parent);
        // One watched ad raises the absent balance to 1 and records count 1 in today's adhistory
        // document.
        assertEquals(1L, coupleDoc().get("alcount"));
        assertEquals(1L, docs("adhistory").get(0).get("count"));
    }

    @Test
    public void noBeanAfterTenAdsToday() {
        Map<String, Object> day = new HashMap<>();
        day.put("count", 10L);
        // The document id is today's key from dateToDayKey, so the seeded count of 10 is on the
        // same day the screen reads.
        FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId).collection("adhistory")
                .document(String.valueOf(LuvdaHelpers.CommonUtils.dateToDayKey(LuvdaHelpers.CommonUtils.currentDate(), false))).set(day);
        TestCouple.idle();
        FreeAlActivity free = openFreeBeans();
        tap(free, R.id.freeal_today_parent);
        assertEquals(null, coupleDoc().get("alcount"));
        // Trace: 10 ads already recorded, one more tap, and neither the balance nor the count
        // moves (alcount stays absent, the count stays 10).
        assertEquals(10L, docs("adhistory").get(0).get("count"));
    }

    // The free-beans screen shows the bean balance as stored now, even when it changed after the
    // market opened, and the ads left today beside it.
    @Test
    public void freeBeansScreenShowsBalanceAndAdsLeft() {
        speedDial(R.id.fab_id_market);
        MarketActivity market = follow(main, MarketActivity.class);
        Map<String, Object> wallet = new HashMap<>();
        wallet.put("alcount", 7L);
        // The balance is written after the market has opened, so the label can only read 7 if the
        // free-beans screen loads the wallet itself.
        FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId).set(wallet, SetOptions.merge());
        TestCouple.idle();
        tap(market, R.id.market_todayfree_button);
        FreeAlActivity free = follow(market, FreeAlActivity.class);
        assertEquals("7 beans", ((TextView) free.findViewById(R.id.freeal_been_label)).getText().toString());
        // No ads were recorded today, so the whole daily allowance of 10 is left.
        assertEquals("10 ads left today", ((TextView) free.findViewById(R.id.freeal_ad_label)).getText().toString());
    }

    /** Puts one emoticon pack (price 20) in the Firestore catalogue, as the backend does, and gives the couple beans. */
    private void marketWithBeans(long beans) {
        Map<String, Object> product = new HashMap<>();
        // type 3 and name_en mark the product that the emoticon tab lists; price is in beans.
        product.put("type", 3L);
        product.put("name_en", "Hearts");
        product.put("price", 20L);
        product.put("mdate", new java.util.Date());
        // products is a top-level catalogue, not under the couple.
        FirebaseFirestore.getInstance().collection("products").document("emo1").set(product);
        Map<String, Object> wallet = new HashMap<>();
        wallet.put("alcount", beans);
        FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId).set(wallet, SetOptions.merge());
        TestCouple.idle();
        // Home is restarted so that it starts from the wallet just written.
        main = TestCouple.startMain();
    }

    /** Market, emoticons, the first pack: returns the buy dialog's button. */
    private Button openEmoticonBuyButton() {
        speedDial(R.id.fab_id_market);
        MarketActivity market = follow(main, MarketActivity.class);
        tap(market, R.id.market_menu_emoticon);
        MarketDetailActivity detail = follow(market, MarketDetailActivity.class);
        tap(list(detail, R.id.marketdetail_list).getChildAt(0));
        // The dialog is found by its fragment tag; the idle lets its view and balance check settle
        // before the button is read.
        BuyProductDialog dialog = (BuyProductDialog) detail.getSupportFragmentManager().findFragmentByTag("BuyProductDialog");
        TestCouple.idle();
        return dialog.getView().findViewById(R.id.buydialog_buy_button);
    }

    @Test
    public void emoticonBoughtWithBeans() {
        marketWithBeans(30L);
        Button buy = openEmoticonBuyButton();
        // 30 beans against a price of 20 is enough, so the button is enabled.
        assertTrue(buy.isEnabled());
        buy.performClick();
        TestCouple.idle();
        // Trace: 30 - 20 leaves 10 in the wallet, and the bought pack appears as one document in
        // the couple's products.
        assertEquals(10L, coupleDoc().get("alcount"));
        assertEquals(1, docs("products").size());
        // The receipt: a debit of the price in the bean history.
        assertEquals(-20L, docs("alhistory").get(0).get("count"));
    }

    @Test
    public void emoticonRefusedWhenBeansFallShort() {
        marketWithBeans(10L);
        Button buy = openEmoticonBuyButton();
        // 10 beans is short of 20, so the button is disabled and the wallet and product list stay
        // untouched.
        assertFalse(buy.isEnabled());
        assertEquals(10L, coupleDoc().get("alcount"));
        assertTrue(docs("products").isEmpty());
    }

    /** Puts a 4 x 4 picture of one colour in Storage under name, as the backend keeps market pictures. */
    private static void storePicture(String name, int color) throws Exception {
        java.io.File png = java.io.File.createTempFile("picture", ".png");
        // A 4 x 4 ARGB_8888 bitmap filled with one colour and written as PNG; the colour lets a
        // later pixel read tell which picture is shown.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The upload is not awaited here; callers idle before the app loads it.
        com.google.firebase.storage.FirebaseStorage.getInstance("gs://storage-bucket.example").getReference(name).putFile(android.net.Uri.fromFile(png));
    }

    // The first bundle's row, bound to the second bundle and back (as a recycled row is) before the
    // second one's picture has come, keeps the first bundle's picture when that download ends.
    @Test
    public void bundleRowKeepsItsPictureWhenAnEarlierDownloadEnds() throws Exception {
        for (int i = 0; i < 2; i++) {
            // Both bundles get a blue picture, so the assertion tells them apart by the file name
            // in the image controller, not by colour.
            String picture = i == 0 ? "sea.png" : "sky.png";
            storePicture(picture, android.graphics.Color.BLUE);
            Map<String, Object> bundle = new HashMap<>();
            bundle.put("image", picture);
            // mdate values 1000 and 1001 ms give the two bundles distinct dates.
            bundle.put("mdate", new java.util.Date(1000L + i));
            FirebaseFirestore.getInstance().collection("bundleproduct").document("bundle" + i).set(bundle);
        }
        TestCouple.idle();
        speedDial(R.id.fab_id_market);
        MarketActivity market = follow(main, MarketActivity.class);
        // The pager's first child is taken as the RecyclerView that holds the bundle rows.
        RecyclerView pages = (RecyclerView) ((ViewGroup) market.findViewById(R.id.market_bundle_viewpager)).getChildAt(0);
        RecyclerView.ViewHolder row = pages.findViewHolderForAdapterPosition(0);
        // Binding position 1 and then position 0 to the same holder, without idling in between,
        // leaves the download for sky.png still pending when the row goes back to bundle 0.
        market.bundleAdapter.onBindViewHolder(row, 1);
        market.bundleAdapter.onBindViewHolder(row, 0);
        TestCouple.idle();
        String shown = String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) row.itemView.findViewById(R.id.list_bundleimmage_image)).getController());
        // The controller's toString names the image it loads, so it must name sea.png, not the
        // late sky.png; shown is also the failure message.
        assertTrue(shown, shown.contains("/sea.png,"));
    }

    // Sticker category 2 and straight back to 1, each drawn before the next tap: the row keeps
    // category 1's sticker when category 2's download ends late.
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void stickerRowKeepsItsPictureAfterAQuickCategorySwitch() throws Exception {
        for (long category = 1; category <= 2; category++) {
            String picture = category == 1 ? "sea.png" : "sky.png";
            // Category 1 gets blue and category 2 gets red, so the final pixel shows which
            // download ended up in the row.
            storePicture(picture, category == 1 ? android.graphics.Color.BLUE : android.graphics.Color.RED);
            Map<String, Object> sticker = new HashMap<>();
            sticker.put("type", 2L);
            sticker.put("subtype", category);
            sticker.put("price", 20L);
            sticker.put("mdate", new java.util.Date());
            // data lists the picture names the sticker product shows; here it is one file per
            // category.
            sticker.put("data", java.util.Arrays.asList(picture));
            FirebaseFirestore.getInstance().collection("products").document("sticker" + category).set(sticker);
        }
        TestCouple.idle();
        // Home is restarted after the catalogue is seeded.
        main = TestCouple.startMain();
        speedDial(R.id.fab_id_market);
        MarketActivity market = follow(main, MarketActivity.class);
        tap(market, R.id.market_menu_sticker);
        MarketDetailActivity detail = follow(market, MarketDetailActivity.class);
        RecyclerView categories = list(detail, R.id.marketdetail_category_list);
        // The first category view is held before later layouts can recycle it.
        View first = categories.getChildAt(0);
        categories.getChildAt(1).performClick();
        // This layout draws category 2's list before category 1 is clicked again; no idle runs, so
        // category 2's picture is still pending.
        list(detail, R.id.marketdetail_list);
        first.performClick();
        android.widget.ImageView shown = list(detail, R.id.marketdetail_list).getChildAt(0).findViewById(R.id.list_product_image);
        TestCouple.idle();
        // Blue means category 1's sticker stayed in the row after category 2's download ended
        // late.
        assertEquals(android.graphics.Color.BLUE, ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0));
    }

    /** Until the capsule seals, its first row adds an entry. */
    private static void addCapsuleEntry(ViewCapsuleActivity view) {
        // Row 0 of the capsule view adds an entry while the capsule is still open.
        tap(list(view, R.id.viewcapsule_list).getChildAt(0));
        CreateContentActivity create = follow(view, CreateContentActivity.class);
        ((EditText) create.findViewById(R.id.createcontent_titletextfield)).setText("Dear you");
        // Save asks the web editor for its HTML; the callback below answers that request, and the
        // entry is written only after that.
        shadowOf(create).clickMenuItem(R.id.addmenu_save);
        // The editor page answers RE.getHtml() as a JSON string.
        shadowOf((WebView) create.findViewById(R.id.createcontent_web_editor)).getLastEvaluatedJavascriptCallback().onReceiveValue("\"<p>hi</p>\"");
        // Lets the entry write complete before the next entry or assertion.
        TestCouple.idle();
    }

    /** Writes the capsule "Spring" as cap1 of capsules, sealing in three days, and opens it from the capsule list. */
    private ViewCapsuleActivity openNewCapsule(CollectionReference capsules) {
        Map<String, Object> capsule = new HashMap<>();
        capsule.put("title", "Spring");
        capsule.put("mdate", new java.util.Date());
        // Sealing in three days: 3 * 86400000L = 259200000 ms. The L suffix keeps the product in
        // long arithmetic, which matters for the 300-day value below, since 300 * 86400000 =
        // 25920000000 is over the int maximum.
        capsule.put("sdate", new java.util.Date(System.currentTimeMillis() + 3 * 86400000L));
        capsule.put("edate", new java.util.Date(System.currentTimeMillis() + 300 * 86400000L));
        // Fixed id cap1, so tests can read cap1's contents sub-collection.
        capsules.document("cap1").set(capsule);
        speedDial(R.id.fab_id_obmetix);
        ObmeTixActivity list = follow(main, ObmeTixActivity.class);
        // The capsule list's first row is cap1, the only capsule seeded.
        tap(list(list, R.id.obmetix_list).getChildAt(0));
        return follow(list, ViewCapsuleActivity.class);
    }

    @Test
    public void capsuleEntryAddedBeforeItSeals() {
        CollectionReference capsules = FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId).collection("obmetix");
        ViewCapsuleActivity view = openNewCapsule(capsules);
        addCapsuleEntry(view);
        addCapsuleEntry(view);
        List<Map<String, Object>> saved = docs(capsules.document("cap1").collection("contents"));
        // Two calls of addCapsuleEntry give two documents, each with the same title.
        assertEquals(2, saved.size());
        assertEquals("Dear you", saved.get(0).get("title"));
        // The stored HTML is the JSON string the editor returned, without its quotes.
        assertEquals("<p>hi</p>", saved.get(0).get("htmlcontent"));

        // The list counts both entries; sealed (four days on), the capsule stays shut until its open date.
        speedDial(R.id.fab_id_obmetix);
        ObmeTixActivity list = follow(main, ObmeTixActivity.class);
        // The count label on the capsule row shows "2" for the two entries.
        assertEquals("2", ((TextView) list(list, R.id.obmetix_list).getChildAt(0).findViewById(R.id.list_obmetix_contentcount)).getText().toString());
        // timeOffset is static: four days on is past sdate (three days) but far before edate (300
        // days), so the tap must neither open the capsule nor start anything. The finally block
        // resets the offset so later tests see the real clock.
        LuvdaHelpers.timeOffset = 4 * 86400000L;
        try {
            tap(list(list, R.id.obmetix_list).getChildAt(0));
            assertEquals(null, shadowOf(list).getNextStartedActivity());
            // A snackbar appears in place of the capsule view.
            assertNotNull(list.findViewById(R.id.snackbar_text));
        } finally {
            LuvdaHelpers.timeOffset = 0L;
        }
    }

    // An empty capsule is opened from the list and deleted from its menu, after the user confirms.
    @Test
    public void emptyCapsuleDeletedFromItsMenu() {
        CollectionReference capsules = FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId).collection("obmetix");
        ViewCapsuleActivity view = openNewCapsule(capsules);
        shadowOf(view).clickMenuItem(R.id.addmenu_delete);
        // The idle shows the confirm dialog, which TestCouple.confirm then accepts.
        TestCouple.idle();
        TestCouple.confirm();
        // Deleting from the capsule's menu removes cap1, so the couple's obmetix collection is
        // empty.
        assertTrue(docs(capsules).isEmpty());
    }

    @Test
    public void premiumRestoreKeepsThePurchaseButGrantsNothing() throws Exception {
        openSetting("premium");
        UpgradePremiumActivity upgrade = follow(settingsScreen, UpgradePremiumActivity.class);
        // A yearly purchase is in place only while restore is tapped.
        m2.c_2.putTestPurchase(purchase("luvda.pro.year"));
        try {
            tap(upgrade, R.id.removead_restore);
        } finally {
            m2.c_2.clearTestPurchases();
        }
        List<Map<String, Object>> kept = docs("purchases");
        assertEquals(1, kept.size());
        // The kept record stores the product id in its products field.
        assertEquals("luvda.pro.year", kept.get(0).get("products"));
        // Premium comes from the backend's check of the record, not from the restore.
        assertFalse(MainActivity.Companion.isProUser());
        // ispro stays false after the restore.
        assertEquals(false, coupleDoc().get("ispro"));
    }

    @Test
    public void subscriberManagesTheSubscriptionInsteadOfBuying() {
        becomePro();
        openSetting("premium");
        UpgradePremiumActivity upgrade = follow(settingsScreen, UpgradePremiumActivity.class);
        // A subscriber has nothing to restore, so the restore button is hidden, though it still
        // takes its space in the layout.
        assertEquals(View.INVISIBLE, upgrade.findViewById(R.id.removead_restore).getVisibility());
        // The same plan button that buys for a standard user opens the store's subscription page
        // for a subscriber.
        tap(upgrade, R.id.removead_onemonth_parent);
        Intent manage = shadowOf(upgrade).getNextStartedActivity();
        // A VIEW intent for the store's subscription account page, checked by its URL prefix.
        assertEquals(Intent.ACTION_VIEW, manage.getAction());
        assertTrue(manage.getDataString().startsWith("https://play.google.com/store/account/subscriptions"));
    }

    /** Answers the system picker that `screen` started with a small PNG, and waits for `filed` to get a document. */
    private static List<Map<String, Object>> pickPhotoUntil(Activity screen, Query filed) throws Exception {
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The screen has to have started a GET_CONTENT picker; that intent is answered with a real
        // file Uri, as the picker would answer.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        java.io.File png = new java.io.File(screen.getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        List<Map<String, Object>> found = docs(filed);
        // The picker compresses on its own thread.
        for (int i = 0; i < 50 && found.isEmpty(); i++) {
            Thread.sleep(100);
            found = docs(filed);
        }
        return found;
    }

    @Test
    public void reviewPhotoFilesARequestForTheBackend() throws Exception {
        FreeAlActivity free = openFreeBeans();
        // The review menu on the free-beans screen opens the review flow; step 2's button starts
        // the photo picker.
        tap(free, R.id.freeal_menu_review);
        ReviewActivity review = follow(free, ReviewActivity.class);
        tap(review, R.id.review_step2_button);
        List<Map<String, Object>> filed = pickPhotoUntil(review, FirebaseFirestore.getInstance().collection("reviews"));
        assertEquals(1, filed.size());
        // The filed request names the signed-in user and the values of version and checked that
        // the app stores.
        assertEquals(couple.userId, filed.get(0).get("userid"));
        assertEquals(313L, filed.get(0).get("version"));
        assertEquals(1L, filed.get(0).get("checked"));
        // Beans come when the backend has checked the review.
        assertEquals(null, coupleDoc().get("alcount"));
    }

    @Test
    public void challengePhotoFilesAnEntryForTodaysChallenge() throws Exception {
        Map<String, Object> challenge = new HashMap<>();
        challenge.put("challengeid", "ch1");
        // The challenge date is today's day key, so the challenge counts as today's; challengebean
        // is the reward it offers.
        challenge.put("challengedate", LuvdaHelpers.CommonUtils.dateToDayKey(LuvdaHelpers.CommonUtils.currentDate(), false));
        challenge.put("challengebean", 30L);
        challenge.put("mdate", new java.util.Date());
        // appinfo/info is a single shared document; the free-beans and challenge screens read
        // today's challenge from it.
        FirebaseFirestore.getInstance().collection("appinfo").document("info").set(challenge);
        TestCouple.idle();
        FreeAlActivity free = openFreeBeans();
        tap(free, R.id.freeal_menu_challenge);
        ChallengeActivity entry = follow(free, ChallengeActivity.class);
        // Step 3's button starts the photo picker for the entry.
        tap(entry, R.id.challenge_step3_button);
        List<Map<String, Object>> filed = pickPhotoUntil(entry, FirebaseFirestore.getInstance().collection("challenges"));
        assertEquals(1, filed.size());
        // The entry is filed under the challenge id seeded above, ch1.
        assertEquals("ch1", filed.get(0).get("challengeid"));
        assertEquals(1L, filed.get(0).get("checked"));
        assertEquals(null, coupleDoc().get("alcount"));
    }

    private CollectionReference collections() {
        // The couple's collections sub-collection; tests reach col1 and its diaries links through
        // it.
        return FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId).collection("collections");
    }

    /** The collection "Trips" (col1) holding the diaries d1 and d2, as the partner's app files them; returns the collection list. */
    private ListCollectionActivity openSeededCollections() {
        Map<String, Object> trips = new HashMap<>();
        trips.put("title", "Trips");
        trips.put("isfavorite", false);
        trips.put("mdate", new java.util.Date());
        collections().document("col1").set(trips);
        for (int day = 1; day <= 2; day++) {
            Map<String, Object> link = new HashMap<>();
            // daytime values 20261201 and 20261202, so d2 has the larger value and is listed first
            // in the collection.
            link.put("daytime", 20261200L + day);
            // Each diary is linked twice: once as a document in col1's diaries sub-collection,
            // once through collectionid on the diary itself.
            collections().document("col1").collection("diaries").document("d" + day).set(link);
            Map<String, Object> diary = new HashMap<>();
            diary.put("title", "Beach");
            diary.put("content", "sand");
            diary.put("muserid", couple.userId);
            diary.put("daytime", 20261200L + day);
            diary.put("collectionid", "col1");
            FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId).collection("diaries").document("d" + day).set(diary);
        }
        TestCouple.idle();
        tap(main, R.id.home_collection_title);
        // Home's collection title starts the list of collections.
        return follow(main, ListCollectionActivity.class);
    }

    /** What the first row of the collection list shows for its diaries, once the list has drawn. */
    private static String diaryCount(ListCollectionActivity lists) {
        // One second of looper time lets the list load and draw without an explicit layout call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((TextView) ((RecyclerView) lists.findViewById(R.id.collection_list)).getChildAt(0).findViewById(R.id.list_collection_diarycount)).getText().toString();
    }

    private ViewCollectionActivity openSeededCollection() {
        ListCollectionActivity lists = openSeededCollections();
        // Tapping col1's row starts the collection view.
        tap(list(lists, R.id.collection_list).getChildAt(0));
        return follow(lists, ViewCollectionActivity.class);
    }

    @Test
    public void collectionMadeFavouriteFromTheList() {
        ListCollectionActivity lists = openSeededCollections();
        tap(list(lists, R.id.collection_list).getChildAt(0).findViewById(R.id.list_collection_favorite));
        // The favourite toggle on the row writes isfavorite true to col1, the only collection.
        assertEquals(true, docs(collections()).get(0).get("isfavorite"));
    }

    @Test
    public void collectionEditDropsAnUncheckedDiaryAndUploadsANewCover() throws Exception {
        ListCollectionActivity lists = openSeededCollections();
        // Two linked diaries give the plural label.
        assertEquals("2 diaries", diaryCount(lists));
        tap(list(lists, R.id.collection_list).getChildAt(0));
        ViewCollectionActivity view = follow(lists, ViewCollectionActivity.class);
        // Three items: the head row and the two diaries.
        assertEquals(3, list(view, R.id.viewcollection_list).getAdapter().getItemCount());
        // The dot menu's popup hands its items to this listener.
        new androidx.biometric.n_2(4, view).onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(R.id.viewdiary_edit));
        // The idle lets the list switch to its edit rows.
        TestCouple.idle();
        RecyclerView rows = list(view, R.id.viewcollection_list);
        TestCouple.idle();
        // Row 1 is the first diary row, d2; tapping its card unchecks it.
        tap(rows.getChildAt(1).findViewById(R.id.list_collectiondiary_cardview));
        // Row 0's image starts the cropper, whose intent is answered below.
        tap(rows.getChildAt(0).findViewById(R.id.list_editcollection_image));
        // The cropper answers with the cropped picture.
        java.io.File cover = new java.io.File(view.getCacheDir(), "cover.png");
        // The file only has to exist for the upload; its three bytes are not read as an image
        // here.
        java.nio.file.Files.write(cover.toPath(), new byte[]{1, 2, 3});
        android.net.Uri uri = android.net.Uri.fromFile(cover);
        Intent crop = shadowOf(view).getNextStartedActivity();
        // The cropper's result is passed back as CropImage.ActivityResult under
        // CROP_IMAGE_EXTRA_RESULT, with the cover file's Uri for both the original and the cropped
        // image.
        shadowOf(view).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT,
                new com.canhub.cropper.CropImage.ActivityResult(uri, uri, null, new float[0], new android.graphics.Rect(), 0, new android.graphics.Rect(), 1)));
        shadowOf(view).clickMenuItem(R.id.addmenu_save);
        TestCouple.idle();
        // The first diary row is the latest, d2.
        assertEquals(1, docs(collections().document("col1").collection("diaries")).size());
        // The uploaded cover's URL contains the couple id.
        assertTrue(((String) docs(collections()).get(0).get("imageurl")).contains(couple.coupleId));
        // docs("diaries") is in id order, so get(1) is d2, whose collectionid was cleared to "".
        assertEquals("", docs("diaries").get(1).get("collectionid"));
        // The list, opened again from Home, counts the diary left.
        tap(main, R.id.home_collection_title);
        // One diary left gives the singular label.
        assertEquals("1 diary", diaryCount(follow(main, ListCollectionActivity.class)));
    }

    @Test
    public void collectionRenamedThenEditedAndDiscardedShowsTheSavedTitle() {
        ViewCollectionActivity view = openSeededCollection();
        // One menu listener is kept and used for both edits.
        androidx.biometric.n_2 menu = new androidx.biometric.n_2(4, view);
        menu.onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(R.id.viewdiary_edit));
        TestCouple.idle();
        ((TextView) list(view, R.id.viewcollection_list).getChildAt(0).findViewById(R.id.list_editcollection_name)).setText("Trips 2026");
        // Saving the first edit writes the title "Trips 2026".
        shadowOf(view).clickMenuItem(R.id.addmenu_save);
        TestCouple.idle();
        // The second edit changes the name to "Tr" and is never saved.
        menu.onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(R.id.viewdiary_edit));
        TestCouple.idle();
        ((TextView) list(view, R.id.viewcollection_list).getChildAt(0).findViewById(R.id.list_editcollection_name)).setText("Tr");
        // The toolbar's back arrow drops the second edit.
        androidx.appcompat.widget.Toolbar bar = view.findViewById(R.id.viewcollection_toolbar);
        // Every ImageButton in the toolbar is tapped; the back arrow is one of them.
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof android.widget.ImageButton) tap(bar.getChildAt(i));
        assertEquals("Trips 2026", docs(collections()).get(0).get("title"));
        // Both the stored title and the head row still show the saved "Trips 2026", not "Tr".
        assertEquals("Trips 2026", ((TextView) list(view, R.id.viewcollection_list).getChildAt(0).findViewById(R.id.list_collectionhead_name)).getText().toString());
    }

    @Test
    public void collectionDeletedFromItsMenu() {
        ViewCollectionActivity view = openSeededCollection();
        // The delete item of the same menu listener; the idle shows the confirm dialog.
        new androidx.biometric.n_2(4, view).onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(R.id.viewdiary_delete));
        TestCouple.idle();
        TestCouple.confirm();
        assertTrue(docs(collections()).isEmpty());
        // After col1 is deleted the collection view closes itself.
        assertTrue(view.isFinishing());
    }

    @Test
    public void bucketListTakenBackFromItsHistory() {
        Map<String, Object> now = new HashMap<>();
        now.put("content", "See the sea");
        CollectionReference memos = FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId).collection("memos");
        memos.document("BUCKET").set(now);
        Map<String, Object> before = new HashMap<>();
        // The older list is stored verbatim, with its \r character, and the assertion below
        // compares the content exactly.
        before.put("content", "Climb\rSwim");
        before.put("mdate", new java.util.Date());
        // add() gives the history entry a generated id; it is the only history document before the
        // restore.
        FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId).collection("buckethistory").add(before);
        TestCouple.idle();
        tap(main, R.id.home_bucket_parent);
        BucketListActivity bucket = follow(main, BucketListActivity.class);
        tap(bucket, R.id.bucketlist_titlebar_history);
        View history = bucket.getSupportFragmentManager().findFragmentByTag("BucketHistoryDialog").getView();
        // The history dialog's ok takes the shown entry back into the editor; save then writes it
        // to BUCKET.
        tap(history.findViewById(R.id.dialog_buckethistory_okbutton));
        tap(bucket, R.id.bucketlist_titlebar_save);
        // Trace: BUCKET's content moves from "See the sea" to the restored text, and the history
        // grows from one entry to two.
        assertEquals("Climb\rSwim", docs(memos).get(0).get("content"));
        // The replaced list joins the history.
        assertEquals(2, docs("buckethistory").size());
    }
}
