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
        // The in-memory store and the feed's static list outlive an earlier test's activities.
        FirebaseFirestore.reset();
        DiaryFragment.diaries.clear();
        // The tap guard's last time is static too, while each test's clock starts again.
        app.callback3.LuvdaHelpers.lastClickTime = 0L;
    }

    private static Fragment shown(MainActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    private static List<DocumentSnapshot> docs(String coupleId, String sub) {
        QuerySnapshot[] out = new QuerySnapshot[1];
        FirebaseFirestore.getInstance().collection("couples").document(coupleId).collection(sub).get()
                .addOnSuccessListener(q -> out[0] = q);
        TestCouple.idle();
        return out[0].getDocuments();
    }

    private static DocumentSnapshot doc(String path) {
        DocumentSnapshot[] out = new DocumentSnapshot[1];
        FirebaseFirestore.getInstance().document(path).get().addOnSuccessListener(d -> out[0] = d);
        TestCouple.idle();
        return out[0];
    }

    private static String seedDiary(TestCouple c, String title) {
        // The feed's list is static and outlives an earlier test's activities.
        DiaryFragment.diaries.clear();
        Map<String, Object> d = new HashMap<>();
        d.put("title", title);
        d.put("content", "A day at the sea");
        d.put("htmlcontent", "<p>A day at the sea</p>");
        d.put("muserid", c.userId);
        d.put("daytime", 20261201L);
        d.put("mdate", new Date());
        d.put("imagecount", 0L);
        FirebaseFirestore.getInstance().collection("couples").document(c.coupleId).collection("diaries")
                .document(c.userId + "_20261201").set(d);
        TestCouple.idle();
        return c.userId + "_20261201";
    }

    // 13. Home dashboard: both names on the mood cards; the speed dial's setting item opens settings.
    @Test
    public void homeShowsNamesAndSpeedDialOpensSettings() {
        TestCouple.signIn();
        MainActivity activity = TestCouple.startMain();
        HomeFragment home = (HomeFragment) shown(activity);
        assertEquals("Second", ((TextView) home.findCachedView(R.id.home_mood_leftname)).getText().toString());
        assertEquals("First", ((TextView) home.findCachedView(R.id.home_mood_rightname)).getText().toString());

        FabWithLabelView item = activity.findViewById(R.id.fab_id_setting);
        assertNotNull(item);
        item.getFab().performClick();
        TestCouple.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }

    // 14. Set my mood: pick a sample in MoodImageActivity and save; the couple's moods get it.
    @Test
    public void pickSampleMoodAndSave() {
        TestCouple c = TestCouple.signIn();
        TestCouple.startMain();
        MoodImageActivity mood = Robolectric.buildActivity(MoodImageActivity.class).setup().get();
        TestCouple.idle();
        RecyclerView samples = mood.findViewById(R.id.moodimage_sample_list);
        // Taps within a second of the last one (or of the clock's start) are dropped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        RecyclerView.Adapter adapter = samples.getAdapter();
        RecyclerView.ViewHolder sample = adapter.createViewHolder(samples, adapter.getItemViewType(1));
        adapter.bindViewHolder(sample, 1);
        sample.itemView.performClick();
        // A second tap within one second of the last is dropped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        mood.onOptionsItemSelected(new RoboMenuItem(R.id.addmenu_save));
        TestCouple.idle();
        List<DocumentSnapshot> moods = docs(c.coupleId, "moods");
        assertEquals(1, moods.size());
        assertEquals("Mood_01", moods.get(0).getString("url"));
        assertEquals(c.userId, moods.get(0).getString("muserid"));
        assertEquals(moods.get(0).getId(), doc("couples/" + c.coupleId + "/users/" + c.userId).getString("moodid"));
    }

    // 14. Request the partner's mood: with none set today, tapping it asks, and yes notifies the partner.
    @Test
    public void requestPartnersMoodNotifiesPartner() {
        TestCouple c = TestCouple.signIn();
        MainActivity activity = TestCouple.startMain();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        activity.findViewById(R.id.home_mood_leftimmage).performClick();
        TestCouple.idle();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) ask).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestCouple.idle();
        List<DocumentSnapshot> sent = docsOf("couples/" + c.coupleId + "/users/" + TestCouple.PARTNER_ID + "/notifications");
        assertEquals(1, sent.size());
        assertEquals(6L, (long) sent.get(0).getLong("type"));
        assertEquals(c.userId, sent.get(0).getString("userid"));
    }

    // 15. Home layout settings, from the speed dial: untick the memo card and save; homewidget records it.
    @Test
    public void homeSettingSavesCardFlags() {
        TestCouple c = TestCouple.signIn();
        MainActivity activity = TestCouple.startMain();
        ((FabWithLabelView) activity.findViewById(R.id.fab_id_homesetting)).getFab().performClick();
        TestCouple.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeSettingActivity.class.getName(), next.getComponent().getClassName());
        HomeSettingActivity setting = Robolectric.buildActivity(HomeSettingActivity.class, next).setup().get();
        TestCouple.idle();
        ((MaterialCheckBox) setting.findViewById(R.id.homesetting_widget_memo)).setChecked(false);
        setting.onOptionsItemSelected(new RoboMenuItem(R.id.addmenu_save));
        TestCouple.idle();
        String widget = doc("couples/" + c.coupleId).getString("homewidget");
        assertNotNull(widget);
        assertEquals("0", widget.split(",")[5]);
    }

    // 16. Diary feed: the diary tab syncs the couple's diaries and lists them.
    @Test
    public void diaryTabListsTheCouplesDiaries() {
        TestCouple c = TestCouple.signIn();
        seedDiary(c, "Beach");
        MainActivity activity = TestCouple.startMain();
        activity.selectNavigation(R.id.navigation_diary);
        TestCouple.idle();
        assertTrue(shown(activity) instanceof DiaryFragment);
        // The first visit asks for the display mode: the user picks the list and confirms.
        View mode = activity.getSupportFragmentManager().findFragmentByTag("DisplayModeDialog").requireView();
        mode.findViewById(R.id.displaymode_diary_image).performClick();
        mode.findViewById(R.id.displaymode_button).performClick();
        TestCouple.idle();
        boolean found = false;
        for (Diary d : DiaryFragment.diaries) found |= "Beach".equals(d.title);
        assertTrue(found);
    }

    // 17. Write a diary entry: title and body, save; the couple's diaries get it.
    @Test
    public void writeDiarySavesEntry() {
        TestCouple c = TestCouple.signIn();
        TestCouple.startMain();
        WriteDiaryActivity write = Robolectric.buildActivity(WriteDiaryActivity.class).setup().get();
        TestCouple.idle();
        ((TextInputEditText) write.findViewById(R.id.writediary_titletextfield)).setText("Picnic");
        write.onOptionsItemSelected(new RoboMenuItem(R.id.addmenu_save));
        // The page answers RE.getText() as a JSON string.
        ShadowWebView web = shadowOf((android.webkit.WebView) write.findViewById(R.id.writediary_web_editor));
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"Sandwiches\"");
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"<p>Sandwiches</p>\"");
        TestCouple.idle();
        List<DocumentSnapshot> diaries = docs(c.coupleId, "diaries");
        assertEquals(1, diaries.size());
        assertEquals("Picnic", diaries.get(0).getString("title"));
        assertEquals("Sandwiches", diaries.get(0).getString("content"));
        assertEquals("<p>Sandwiches</p>", diaries.get(0).getString("htmlcontent"));
    }

    // 18. Read a diary entry and comment on it.
    @Test
    public void viewDiaryShowsEntryAndSendsComment() {
        TestCouple c = TestCouple.signIn();
        String id = seedDiary(c, "Beach");
        TestCouple.startMain();
        Intent intent = new Intent().putExtra("id", id);
        ViewDiaryActivity view = Robolectric.buildActivity(ViewDiaryActivity.class, intent).setup().get();
        TestCouple.idle();
        assertEquals("Beach", ((TextView) view.findViewById(R.id.viewdiary_title)).getText().toString());
        ((TextInputEditText) view.findViewById(R.id.viewdiary_messageedit)).setText("Lovely");
        view.findViewById(R.id.viewdiary_sendmessagebutton).performClick();
        TestCouple.idle();
        List<DocumentSnapshot> comments = docsOf("couples/" + c.coupleId + "/diaries/" + id + "/comments");
        assertEquals(1, comments.size());
        assertEquals("Lovely", comments.get(0).getString("content"));
    }

    // 18. Delete a diary entry from its screen's menu: the entry goes and the deletion is recorded.
    @Test
    public void deleteDiaryRemovesItAndRecordsTheDeletion() {
        TestCouple c = TestCouple.signIn();
        String id = seedDiary(c, "Beach");
        TestCouple.startMain();
        ViewDiaryActivity view = Robolectric.buildActivity(ViewDiaryActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        TestCouple.idle();
        // The dot menu's popup hands its items to this listener.
        new app.callbacks.ActivityCallbacks(2, view).onMenuItemClick(new RoboMenuItem(R.id.viewdiary_delete));
        TestCouple.idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestCouple.idle();
        assertEquals(0, docs(c.coupleId, "diaries").size());
        List<DocumentSnapshot> deleted = docs(c.coupleId, "deleteitems");
        assertEquals(1, deleted.size());
        assertEquals(id, deleted.get(0).getString("contentid"));
        assertTrue(view.isFinishing());
    }

    private static List<DocumentSnapshot> docsOf(String path) {
        QuerySnapshot[] out = new QuerySnapshot[1];
        FirebaseFirestore.getInstance().collection(path).get().addOnSuccessListener(q -> out[0] = q);
        TestCouple.idle();
        return out[0].getDocuments();
    }

    /** Opens the diary tab, picks the list mode, and taps the FAB's "polaroid" choice. */
    private static MainActivity tapAddPicture(Diary today) {
        MainActivity activity = TestCouple.startMain();
        activity.selectNavigation(R.id.navigation_diary);
        TestCouple.idle();
        View mode = activity.getSupportFragmentManager().findFragmentByTag("DisplayModeDialog").requireView();
        mode.findViewById(R.id.displaymode_diary_image).performClick();
        mode.findViewById(R.id.displaymode_button).performClick();
        TestCouple.idle();
        if (today != null) DiaryFragment.diaries.add(today);
        activity.findViewById(R.id.diary_fab).performClick();
        TestCouple.idle();
        activity.getSupportFragmentManager().findFragmentByTag("NewDiaryDialog").requireView()
                .findViewById(R.id.newdiary_polaroid_parent).performClick();
        TestCouple.idle();
        return activity;
    }

    // 19. Polaroid decorator: the diary FAB's polaroid choice opens it on its sticker canvas.
    @Test
    public void diaryFabOpensPolaroidDecorator() {
        TestCouple.signIn();
        DiaryFragment.diaries.clear();
        MainActivity activity = tapAddPicture(null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolaroidActivity.class.getName(), next.getComponent().getClassName());
        PolaroidActivity polaroid = Robolectric.buildActivity(PolaroidActivity.class, next).setup().get();
        TestCouple.idle();
        assertTrue(polaroid.findViewById(R.id.polaroid_canvas) instanceof StickerView);
        assertFalse(polaroid.isFinishing());
    }

    // Rule: without premium a day's diary holds at most 10 pictures; the 11th is refused.
    @Test
    public void polaroidRefusedAtTenPicturesWithoutPremium() {
        TestCouple c = TestCouple.signIn();
        DiaryFragment.diaries.clear();
        Diary today = new Diary(c.userId + "_today");
        today.userId = c.userId;
        today.daytime = CommonUtils.Companion.dateToDayKey(CommonUtils.Companion.currentDate(), false);
        today.imagesLoaded = true;
        today.images = new ArrayList<>();
        for (int i = 0; i < 10; i++) today.images.add(new DiaryImage(i, 0L, 0L, "img" + i, "", ""));
        MainActivity activity = tapAddPicture(today);
        assertFalse(MainActivity.Companion.isProUser());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // Rule: a diary without a title is not saved.
    @Test
    public void writeDiaryWithoutTitleSavesNothing() {
        TestCouple c = TestCouple.signIn();
        TestCouple.startMain();
        WriteDiaryActivity write = Robolectric.buildActivity(WriteDiaryActivity.class).setup().get();
        TestCouple.idle();
        ((TextInputEditText) write.findViewById(R.id.writediary_titletextfield)).setText("   ");
        write.onOptionsItemSelected(new RoboMenuItem(R.id.addmenu_save));
        TestCouple.idle();
        ShadowWebView web = shadowOf((android.webkit.WebView) write.findViewById(R.id.writediary_web_editor));
        assertFalse(String.valueOf(web.getLastEvaluatedJavascript()).contains("RE.getText"));
        assertEquals(0, docs(c.coupleId, "diaries").size());
    }

    // 20. Full-screen animated image: shows the given address, the back arrow closes it.
    @Test
    public void fullScreenGifShowsImageAndCloses() {
        Intent intent = new Intent().putExtra("imageurl", "file:///tmp/anim.gif");
        FullScreenGif gif = Robolectric.buildActivity(FullScreenGif.class, intent).setup().get();
        SimpleDraweeView image = gif.findViewById(R.id.fullscreen_image);
        assertNotNull(image.getController());
        androidx.appcompat.widget.Toolbar bar = gif.findViewById(R.id.fullscreen_toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        assertTrue(gif.isFinishing());
    }
}
