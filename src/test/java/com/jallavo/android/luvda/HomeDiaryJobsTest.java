/*
 * Robolectric tests that drive the home, mood, home-setting, diary feed, diary editor, diary
 * viewer, polaroid and full-screen image screens against the app's Firestore and Storage, and then
 * read the stored documents back to check what each screen wrote. Each test signs in through
 * TestCouple and seeds documents. It then starts screens from the intents that
 * getNextStartedActivity captures, and hands activity results back with receiveResult. The helpers
 * also play the outside parties: the gallery, the cropper, the rich-text page's JavaScript and a
 * small local web server. Static lists and settings on DiaryFragment and HomeFragment carry over
 * between tests, so they are reset in emptyStore or at the start of a test. Every write or tap is
 * followed by TestCouple.idle or a looper idle before anything is read, because the helper queries
 * only see results whose listeners have already run.
 */
package com.jallavo.android.luvda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.firestore.DocumentSnapshot;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import app.callback3.LuvdaHelpers.CommonUtils;
import com.jallavo.android.luvda.common.sticker.StickerView;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.FullScreenGif;
import com.jallavo.android.luvda.main.diary.PolaroidActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.jallavo.android.luvda.main.home.HomeSettingActivity;
import com.jallavo.android.luvda.main.home.MoodImageActivity;
import com.jallavo.android.luvda.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.diary.DiaryFragment;
import app.model.Diary;
import app.model.DiaryImage;
import app.mood.HomeFragment;

/** Jobs 13 to 20: home, mood, home settings, the diary feed, write, read, polaroid, animated image. */
@RunWith(RobolectricTestRunner.class)
public class HomeDiaryJobsTest {

    @Before
    public void emptyStore() {
        // The in-memory store and the feed's static list and sort outlive an earlier test's activities.
        FirebaseFirestore.reset();
        DiaryFragment.diaries.clear();
        // Resetting to 0 makes a later test's feed order independent of the order that
        // diaryFilterSortsOldestFirst picks through the filter dialog, since
        // DiaryFragment.sortType is static.
        DiaryFragment.sortType = 0;
    }

    /** Binds the list's row at position as the list would, for a row the screen may not have laid out. */
    private static View row(RecyclerView list, int position) {
        // The holder comes straight from the adapter and is never attached to the list, so layout
        // and scrolling do not matter. Click listeners that the bind step sets still fire on
        // performClick, which is all the callers need.
        RecyclerView.Adapter adapter = list.getAdapter();
        // Reading the view type for the position first means a list with several row kinds, such
        // as the mood list with its trailing add row, gets the layout that matches that position.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Advances the paused main looper's clock by two seconds and runs every task that falls due in
     * that window. Callers place it just before a tap, so any clock-based wait since the previous
     * tap has passed by then.
     */
    private static void afterTapGuard() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /** A picture file as the gallery would hand it over. */
    private static java.io.File picture() throws Exception {
        // Each call creates a new file with a generated unique name. Its three bytes are why an
        // upload read back from Storage is non-empty, which moodFromOwnPictureIsUploadedAndSaved
        // checks with length > 0.
        java.io.File file = java.io.File.createTempFile("picked", ".jpg");
        java.nio.file.Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    /** Does the gallery's part: hands the picked picture back to the launcher that opened it. */
    private static void picked(android.app.Activity activity, java.io.File file) {
        // getNextStartedActivity removes the oldest recorded start. A flow that opens the gallery
        // and then the cropper therefore needs picked before cropped, and this assertion fails if
        // something other than a pick was started first.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult delivers RESULT_OK with the file's URI as the result intent's data,
        // matched to the recorded pick intent, as if the gallery had returned.
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(file)));
    }

    /** Does the cropper's part: hands the cropped picture back to the launcher that opened it. */
    private static void cropped(android.app.Activity activity, java.io.File file) {
        // This must be the next recorded start after any earlier one has been consumed. In the
        // mood picker's own-picture tile the cropper opens directly, so cropped is called there
        // without picked.
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.canhub.cropper.CropImageActivity.class.getName(), crop.getComponent().getClassName());
        android.net.Uri uri = android.net.Uri.fromFile(file);
        // The result parcel carries the same file URI in both URI slots and a null error. Its crop
        // points, rectangles and rotation are empty or zero, and its sample size is 1, so the
        // screen receives a successful crop of the given file.
        shadowOf(activity).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent().putExtra(
                com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT,
                new com.canhub.cropper.CropImage.ActivityResult(uri, uri, null, new float[8],
                        new android.graphics.Rect(), 0, new android.graphics.Rect(), 1)));
    }

    /**
     * Returns whatever fragment currently sits in the activity's main container.
     */
    private static Fragment shown(MainActivity activity) {
        // Fragment commits are queued, so without running them first findFragmentById could still
        // return the previous fragment or null right after a navigation.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    /**
     * Queries couples/<coupleId>/<sub> and returns every document in it. For example,
     * docs(c.coupleId, "moods") lists the couple's moods.
     */
    private static List<DocumentSnapshot> docs(String coupleId, String sub) {
        // A one-slot array carries the result out of the lambda, which can only capture
        // effectively final locals.
        QuerySnapshot[] out = new QuerySnapshot[1];
        FirebaseFirestore.getInstance().collection("couples").document(coupleId).collection(sub).get()
                .addOnSuccessListener(q -> out[0] = q);
        // The listener must have run before the return line reads the slot. If the query has not
        // succeeded by then, out[0] is still null and getDocuments throws a NullPointerException,
        // which fails the test.
        TestCouple.idle();
        return out[0].getDocuments();
    }

    /**
     * Same pattern as docs for one document at a full path such as "couples/<id>/users/<uid>"; the
     * caller gets null if the success listener never ran.
     */
    private static DocumentSnapshot doc(String path) {
        DocumentSnapshot[] out = new DocumentSnapshot[1];
        FirebaseFirestore.getInstance().document(path).get().addOnSuccessListener(d -> out[0] = d);
        TestCouple.idle();
        return out[0];
    }

    /**
     * Writes one diary entry by the signed-in user and returns its document id. Other tests reuse
     * that id to reach the entry's comments subcollection and to check deletion and edits.
     */
    private static String seedDiary(TestCouple c, String title) {
        Map<String, Object> d = new HashMap<>();
        d.put("title", title);
        d.put("content", "A day at the sea");
        // htmlcontent is what the editor loads when the entry is edited, as
        // editDiaryFromItsScreenRewritesTheEntry asserts.
        d.put("htmlcontent", "<p>A day at the sea</p>");
        d.put("muserid", c.userId);
        // This day key is also the suffix of the document id below and of the returned id.
        // partnerCardRemindsThePartnerToWrite expects it as the notice's contentid.
        d.put("daytime", 20261201L);
        d.put("mdate", new Date());
        // Zero stored images.
        d.put("imagecount", 0L);
        FirebaseFirestore.getInstance().collection("couples").document(c.coupleId).collection("diaries")
                .document(c.userId + "_20261201").set(d);
        // The write has to be applied before a screen starts, or the first sync could miss the
        // entry.
        TestCouple.idle();
        return c.userId + "_20261201";
    }

    // 13. Home dashboard: both names on the mood cards; the couple's automatic events (both birthdays, the next
    // 100 days and the anniversary) stand once each; the speed dial's setting item opens settings.
    @Test
    public void homeShowsNamesAndSpeedDialOpensSettings() {
        // The returned object supplies the ids that are read below: c.coupleId and c.userId.
        TestCouple c = TestCouple.signIn();
        // Home's static event cache outlives an earlier test; a first start has none.
        HomeFragment.eventList.clear();
        MainActivity activity = TestCouple.startMain();
        HomeFragment home = (HomeFragment) shown(activity);
        // Counts the documents in the couple's events collection after Home has started, so these
        // are the events Home created. Clearing eventList first stops another test's cache from
        // changing what Home does on start.
        assertEquals(4, docs(c.coupleId, "events").size());
        // The left mood card shows "Second" and the right one shows "First".
        assertEquals("Second", ((TextView) home.findCachedView(R.id.home_mood_leftname)).getText().toString());
        assertEquals("First", ((TextView) home.findCachedView(R.id.home_mood_rightname)).getText().toString());

        // The item is looked up on the activity, so the speed dial's items must exist in the view
        // tree while the dial is closed.
        FabWithLabelView item = activity.findViewById(R.id.fab_id_setting);
        assertNotNull(item);
        // The click goes to the item's inner button rather than to the label view.
        item.getFab().performClick();
        TestCouple.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }

    // 13. Home dashboard: a couple with a single upcoming date sees it on the upcoming card.
    @Test
    public void homeShowsTheOnlyUpcomingDate() {
        TestCouple c = TestCouple.signIn();
        HomeFragment.eventList.clear();
        Map<String, Object> event = new HashMap<>();
        event.put("title", "Trip to Busan");
        // One day ahead of now, 86400000 ms later, turned into a day key. The upcoming card counts
        // down to it, so the expected label is "D - 1".
        event.put("daytime", CommonUtils.dateToDayKey(new Date(System.currentTimeMillis() + 86400000L), false));
        event.put("emoticon", 1L);
        event.put("type", 9L);
        // The event is stored before MainActivity starts, so Home's first load includes it and no
        // refresh is needed.
        FirebaseFirestore.getInstance().document("couples/" + c.coupleId + "/events/trip").set(event);
        TestCouple.idle();
        MainActivity activity = TestCouple.startMain();
        HomeFragment home = (HomeFragment) shown(activity);
        assertEquals("Trip to Busan", ((TextView) home.findCachedView(R.id.home_comongdates_firsttitle)).getText().toString());
        // A date one day away renders as "D - 1".
        assertEquals("D - 1", ((TextView) home.findCachedView(R.id.home_comongdates_firstdday)).getText().toString());
    }

    /** The home mood list ends with the "add" row, which opens the mood picker. */
    private static MoodImageActivity openMoodPicker() {
        // The picker is reached through MainActivity, so the couple has to be signed in before
        // this helper runs.
        MainActivity activity = TestCouple.startMain();
        RecyclerView list = activity.findViewById(R.id.home_mood_list);
        afterTapGuard();
        // The last position, getItemCount() - 1, is the add row; with n moods listed, the add row
        // sits at index n - 1 and the moods before it.
        row(list, list.getAdapter().getItemCount() - 1).performClick();
        TestCouple.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoodImageActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the picker through create, start and resume with the captured intent, so
        // the screen sees the same extras Home put in.
        MoodImageActivity mood = Robolectric.buildActivity(MoodImageActivity.class, next).setup().get();
        TestCouple.idle();
        return mood;
    }

    // 14. Set my mood: Home's mood list opens the picker; pick a sample and save; the couple's moods get it.
    @Test
    public void pickSampleMoodAndSave() {
        TestCouple c = TestCouple.signIn();
        MoodImageActivity mood = openMoodPicker();
        afterTapGuard();
        // Position 1 is the first sample; position 0 is the own-picture tile, as
        // moodFromOwnPictureIsUploadedAndSaved uses it. The first sample is stored as "Mood_01".
        row(mood.findViewById(R.id.moodimage_sample_list), 1).performClick();
        afterTapGuard();
        // Saving goes through the options-menu handler with a fake menu item, because no real
        // toolbar menu is inflated and tapped here.
        mood.onOptionsItemSelected(new RoboMenuItem(R.id.addmenu_save));
        TestCouple.idle();
        List<DocumentSnapshot> moods = docs(c.coupleId, "moods");
        assertEquals(1, moods.size());
        assertEquals("Mood_01", moods.get(0).getString("url"));
        assertEquals(c.userId, moods.get(0).getString("muserid"));
        // The user's document points at the new mood by its generated id, so the check compares
        // against the id that the mood document actually received.
        assertEquals(moods.get(0).getId(), doc("couples/" + c.coupleId + "/users/" + c.userId).getString("moodid"));
    }

    // 14. Yesterday's mood picked again today from my list and saved becomes today's mood.
    @Test
    public void moodOfYesterdayPickedAgainIsSavedForToday() {
        TestCouple c = TestCouple.signIn();
        Map<String, Object> mood = new HashMap<>();
        mood.put("url", "Mood_03");
        // The mood already exists in my list, so picking it again reuses m1 instead of adding a
        // second mood document.
        mood.put("selectcount", 1L);
        mood.put("muserid", c.userId);
        mood.put("mdate", new Date());
        FirebaseFirestore.getInstance().document("couples/" + c.coupleId + "/moods/m1").set(mood);
        Map<String, Object> me = new HashMap<>();
        me.put("moodid", "m1");
        // Yesterday, 86400000 ms before now. The merge keeps whatever else TestCouple stored on
        // the user document.
        me.put("mooddate", new Date(System.currentTimeMillis() - 86400000L));
        FirebaseFirestore.getInstance().document("couples/" + c.coupleId + "/users/" + c.userId)
                .set(me, com.google.firebase.firestore.SetOptions.merge());
        TestCouple.idle();
        // Home's static refresh time outlives an earlier test; a first start queries the moods.
        HomeFragment.lastRefresh = new Date(0L);
        MoodImageActivity picker = openMoodPicker();
        afterTapGuard();
        // Position 0 of my own mood list is m1, the only mood seeded for this user.
        row(picker.findViewById(R.id.moodimage_list), 0).performClick();
        afterTapGuard();
        picker.onOptionsItemSelected(new RoboMenuItem(R.id.addmenu_save));
        TestCouple.idle();
        DocumentSnapshot user = doc("couples/" + c.coupleId + "/users/" + c.userId);
        assertEquals("m1", user.getString("moodid"));
        // Comparing day keys rather than Date values ignores the time of day, so the check only
        // asks whether mooddate moved from yesterday to today.
        assertEquals(CommonUtils.dateToDayKey(new Date(), false), CommonUtils.dateToDayKey(user.getDate("mooddate"), false));
    }

    // 14. Request the partner's mood: with none set today, tapping it asks, and yes notifies the partner.
    @Test
    public void requestPartnersMoodNotifiesPartner() {
        TestCouple c = TestCouple.signIn();
        MainActivity activity = TestCouple.startMain();
        afterTapGuard();
        // No mood has been set for the partner in this test, so tapping the left mood image takes
        // the request path.
        activity.findViewById(R.id.home_mood_leftimmage).performClick();
        TestCouple.idle();
        // Answers yes to the dialog that the tap opened.
        TestCouple.confirm();
        // The notice goes into the partner's notifications, under the user id
        // TestCouple.PARTNER_ID.
        List<DocumentSnapshot> sent = docsOf("couples/" + c.coupleId + "/users/" + TestCouple.PARTNER_ID + "/notifications");
        assertEquals(1, sent.size());
        // The request is stored with type 6 and names the sender through userid.
        assertEquals(6L, (long) sent.get(0).getLong("type"));
        assertEquals(c.userId, sent.get(0).getString("userid"));
    }

    // 14. A mood from my own picture: the picker tile opens the cropper; the cropped picture goes to Storage
    // and its address is saved as my mood.
    @Test
    public void moodFromOwnPictureIsUploadedAndSaved() throws Exception {
        TestCouple c = TestCouple.signIn();
        MoodImageActivity mood = openMoodPicker();
        afterTapGuard();
        // Position 0 is the own-picture tile, and it opens the cropper straight away, so no
        // gallery pick comes first.
        row(mood.findViewById(R.id.moodimage_sample_list), 0).performClick();
        cropped(mood, picture());
        afterTapGuard();
        mood.onOptionsItemSelected(new RoboMenuItem(R.id.addmenu_save));
        TestCouple.idle();
        List<DocumentSnapshot> moods = docs(c.coupleId, "moods");
        assertEquals(1, moods.size());
        String url = moods.get(0).getString("url");
        // The object path sits in the download URL's last segment with its slashes encoded.
        // getLastPathSegment decodes it, so a URL for couples/<id>/x.jpg yields that full path.
        String path = android.net.Uri.parse(url).getLastPathSegment();
        assertTrue(url, path.startsWith("couples/" + c.coupleId + "/") && path.endsWith(".jpg"));
        // Reads the stored address back over the network stack and expects the uploaded bytes to
        // be served there.
        assertTrue(new java.net.URL(url).openStream().readAllBytes().length > 0);
    }

    // 15. Home layout settings, from the speed dial: a main image picked and cropped into the first slot and the
    // memo card ticked; saving uploads the image and records both on the couple; Home shows them.
    @Test
    public void homeSettingSavesMainImageAndCards() throws Exception {
        TestCouple c = TestCouple.signIn();
        MainActivity activity = TestCouple.startMain();
        ((FabWithLabelView) activity.findViewById(R.id.fab_id_homesetting)).getFab().performClick();
        TestCouple.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeSettingActivity.class.getName(), next.getComponent().getClassName());
        HomeSettingActivity setting = Robolectric.buildActivity(HomeSettingActivity.class, next).setup().get();
        TestCouple.idle();
        // Tapping the first image slot opens the gallery, then the cropper. Both results go back
        // to the same activity in that order.
        setting.findViewById(R.id.homesetting_image01).performClick();
        java.io.File photo = picture();
        picked(setting, photo);
        cropped(setting, photo);
        ((MaterialCheckBox) setting.findViewById(R.id.homesetting_widget_memo)).setChecked(true);
        setting.onOptionsItemSelected(new RoboMenuItem(R.id.addmenu_save));
        TestCouple.idle();
        DocumentSnapshot couple = doc("couples/" + c.coupleId);
        // mainimage is a comma-separated list with one entry per slot. For "a,b", split(",")[0]
        // gives a, the first slot that was filled here.
        String image = couple.getString("mainimage").split(",")[0];
        String path = android.net.Uri.parse(image).getLastPathSegment();
        assertTrue(image, path.startsWith("couples/" + c.coupleId + "/") && path.endsWith(".jpg"));
        // homewidget is a comma-separated list of flags. Index 5 is the sixth flag, and after
        // ticking the memo card it reads "1".
        assertEquals("1", couple.getString("homewidget").split(",")[5]);
        afterTapGuard();
        // The screen finishes itself once the save has completed; the two-second idle lets
        // anything it posted with a delay run first.
        assertTrue(setting.isFinishing());
        // Robolectric does not pass a result between activities that were built separately. This
        // hands the setting screen's result code back to MainActivity with the intent that started
        // it, and Home then reloads.
        shadowOf(activity).receiveResult(next, shadowOf(setting).getResultCode(), null);
        TestCouple.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_memo_parent).getVisibility());
        androidx.viewpager2.widget.ViewPager2 pager = activity.findViewById(R.id.home_viewpager);
        // Only slot one was filled, so the pager's list is exactly that one URL.
        assertEquals(java.util.Collections.singletonList(image), ((app.mood.ImageListAdapter) pager.getAdapter()).imageUrls);
    }

    // 16. Diary feed: the diary tab syncs the couple's diaries and lists them; a pull to refresh brings in
    // one that the partner wrote since.
    @Test
    public void diaryTabListsTheCouplesDiaries() throws Exception {
        TestCouple c = TestCouple.signIn();
        seedDiary(c, "Beach");
        MainActivity activity = openDiaryTab();
        // After the display-mode dialog is confirmed, the diary fragment is the one in the main
        // container.
        assertTrue(shown(activity) instanceof DiaryFragment);
        boolean found = false;
        // DiaryFragment.diaries is static, so the assertion reads the list that the tab filled
        // during its sync.
        for (Diary d : DiaryFragment.diaries) found |= "Beach".equals(d.title);
        assertTrue(found);
        // Puts a gap on the wall clock between the first sync and the partner entry below, whose
        // mdate comes from new Date().
        Thread.sleep(50);
        Map<String, Object> d = new HashMap<>();
        d.put("title", "Picnic");
        d.put("muserid", TestCouple.PARTNER_ID);
        d.put("daytime", 20261202L);
        d.put("mdate", new Date());
        FirebaseFirestore.getInstance().collection("couples").document(c.coupleId).collection("diaries")
                .document(TestCouple.PARTNER_ID + "_20261202").set(d);
        // A pull gesture is not simulated. The listener that the fragment registered is read from
        // SwipeRefreshLayout's private field and invoked directly, which is what a completed pull
        // does.
        java.lang.reflect.Field pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(activity.findViewById(R.id.diary_swipe))).onRefresh();
        TestCouple.idle();
        found = false;
        for (Diary e : DiaryFragment.diaries) found |= "Picnic".equals(e.title);
        assertTrue(found);
    }

    /** Opens the diary tab; its first visit asks for the display mode: the user picks the list and confirms. */
    private static MainActivity openDiaryTab() {
        MainActivity activity = TestCouple.startMain();
        activity.selectNavigation(R.id.navigation_diary);
        TestCouple.idle();
        // The dialog is found by its tag, so the tab must have shown it during the idle above; on
        // a later visit requireView would fail because no dialog would be found.
        View mode = activity.getSupportFragmentManager().findFragmentByTag("DisplayModeDialog").requireView();
        // Picks the list mode before confirming, as the feed tests expect a list in
        // R.id.diary_list.
        mode.findViewById(R.id.displaymode_diary_image).performClick();
        mode.findViewById(R.id.displaymode_button).performClick();
        TestCouple.idle();
        return activity;
    }

    /** The diary FAB's "diary" choice opens the editor. */
    private static WriteDiaryActivity openWriteDiary() {
        MainActivity activity = openDiaryTab();
        // The FAB opens a chooser dialog rather than the editor itself.
        activity.findViewById(R.id.diary_fab).performClick();
        TestCouple.idle();
        // The chooser's diary option records a start of the editor, which is read back just below.
        activity.getSupportFragmentManager().findFragmentByTag("NewDiaryDialog").requireView()
                .findViewById(R.id.newdiary_diary_parent).performClick();
        TestCouple.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteDiaryActivity.class.getName(), next.getComponent().getClassName());
        // The editor is built from the captured intent, so it gets whatever extras the feed
        // attached.
        WriteDiaryActivity write = Robolectric.buildActivity(WriteDiaryActivity.class, next).setup().get();
        TestCouple.idle();
        return write;
    }

    /** Saves, and does the page's part: RE.getText() and RE.getHtml() answer as JSON strings. */
    private static void saveWithBody(WriteDiaryActivity write, String text) {
        // Saving asks the editor page for its content through JavaScript, so it only gets as far
        // as waiting for the page's answers.
        write.onOptionsItemSelected(new RoboMenuItem(R.id.addmenu_save));
        // The editor is a WebView, so its shadow records the evaluated scripts and their
        // callbacks.
        ShadowWebView web = shadowOf((android.webkit.WebView) write.findViewById(R.id.writediary_web_editor));
        // The first callback answers with the plain text as a JSON string, e.g. text Sandwiches
        // arrives as "\"Sandwiches\"". Nothing is escaped, so text must contain no quote or
        // backslash.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + text + "\"");
        // This reads the last callback again, so it is the HTML request only if handling the text
        // answer started a second evaluation; the HTML answer wraps the same text in <p> tags.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"<p>" + text + "</p>\"");
        TestCouple.idle();
    }

    // 17. Write a diary entry from the diary FAB: title and body, save; the couple's diaries get it, and the
    // feed shows it on return.
    @Test
    public void writeDiarySavesEntry() {
        TestCouple c = TestCouple.signIn();
        WriteDiaryActivity write = openWriteDiary();
        ((TextInputEditText) write.findViewById(R.id.writediary_titletextfield)).setText("Picnic");
        saveWithBody(write, "Sandwiches");
        List<DocumentSnapshot> diaries = docs(c.coupleId, "diaries");
        assertEquals(1, diaries.size());
        assertEquals("Picnic", diaries.get(0).getString("title"));
        assertEquals("Sandwiches", diaries.get(0).getString("content"));
        assertEquals("<p>Sandwiches</p>", diaries.get(0).getString("htmlcontent"));
        // MainActivity.activeInstance is the main screen that opened the editor. It gets the
        // editor's result code and intent, as the real return would deliver them, and the feed
        // then picks up the new entry.
        shadowOf(MainActivity.activeInstance).receiveResult(write.getIntent(), shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        TestCouple.idle();
        boolean found = false;
        for (Diary d : DiaryFragment.diaries) found |= "Picnic".equals(d.title);
        assertTrue(found);
    }

    // 17. Leaving a new entry with a title typed asks to cancel writing, not to cancel editing.
    @Test
    public void leavingANewDiaryAsksToCancelWriting() {
        TestCouple.signIn();
        WriteDiaryActivity write = openWriteDiary();
        ((TextInputEditText) write.findViewById(R.id.writediary_titletextfield)).setText("Picnic");
        // The toolbar's back arrow.
        android.view.ViewGroup bar = write.findViewById(R.id.writediary_toolbar);
        // The back arrow is the toolbar's ImageButton child; every ImageButton child found is
        // clicked.
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        // Leaving asks the page for its body first. An empty JSON string "\"\"" stands for an
        // empty body, so only the typed title counts as unsaved input.
        shadowOf((android.webkit.WebView) write.findViewById(R.id.writediary_web_editor))
                .getLastEvaluatedJavascriptCallback().onReceiveValue("\"\"");
        TestCouple.idle();
        // The latest dialog must be the leave prompt, and its title decides between the writing
        // and editing versions of the question.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(write.getString(R.string.writediary_cancel),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    // 17. A photo from the gallery goes through the cropper into the entry, and a collection is chosen; saving
    // uploads the photo and files the entry under the collection.
    @Test
    public void writeDiaryWithGalleryPhotoInACollection() throws Exception {
        TestCouple c = TestCouple.signIn();
        Map<String, Object> trips = new HashMap<>();
        trips.put("title", "Trips");
        trips.put("mdate", new Date());
        // The collection is not idled here; openWriteDiary idles before the editor loads the
        // collection list.
        FirebaseFirestore.getInstance().document("couples/" + c.coupleId + "/collections/trips").set(trips);
        WriteDiaryActivity write = openWriteDiary();
        ((TextInputEditText) write.findViewById(R.id.writediary_titletextfield)).setText("Lake");
        afterTapGuard();
        // The image button opens the gallery first and then the cropper, so picked and cropped
        // follow in that order.
        write.findViewById(R.id.writediary_imageadd).performClick();
        java.io.File photo = picture();
        picked(write, photo);
        cropped(write, photo);
        // The collection field's end icon opens the collection chooser.
        write.findViewById(R.id.writediary_collection_layout)
                .findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        TestCouple.idle();
        View dialog = write.getSupportFragmentManager().findFragmentByTag("SelectCollectionDialog").requireView();
        // Row 1 is the seeded Trips collection, which the next assertion expects.
        row(dialog.findViewById(R.id.dialog_selectcollection_list), 1).performClick();
        dialog.findViewById(R.id.dialog_selectcollection_okbutton).performClick();
        TestCouple.idle();
        assertEquals("Trips", ((TextView) write.findViewById(R.id.writediary_collection)).getText().toString());
        saveWithBody(write, "Calm water");
        // Exactly one entry was written, so index 0 is the new entry.
        DocumentSnapshot diary = docs(c.coupleId, "diaries").get(0);
        assertEquals("trips", diary.getString("collectionid"));
        // Filing the entry writes a document into the collection's own diaries subcollection as
        // well as setting collectionid on the entry.
        assertEquals(1, docsOf("couples/" + c.coupleId + "/collections/trips/diaries").size());
        List<DocumentSnapshot> images = docsOf("couples/" + c.coupleId + "/diaries/" + diary.getId() + "/images");
        assertEquals(1, images.size());
        // The picture's stored URL decodes to a path under couples/<coupleId>/, so it is an upload
        // to Storage rather than the local file's URI.
        assertTrue(android.net.Uri.parse(images.get(0).getString("url")).getLastPathSegment().startsWith("couples/" + c.coupleId + "/"));
    }

    // 17. A link: the link button's address is fetched; the page gives the title, body and picture; saving keeps
    // the link and the page's picture as it is.
    @Test
    public void writeDiaryFromALinkKeepsItsPreview() throws Exception {
        TestCouple c = TestCouple.signIn();
        byte[] page = ("<html><head><title>Lake walk</title><meta property=\"og:description\" content=\"Round the lake\">"
                + "<meta property=\"og:image\" content=\"/lake.jpg\"></head></html>").getBytes();
        com.sun.net.httpserver.HttpServer site = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // Every path is answered with the same page and an exact Content-Length of page.length
        // bytes.
        site.createContext("/", x -> { x.sendResponseHeaders(200, page.length); x.getResponseBody().write(page); x.close(); });
        site.start();
        String url = "http://127.0.0.1:" + site.getAddress().getPort() + "/walk";
        try {
            // Everything after the server starts sits inside try, so the finally block stops the
            // server even when an assertion fails.
            WriteDiaryActivity write = openWriteDiary();
            afterTapGuard();
            write.findViewById(R.id.writediary_linkadd).performClick();
            TestCouple.idle();
            View input = write.getSupportFragmentManager().findFragmentByTag("InputDialog").requireView();
            ((TextView) input.findViewById(R.id.dialog_input_name)).setText(url);
            input.findViewById(R.id.dialog_input_okbutton).performClick();
            View fetching = write.findViewById(R.id.writediary_progressparent2);
            // The fetch runs off the main thread, so the test waits on real time. It polls up to
            // 100 times with 50 ms sleeps, about five seconds, until the progress view is no
            // longer visible, idling each round so the main-thread updates run.
            for (int i = 0; i < 100 && fetching.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(50);
                TestCouple.idle();
            }
            assertEquals("Lake walk", ((TextView) write.findViewById(R.id.writediary_titletextfield)).getText().toString());
            saveWithBody(write, "Round the lake");
            DocumentSnapshot diary = docs(c.coupleId, "diaries").get(0);
            assertEquals(Boolean.TRUE, diary.getBoolean("islink"));
            assertEquals(url, diary.getString("sourceurl"));
            List<DocumentSnapshot> images = docsOf("couples/" + c.coupleId + "/diaries/" + diary.getId() + "/images");
            assertEquals(url.replace("/walk", "/lake.jpg"), images.get(0).getString("url"));
        } finally {
            site.stop(0);
        }
    }

    // 17 and 19. A photo from the polaroid decorator goes back to the editor and is saved with the entry.
    @Test
    public void writeDiaryWithPolaroidPhotoUploadsIt() {
        TestCouple c = TestCouple.signIn();
        WriteDiaryActivity write = openWriteDiary();
        ((TextInputEditText) write.findViewById(R.id.writediary_titletextfield)).setText("Picnic");
        afterTapGuard();
        // The editor's polaroid button starts the decorator directly, and its intent is read back
        // here.
        write.findViewById(R.id.writediary_polaroid).performClick();
        Intent next = shadowOf(write).getNextStartedActivity();
        assertEquals(PolaroidActivity.class.getName(), next.getComponent().getClassName());
        PolaroidActivity polaroid = Robolectric.buildActivity(PolaroidActivity.class, next).setup().get();
        TestCouple.idle();
        // Saves the decorated picture from the menu handler; the decorator then finishes with a
        // result.
        polaroid.onOptionsItemSelected(new RoboMenuItem(R.id.polaroid_menu_save));
        // A one-second looper advance gives the decorator time to finish before isFinishing is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(polaroid.isFinishing());
        // Hands the decorator's result code and intent to the editor under the intent that started
        // it, as the platform would on return.
        shadowOf(write).receiveResult(next, shadowOf(polaroid).getResultCode(), shadowOf(polaroid).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        saveWithBody(write, "Sandwiches");
        List<DocumentSnapshot> diaries = docs(c.coupleId, "diaries");
        // One picture came back from the decorator, so the entry records imagecount 1.
        assertEquals(1L, (long) diaries.get(0).getLong("imagecount"));
        List<DocumentSnapshot> images = docsOf("couples/" + c.coupleId + "/diaries/" + diaries.get(0).getId() + "/images");
        assertEquals(1, images.size());
        assertTrue(images.get(0).getString("url").length() > 0);
    }

    // 17. A voice note: record, stop and keep the take; saving uploads it with the entry.
    @Test
    public void writeDiaryWithVoiceNoteUploadsIt() throws Exception {
        TestCouple c = TestCouple.signIn();
        WriteDiaryActivity write = openWriteDiary();
        // Without both grants the recorder dialog's record button would take the permission path
        // instead of recording.
        shadowOf(write.getApplication()).grantPermissions("android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        ((TextInputEditText) write.findViewById(R.id.writediary_titletextfield)).setText("Song");
        afterTapGuard();
        write.findViewById(R.id.writediary_recorder).performClick();
        TestCouple.idle();
        View recorder = write.getSupportFragmentManager().findFragmentByTag("VoiceRecorderDialog").requireView();
        afterTapGuard();
        // The same button starts and then stops the take; the second click below stops it.
        recorder.findViewById(R.id.dialog_voicerecorder_record).performClick();
        // Robolectric's MediaRecorder records no sound: the test writes the take where the recorder would.
        java.io.File dir = write.getExternalCacheDir() != null ? write.getExternalCacheDir() : write.getCacheDir();
        // The file is written between the two clicks, while the take is under way, at the name the
        // recorder uses.
        java.nio.file.Files.write(new java.io.File(dir, "temp.m4a").toPath(), new byte[]{1, 2, 3});
        afterTapGuard();
        recorder.findViewById(R.id.dialog_voicerecorder_record).performClick();
        // OK keeps the stopped take for the entry.
        recorder.findViewById(R.id.dialog_voicerecorder_okbutton).performClick();
        TestCouple.idle();
        saveWithBody(write, "La la");
        // The stored voice address ends in .m4a, the extension of the take that was uploaded.
        assertTrue(docs(c.coupleId, "diaries").get(0).getString("voiceurl").endsWith(".m4a"));
    }

    /** Taps the seeded entry's card in the diary feed, which opens it. */
    private static ViewDiaryActivity openFromFeed() {
        // The entry seeded as "Beach" must already be stored before this runs.
        MainActivity activity = openDiaryTab();
        int position = 0;
        while (!"Beach".equals(DiaryFragment.diaries.get(position).title)) position++;
        afterTapGuard();
        // The click goes to the card view inside the row, not the row root, because the card
        // carries the listener.
        row(activity.findViewById(R.id.diary_list), position).findViewById(R.id.list_diary_cardview).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewDiaryActivity.class.getName(), next.getComponent().getClassName());
        // The viewer is built from the captured intent, so it opens the tapped entry.
        ViewDiaryActivity view = Robolectric.buildActivity(ViewDiaryActivity.class, next).setup().get();
        TestCouple.idle();
        return view;
    }

    // 18. Read a diary entry from the feed and comment on it.
    @Test
    public void viewDiaryShowsEntryAndSendsComment() {
        TestCouple c = TestCouple.signIn();
        String id = seedDiary(c, "Beach");
        ViewDiaryActivity view = openFromFeed();
        assertEquals("Beach", ((TextView) view.findViewById(R.id.viewdiary_title)).getText().toString());
        ((TextInputEditText) view.findViewById(R.id.viewdiary_messageedit)).setText("Lovely");
        // Sending stores the comment under the entry's comments subcollection and adds it to
        // view.comments.
        view.findViewById(R.id.viewdiary_sendmessagebutton).performClick();
        // The list scrolls to the new comment half a second later, before the user goes on.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        List<DocumentSnapshot> comments = docsOf("couples/" + c.coupleId + "/diaries/" + id + "/comments");
        assertEquals(1, comments.size());
        assertEquals("Lovely", comments.get(0).getString("content"));
        // Deleting my comment: a long press opens its popup, which hands "delete" to this listener; then yes.
        RecyclerView list = view.findViewById(R.id.viewdiary_list);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(holder, 0);
        // performLongClick returns true only if a listener handled it; the long press also has to
        // reach the comment text view.
        assertTrue(holder.itemView.findViewById(R.id.comment_content).performLongClick());
        // The listener is built here for the first comment and given the delete item directly,
        // which avoids driving the popup menu.
        new app.callbacks.ActionDispatcher(holder, view.comments.get(0)).onMenuItemClick(new RoboMenuItem(R.id.chat_delete));
        // The delete asks for confirmation; answering yes removes the comment from the store and
        // from the viewer's list.
        TestCouple.confirm();
        assertEquals(0, docsOf("couples/" + c.coupleId + "/diaries/" + id + "/comments").size());
        assertEquals(0, view.comments.size());
    }

    // 17. Edit an entry from its screen: the editor gets the stored body; the page reports the typed body back
    // through jsBridge; saving rewrites the same entry.
    @Test
    public void editDiaryFromItsScreenRewritesTheEntry() {
        TestCouple c = TestCouple.signIn();
        String id = seedDiary(c, "Beach");
        ViewDiaryActivity view = openFromFeed();
        // The viewer's dot-menu listener is built here and given the edit item directly.
        new app.callbacks.ActivityCallbacks(2, view).onMenuItemClick(new RoboMenuItem(R.id.viewdiary_edit));
        Intent next = shadowOf(view).getNextStartedActivity();
        WriteDiaryActivity write = Robolectric.buildActivity(WriteDiaryActivity.class, next).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The editor view exposes its current HTML in the html field.
        com.jallavo.android.luvda.common.RichTextEditor editor = write.findViewById(R.id.writediary_web_editor);
        // On opening, the editor holds the stored htmlcontent exactly as seedDiary wrote it.
        assertEquals("<p>A day at the sea</p>", editor.html);
        ShadowWebView web = shadowOf((android.webkit.WebView) editor);
        ((com.jallavo.android.luvda.common.RichTextEditor.JsBridge) web.getJavascriptInterface("jsBridge"))
                .fireEventAction("fireAction", "input");
        TestCouple.idle();
        // The page's answer arrives as a JSON string and replaces the editor's html field, shown
        // by the next assertion.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"<p>Sea and sun</p>\"");
        assertEquals("<p>Sea and sun</p>", editor.html);
        ((TextInputEditText) write.findViewById(R.id.writediary_titletextfield)).setText("Beach day");
        saveWithBody(write, "Sea and sun");
        List<DocumentSnapshot> diaries = docs(c.coupleId, "diaries");
        assertEquals(1, diaries.size());
        // The save rewrites the document with the seeded id rather than creating a second one, so
        // the count stays 1.
        assertEquals(id, diaries.get(0).getId());
        assertEquals("Beach day", diaries.get(0).getString("title"));
    }

    // 17. Editing an entry filed under a collection and clearing its collection takes it out of that collection.
    @Test
    public void editDiaryClearingItsCollectionLeavesTheCollection() {
        TestCouple c = TestCouple.signIn();
        String id = seedDiary(c, "Beach");
        Map<String, Object> trips = new HashMap<>();
        trips.put("title", "Trips");
        trips.put("mdate", new Date());
        FirebaseFirestore.getInstance().document("couples/" + c.coupleId + "/collections/trips").set(trips);
        Map<String, Object> entry = new HashMap<>();
        entry.put("daytime", 20261201L);
        // The collection's entry is keyed by the diary id, mirroring how a filed entry is stored.
        FirebaseFirestore.getInstance().document("couples/" + c.coupleId + "/collections/trips/diaries/" + id).set(entry);
        Map<String, Object> filed = new HashMap<>();
        filed.put("collectionid", "trips");
        // update, not set, because seedDiary has already stored the entry; only collectionid is
        // added.
        FirebaseFirestore.getInstance().document("couples/" + c.coupleId + "/diaries/" + id).update(filed);
        TestCouple.idle();
        ViewDiaryActivity view = openFromFeed();
        new app.callbacks.ActivityCallbacks(2, view).onMenuItemClick(new RoboMenuItem(R.id.viewdiary_edit));
        // The edit item's start is consumed straight from the viewer.
        WriteDiaryActivity write = Robolectric.buildActivity(WriteDiaryActivity.class, shadowOf(view).getNextStartedActivity()).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The editor shows the entry's current collection by its title before anything is changed.
        assertEquals("Trips", ((TextView) write.findViewById(R.id.writediary_collection)).getText().toString());
        write.findViewById(R.id.writediary_collection_layout)
                .findViewById(com.google.android.material.R.id.text_input_start_icon).performClick();
        saveWithBody(write, "A day at the sea");
        // A cleared collection is stored as an empty string rather than by removing the field.
        assertEquals("", doc("couples/" + c.coupleId + "/diaries/" + id).getString("collectionid"));
        // Clearing also deletes the entry's document from the collection's diaries subcollection.
        assertEquals(0, docsOf("couples/" + c.coupleId + "/collections/trips/diaries").size());
    }

    // 16. A voice note plays in place in the feed: the tap downloads it from Storage and starts the player.
    @Test
    public void diaryVoiceNotePlaysInTheFeed() throws Exception {
        TestCouple c = TestCouple.signIn();
        String path = "couples/" + c.coupleId + "/voice.m4a";
        java.io.File take = java.io.File.createTempFile("voice", ".m4a");
        // Uploads an empty temporary file at the path that the entry's voiceurl points to.
        com.google.firebase.storage.FirebaseStorage.getInstance("gs://storage-bucket.example").getReference(path)
                .putFile(android.net.Uri.fromFile(take));
        String id = seedDiary(c, "Beach");
        Map<String, Object> voice = new HashMap<>();
        voice.put("voiceurl", path);
        voice.put("voicetime", 3000L);
        FirebaseFirestore.getInstance().document("couples/" + c.coupleId + "/diaries/" + id)
                .set(voice, com.google.firebase.firestore.SetOptions.merge());
        TestCouple.idle();
        MainActivity activity = openDiaryTab();
        int position = 0;
        while (!"Beach".equals(DiaryFragment.diaries.get(position).title)) position++;
        // Robolectric's MediaPlayer plays what it is told the file holds.
        java.io.File cached = new java.io.File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir()
                : activity.getCacheDir(), "voicetemp.m4a");
        // The player reads from voicetemp.m4a in the cache. Registering a duration of 3000 with no
        // preparation delay for that path lets the shadow player prepare and start at once.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                cached.getPath()), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        afterTapGuard();
        // Tapping the row's voice area starts the download and then the player.
        row(activity.findViewById(R.id.diary_list), position).findViewById(R.id.list_diary_voiceparent).performClick();
        TestCouple.idle();
        DiaryFragment feed = (DiaryFragment) shown(activity);
        // Both the fragment's own flag and the player itself report playback.
        assertTrue(feed.isVoicePlaying);
        assertTrue(feed.mediaPlayer.isPlaying());
    }

    // 16. Sort the feed: the filter's second order lists the oldest day first.
    @Test
    public void diaryFilterSortsOldestFirst() {
        TestCouple c = TestCouple.signIn();
        seedDiary(c, "Beach");
        Map<String, Object> d = new HashMap<>();
        d.put("title", "Hike");
        d.put("muserid", c.userId);
        d.put("daytime", 20261130L);
        d.put("mdate", new Date());
        // An earlier day key than the seeded "Beach" entry, so oldest-first puts Hike ahead of
        // Beach.
        FirebaseFirestore.getInstance().document("couples/" + c.coupleId + "/diaries/" + c.userId + "_20261130").set(d);
        MainActivity activity = openDiaryTab();
        afterTapGuard();
        // The filter item is passed to the feed fragment's menu handler.
        shown(activity).onOptionsItemSelected(new RoboMenuItem(R.id.content_filter));
        TestCouple.idle();
        View filter = activity.getSupportFragmentManager().findFragmentByTag("StoryFilterDialog").requireView();
        ((android.view.ViewGroup) filter.findViewById(R.id.filter_sorttype_group)).getChildAt(1).performClick();
        filter.findViewById(R.id.filter_okbutton).performClick();
        TestCouple.idle();
        List<String> titles = new ArrayList<>();
        for (Diary diary : DiaryFragment.diaries) titles.add(diary.title);
        // indexOf returns -1 for a missing title, so the first check keeps a missing Hike from
        // passing.
        assertTrue(titles.indexOf("Hike") >= 0 && titles.indexOf("Hike") < titles.indexOf("Beach"));
    }

    // 18. Remind the partner: on my entry with no partner's entry that day, the partner card sends a type-5 notice.
    @Test
    public void partnerCardRemindsThePartnerToWrite() {
        TestCouple c = TestCouple.signIn();
        seedDiary(c, "Beach");
        ViewDiaryActivity view = openFromFeed();
        afterTapGuard();
        view.findViewById(R.id.viewdiary_partnercard).performClick();
        TestCouple.idle();
        List<DocumentSnapshot> sent = docsOf("couples/" + c.coupleId + "/users/" + TestCouple.PARTNER_ID + "/notifications");
        assertEquals(1, sent.size());
        assertEquals(5L, (long) sent.get(0).getLong("type"));
        // contentid is the entry's day key as a string, the one seedDiary stores.
        assertEquals("20261201", sent.get(0).getString("contentid"));
    }

    // 18. Delete a diary entry from its screen's menu: the entry goes and the deletion is recorded.
    @Test
    public void deleteDiaryRemovesItAndRecordsTheDeletion() {
        TestCouple c = TestCouple.signIn();
        String id = seedDiary(c, "Beach");
        ViewDiaryActivity view = openFromFeed();
        // The dot menu's popup hands its items to this listener.
        new app.callbacks.ActivityCallbacks(2, view).onMenuItemClick(new RoboMenuItem(R.id.viewdiary_delete));
        TestCouple.idle();
        TestCouple.confirm();
        assertEquals(0, docs(c.coupleId, "diaries").size());
        List<DocumentSnapshot> deleted = docs(c.coupleId, "deleteitems");
        assertEquals(1, deleted.size());
        // The deletion record stores the removed entry's id as contentid.
        assertEquals(id, deleted.get(0).getString("contentid"));
        // The viewer closes itself after deleting.
        assertTrue(view.isFinishing());
    }

    /**
     * Like docs, but takes a full collection path, so it can also reach deeper subcollections such
     * as a diary's images or comments.
     */
    private static List<DocumentSnapshot> docsOf(String path) {
        QuerySnapshot[] out = new QuerySnapshot[1];
        FirebaseFirestore.getInstance().collection(path).get().addOnSuccessListener(q -> out[0] = q);
        TestCouple.idle();
        return out[0].getDocuments();
    }

    /** Opens the diary tab and taps the FAB's "polaroid" choice. */
    private static MainActivity tapAddPicture(Diary today) {
        MainActivity activity = openDiaryTab();
        // The entry is added after the tab's sync, so it stays in the static list for the FAB's
        // check; null adds nothing.
        if (today != null) DiaryFragment.diaries.add(today);
        activity.findViewById(R.id.diary_fab).performClick();
        TestCouple.idle();
        activity.getSupportFragmentManager().findFragmentByTag("NewDiaryDialog").requireView()
                .findViewById(R.id.newdiary_polaroid_parent).performClick();
        TestCouple.idle();
        return activity;
    }

    // 19. Polaroid decorator: the diary FAB's polaroid choice opens it; a sticker from the catalogue,
    // fetched from Storage, goes onto its canvas.
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void diaryFabOpensPolaroidDecoratorAndAddsASticker() throws Exception {
        TestCouple.signIn();
        java.io.File png = java.io.File.createTempFile("heart", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.google.firebase.storage.FirebaseStorage.getInstance("gs://storage-bucket.example")
                .getReference("sticker/heart.png").putFile(android.net.Uri.fromFile(png));
        Map<String, Object> sticker = new HashMap<>();
        sticker.put("subtype", 1L);
        sticker.put("mdate", new Date());
        sticker.put("data", java.util.Arrays.asList("sticker/heart.png"));
        FirebaseFirestore.getInstance().document("stickers/heart").set(sticker);
        MainActivity activity = tapAddPicture(null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolaroidActivity.class.getName(), next.getComponent().getClassName());
        PolaroidActivity polaroid = Robolectric.buildActivity(PolaroidActivity.class, next).setup().get();
        TestCouple.idle();
        // The third menu opens the sticker panel, which loads the catalogue.
        polaroid.findViewById(R.id.polaroid_menu3).performClick();
        TestCouple.idle();
        // Row 0 is the only sticker in the catalogue.
        row(polaroid.findViewById(R.id.polaroid_sticker_list), 0).performClick();
        TestCouple.idle();
        // One tap places exactly one sticker on the canvas.
        assertEquals(1, ((StickerView) polaroid.findViewById(R.id.polaroid_canvas)).getStickerCount());
    }

    // Rule: without premium a day's diary holds at most 10 pictures; the 11th is refused.
    @Test
    public void polaroidRefusedAtTenPicturesWithoutPremium() {
        TestCouple c = TestCouple.signIn();
        Diary today = new Diary(c.userId + "_today");
        today.userId = c.userId;
        // Today's day key, so the entry counts as today's diary when the FAB checks it.
        today.daytime = CommonUtils.Companion.dateToDayKey(CommonUtils.Companion.currentDate(), false);
        // Marked as already loaded, so its ten pictures count without another fetch.
        today.imagesLoaded = true;
        today.images = new ArrayList<>();
        // Ten pictures, numbered 0 to 9, fill the day's limit.
        for (int i = 0; i < 10; i++) today.images.add(new DiaryImage(i, 0L, 0L, "img" + i, "", ""));
        MainActivity activity = tapAddPicture(today);
        assertFalse(MainActivity.Companion.isProUser());
        // No start was recorded, so the eleventh picture was refused.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // Rule: a diary without a title is not saved.
    @Test
    public void writeDiaryWithoutTitleSavesNothing() {
        TestCouple c = TestCouple.signIn();
        WriteDiaryActivity write = openWriteDiary();
        ((TextInputEditText) write.findViewById(R.id.writediary_titletextfield)).setText("   ");
        write.onOptionsItemSelected(new RoboMenuItem(R.id.addmenu_save));
        TestCouple.idle();
        ShadowWebView web = shadowOf((android.webkit.WebView) write.findViewById(R.id.writediary_web_editor));
        // String.valueOf turns a null "nothing evaluated" into "null". Either way, no RE.getText
        // call means the save stopped before reading the body.
        assertFalse(String.valueOf(web.getLastEvaluatedJavascript()).contains("RE.getText"));
        assertEquals(0, docs(c.coupleId, "diaries").size());
    }

    // 20. Full-screen animated image: tapping an animated home main image opens it; the back arrow closes it.
    @Test
    public void fullScreenGifShowsImageAndCloses() {
        TestCouple c = TestCouple.signIn();
        Map<String, Object> main = new HashMap<>();
        // The main image is an animated file URL stored on the couple.
        main.put("mainimage", "file:///tmp/anim.gif");
        FirebaseFirestore.getInstance().document("couples/" + c.coupleId).set(main, com.google.firebase.firestore.SetOptions.merge());
        MainActivity activity = TestCouple.startMain();
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, whose row 0 is the
        // first main image.
        View page = row((RecyclerView) ((android.view.ViewGroup) activity.findViewById(R.id.home_viewpager)).getChildAt(0), 0);
        // Robolectric's Fresco decodes no animation: the view gets the controller an animated image would give it.
        Object animated = java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{com.facebook.drawee.interfaces.DraweeController.class, android.graphics.drawable.Animatable.class},
                (proxy, method, args) -> method.getName().equals("getAnimatable") ? proxy : null);
        SimpleDraweeView shown = (SimpleDraweeView) page.findViewById(R.id.list_mainimmage_image);
        shown.setController((com.facebook.drawee.interfaces.DraweeController) animated);
        afterTapGuard();
        shown.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The tap passes the main image's address as the imageurl extra.
        assertEquals("file:///tmp/anim.gif", intent.getStringExtra("imageurl"));
        FullScreenGif gif = Robolectric.buildActivity(FullScreenGif.class, intent).setup().get();
        SimpleDraweeView image = gif.findViewById(R.id.fullscreen_image);
        // The full-screen view has a controller attached for the image.
        assertNotNull(image.getController());
        androidx.appcompat.widget.Toolbar bar = gif.findViewById(R.id.fullscreen_toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Clicks the toolbar's ImageButton child, the back arrow, which closes the screen.
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        assertTrue(gif.isFinishing());
    }
}
