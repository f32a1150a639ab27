/*
 * Robolectric tests that drive the chat tab and the screens it opens through real clicks, then
 * check the screens' state and the documents written under the couple's Firestore path. Each test
 * signs in a couple in setUp, seeds the documents it needs, opens MainActivity, and moves from
 * screen to screen by taking the next started intent and building that activity with Robolectric.
 * TestCouple.idle runs the queued work after each step. Several controls ignore taps that come too
 * soon after the last one, so the helpers advance the main looper two seconds before those taps.
 * Statics on the letter, kudos, everything and backup screens are read directly, and setUp resets
 * the two letter refresh times so an earlier test's list cannot count as fresh.
 */
package com.jallavo.android.luvda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.android.material.tabs.TabLayout;
import com.jallavo.android.luvda.common.RichTextEditor;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.AddBalanceActivity;
import com.jallavo.android.luvda.main.chatting.AddCouponActivity;
import com.jallavo.android.luvda.main.chatting.AddEverythingActivity;
import com.jallavo.android.luvda.main.chatting.AddKudosActivity;
import com.jallavo.android.luvda.main.chatting.ChattingBackupActivity;
import com.jallavo.android.luvda.main.chatting.ChattingImageRestoreActivity;
import com.jallavo.android.luvda.main.chatting.ChattingRestoreActivity;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.jallavo.android.luvda.main.chatting.CouponActivity;
import com.jallavo.android.luvda.main.chatting.EmoticonActivity;
import com.jallavo.android.luvda.main.chatting.LetterActivity;
import com.jallavo.android.luvda.main.chatting.TempLetterActivity;
import com.jallavo.android.luvda.main.chatting.ViewLetterActivity;
import com.leinardi.android.speeddial.FabWithLabelView;

import app.callbacks.LockLetterDialogFragment;
import app.ui.InputDialog;
import app.ui.VoiceRecorderDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The chat tab's jobs: chat, emoticons, cards, coupons, letters, backup and the paid restores. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * The signed-in couple of the current test. Its userId and coupleId build the
     * couples/<coupleId> path that most seeds and checks use.
     */
    private TestCouple couple;
    /**
     * Set by openChat, openLetters or a test itself. startedScreen reads started intents from this
     * activity, so the view it clicks must belong to this screen.
     */
    private MainActivity main;

    /**
     * Runs before each test. The store is reset before signIn, so the couple's documents are
     * created after the reset. The letter screens' refresh times go back to the epoch, which any
     * real list time is later than.
     */
    @Before
    public void setUp() {
        FirebaseFirestore.reset();
        couple = TestCouple.signIn();
        // The letter screens keep their lists in statics: an earlier test's list must not count as fresh.
        LetterActivity.lastRefreshTime = new java.util.Date(0L);
        TempLetterActivity.lastRefreshed = new java.util.Date(0L);
    }

    /** Writes cards card1..cardN of a type from the user, one a minute, the last the newest, with its etc fields. */
    private void seedCards(long type, int count, String... etc) {
        for (int i = 1; i <= count; i++) {
            Map<String, Object> card = new HashMap<>();
            card.put("type", type);
            card.put("content", "Question " + i);
            card.put("muserid", couple.userId);
            // Card i is dated (count + 1 - i) minutes ago. With count 3, card1 is three minutes
            // old, card2 two and card3 one, so card3 is the newest and card1 the oldest.
            card.put("mdate", new java.util.Date(System.currentTimeMillis() - (count + 1 - i) * 60000L));
            // The varargs fill etc1, etc2 and so on in order. The balance tests pass "1\r1\r1",
            // "A", "B", so etc1 holds the picks and etc2 and etc3 hold the two choices.
            for (int e = 0; e < etc.length; e++) card.put("etc" + (e + 1), etc[e]);
            // Fixed ids card1..cardN let the tests assert by id which cards remain. set replaces
            // any document that already has the same id.
            FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId)
                    .collection("chattings").document("card" + i).set(card);
        }
    }

    /**
     * Starts MainActivity through TestCouple and switches to the chat tab. The idle lets the tab
     * load the seeded messages before a test reads its list.
     */
    private void openChat() {
        main = TestCouple.startMain();
        main.selectNavigation(R.id.navigation_chatting);
        TestCouple.idle();
    }

    /** Clicks a view of the chat screen and returns the screen it starts, built and shown. */
    private <T extends Activity> T clickAndStart(int viewId, Class<T> screen) {
        // Looks the view up on main, so the id must belong to the chat screen's hierarchy.
        return clickAndStart(main.findViewById(viewId), screen);
    }

    private <T extends Activity> T clickAndStart(View view, Class<T> screen) {
        return startedScreen(view, screen).get();
    }

    /** As clickAndStart, keeping the screen's lifecycle in hand. */
    private <T extends Activity> ActivityController<T> startedScreen(View view, Class<T> screen) {
        // The click queues the start. The idle then runs anything the click posted before the
        // intent is read.
        view.performClick();
        TestCouple.idle();
        // Consumes the next recorded start from main. The class-name check fails the test if the
        // click started some other screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup() takes the new screen through create, start and resume with the intent the chat
        // built, so the screen sees whatever extras the chat put in it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        TestCouple.idle();
        return controller;
    }

    /** Opens the chat's add menu and returns the view of its item at the position. */
    private View addMenuItem(int position) {
        // The add button opens the menu list. The idle lets its rows be laid out before the list
        // is read.
        main.findViewById(R.id.chatting_addmenubutton).performClick();
        TestCouple.idle();
        RecyclerView menu = main.findViewById(R.id.chatting_addmenu_list);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out. The
        // list is therefore scrolled to the position first, so later items such as position 6 can
        // be reached.
        menu.scrollToPosition(position);
        TestCouple.idle();
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the chat collection with get().getResult() right away, so it relies on the task having
     * completed during the last idle. The size check makes each caller also assert that exactly
     * one message exists.
     */
    private DocumentSnapshot onlyChat() {
        QuerySnapshot chats = (QuerySnapshot) FirebaseFirestore.getInstance().collection("couples")
                .document(couple.coupleId).collection("chattings").get().getResult();
        assertEquals(1, chats.size());
        return chats.getDocuments().get(0);
    }

    /**
     * The couple's own document. The tests read the bean count alcount and the chat background
     * address chatimage from it.
     */
    private DocumentSnapshot coupleDoc() {
        return (DocumentSnapshot) FirebaseFirestore.getInstance().collection("couples")
                .document(couple.coupleId).get().getResult();
    }

    /**
     * update writes only alcount and leaves the couple's other fields alone. The idle lets the
     * change land before a restore screen reads the count.
     */
    private void setBeans(long beans) {
        Map<String, Object> m = new HashMap<>();
        m.put("alcount", beans);
        FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId)
                .update(m);
        TestCouple.idle();
    }

    @Test
    public void chatSendsTypedTextSearchesAndRepliesToIt() throws Exception {
        openChat();
        ((EditText) main.findViewById(R.id.chatting_messageedit)).setText("hello");
        // The send button drops taps within a second of the last one: the user types first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.chatting_sendmessagebutton).performClick();
        TestCouple.idle();
        // onlyChat also proves that the tap sent exactly one message.
        DocumentSnapshot msg = onlyChat();
        assertEquals("hello", msg.getString("content"));
        // Type 0 is the plain text message. The other tests assert 1 for an image, 2 for voice, 4
        // to 7 for the cards and kudos, 8 for a coupon's use and 9 for a reply.
        assertEquals(0L, (long) msg.getLong("type"));
        assertEquals(couple.userId, msg.getString("muserid"));
        // The live listener brings the message into the chat's list.
        RecyclerView list = main.findViewById(R.id.chatting_list);
        assertEquals(1, list.getAdapter().getItemCount());
        ((EditText) main.findViewById(R.id.chatting_messageedit)).setText("bye");
        // The second send needs its own two-second wait. Without it the guard would drop this tap
        // and the count would stay at 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.chatting_sendmessagebutton).performClick();
        TestCouple.idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // The search in the toolbar keeps the messages that hold the words.
        find(main.findViewById(R.id.main_toolbar), androidx.appcompat.widget.SearchView.class).setQuery("hel", false);
        TestCouple.idle();
        // Only "hello" contains "hel", so one of the two rows stays. The reply below uses this
        // filtered list, where position 0 is "hello".
        assertEquals(1, list.getAdapter().getItemCount());
        // A long press on the message offers reply; the answer is sent as a reply to it.
        View text = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_content);
        // A down event with no up keeps the press held. Idling a second lets the view's long-press
        // timeout fire, which opens the popup that clickPopupItem reads.
        long now = android.os.SystemClock.uptimeMillis();
        text.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        clickPopupItem(R.id.chat_reply);
        ((EditText) main.findViewById(R.id.chatting_messageedit)).setText("yes");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.chatting_sendmessagebutton).performClick();
        TestCouple.idle();
        // The reply is found by type 9. Its etc3 must carry the id of the message it answers. Only
        // the first match is read, which holds because only one reply was sent.
        DocumentSnapshot reply = ((QuerySnapshot) FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId)
                .collection("chattings").whereEqualTo("type", 9L).get().getResult()).getDocuments().get(0);
        assertEquals(msg.getId(), reply.getString("etc3"));
    }

    @Test
    public void voiceMessageRecordedFromAddMenuIsSent() throws Exception {
        // Granted before the chat opens, so the recorder has the microphone without the test
        // answering a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        openChat();
        // Position 2 of the add menu shows the voice recorder dialog that recordAndKeep then
        // drives.
        addMenuItem(2).performClick();
        TestCouple.idle();
        recordAndKeep(main);
        DocumentSnapshot voice = onlyChat();
        assertEquals(2L, (long) voice.getLong("type"));
        // The content is the uploaded file's storage path, under couples/<coupleId>/.
        assertTrue(voice.getString("content").startsWith("couples/" + couple.coupleId + "/"));
        // etc1 holds the length in milliseconds as a string. recordAndKeep advances the clock two
        // seconds between start and stop, so at least 2000 is expected.
        assertTrue(Long.parseLong(voice.getString("etc1")) >= 2000L);
    }

    @Test
    public void unplayableVoiceMessageTappedAgainDoesNotCrash() throws Exception {
        // A voice message from the partner, 3000 ms long, whose file is placed in the chat cache
        // under the same name as in its content.
        Map<String, Object> voice = new HashMap<>();
        voice.put("type", 2L);
        voice.put("content", "couples/" + couple.coupleId + "/voice1.m4a");
        voice.put("muserid", TestCouple.PARTNER_ID);
        voice.put("mdate", new java.util.Date());
        voice.put("etc1", "3000");
        FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId).collection("chattings").add(voice);
        // The cached recording is damaged: the player cannot be prepared, and like a device's it
        // refuses to start unless prepared.
        android.app.Application app = RuntimeEnvironment.getApplication();
        java.io.File cached = new java.io.File(app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir(), "chatting/" + couple.coupleId + "/voice1.m4a");
        cached.getParentFile().mkdirs();
        java.nio.file.Files.write(cached.toPath(), new byte[]{1, 2, 3});
        // addException makes setDataSource on this exact path throw the IOException, so the player
        // can never be prepared.
        org.robolectric.shadows.ShadowMediaPlayer.addException(
                org.robolectric.shadows.util.DataSource.toDataSource(cached.getPath()), new java.io.IOException("damaged"));
        // With ASSERT, a call made in the wrong player state raises an assertion error. A start on
        // the unprepared player would therefore fail the test instead of passing quietly.
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        openChat();
        RecyclerView chat = main.findViewById(R.id.chatting_list);
        // voiceparent is the tap target of the only message, at position 0.
        View play = chat.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.voiceparent);
        // Play, stop, and play again.
        for (int i = 0; i < 3; i++) {
            // Each tap first waits out the tap guard. The test asserts nothing, so it passes as
            // long as no tap throws.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            play.performClick();
            TestCouple.idle();
        }
    }

    @Test
    public void chatOpensWithPanelsClosedAndFirstEmoticonTapShowsPacks() {
        // One free pack, id 1. The emoticon bar lists it after the recent emoticons.
        Map<String, Object> pack = new HashMap<>();
        pack.put("name_en", "Pack 1");
        pack.put("premium", false);
        FirebaseFirestore.getInstance().collection("emoticons").document("1").set(pack);
        openChat();
        View panel = main.findViewById(R.id.chatting_emoticonparent);
        // isShown is false when the view or any of its ancestors is not visible, so both panels
        // must start hidden.
        assertFalse(panel.isShown());
        assertFalse(main.findViewById(R.id.chatting_addbarparent).isShown());
        View button = main.findViewById(R.id.chatting_emoticonbutton);
        assertTrue(button.isShown());
        button.performClick();
        TestCouple.idle();
        assertTrue(panel.isShown());
        // The recent emoticons and the pack.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.chatting_emoticontop_list)).getAdapter().getItemCount());
    }

    @Test
    public void emoticonPackHiddenAndMovedFromChatPanelSettingsIsSaved() {
        // Two free packs, ids 1 and 2, give the settings list two rows.
        for (String id : new String[]{"1", "2"}) {
            Map<String, Object> pack = new HashMap<>();
            pack.put("name_en", "Pack " + id);
            pack.put("premium", false);
            FirebaseFirestore.getInstance().collection("emoticons").document(id).set(pack);
        }
        openChat();
        EmoticonActivity settings = clickAndStart(R.id.chatting_emoticonsetting_button, EmoticonActivity.class);
        RecyclerView list = settings.findViewById(R.id.emoticon_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // The pack at row 1 is read before the click, because the drag below reorders the rows.
        String hidden = settings.adapter.emoticonTypes.get(1).id;
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.list_emoticonsetting_hide).performClick();
        // The hidden pack is dragged to the top (the touch helper's part: its callback's move).
        androidx.recyclerview.widget.ItemTouchHelper.Callback drag = org.robolectric.util.ReflectionHelpers.getField(settings.touchHelper, "mCallback");
        // onMove from row 1 to row 0 swaps the two packs. The hidden pack now leads, and the other
        // pack sits at row 1.
        drag.onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
        // Read after the move, this is the pack that stays shown.
        String shown = settings.adapter.emoticonTypes.get(1).id;
        // The wait lets the save pass the tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(settings).clickMenuItem(R.id.addmenu_save);
        TestCouple.idle();
        android.content.SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(settings);
        // EmoticonHide holds the hidden pack's id. EmoticonSort holds every id in list order,
        // joined by commas: the hidden one first, then the shown one.
        assertEquals(hidden, prefs.getString("EmoticonHide", ""));
        assertEquals(hidden + "," + shown, prefs.getString("EmoticonSort", ""));
        // The settings screen finishes once the save is done.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void balanceCardFromAddMenuIsSentToChatAndDeletedFromItsMenu() throws Exception {
        openChat();
        // Position 3 of the add menu opens the balance card screen.
        AddBalanceActivity add = clickAndStart(addMenuItem(3), AddBalanceActivity.class);
        ((EditText) add.findViewById(R.id.addbalance_title)).setText("Tea or coffee?");
        ((EditText) add.findViewById(R.id.addbalance_card1_text)).setText("Tea");
        ((EditText) add.findViewById(R.id.addbalance_card2_text)).setText("Coffee");
        // addmenu_semd is the send item in the menus of the add screens and the letter editor used
        // in these tests.
        shadowOf(add).clickMenuItem(R.id.addmenu_semd);
        TestCouple.idle();
        DocumentSnapshot card = onlyChat();
        // Type 4 is the balance card. content is the question, and etc2 and etc3 are the two
        // choices in the order they were typed.
        assertEquals(4L, (long) card.getLong("type"));
        assertEquals("Tea or coffee?", card.getString("content"));
        assertEquals("Tea", card.getString("etc2"));
        assertEquals("Coffee", card.getString("etc3"));

        // Picking the first card is written into the writer's slot of etc1.
        RecyclerView chat = main.findViewById(R.id.chatting_list);
        chat.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.balance_card1parent).performClick();
        TestCouple.idle();
        assertEquals("1", onlyChat().getString("etc1").split("\r")[1]);
        // A long press on the card offers delete; the writer's card goes from the server.
        chat.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.balance_cardparent).performLongClick();
        TestCouple.idle();
        clickPopupItem(R.id.chat_delete);
        // confirm accepts the delete prompt. After it, no chat documents remain.
        TestCouple.confirm();
        assertEquals(0, ((QuerySnapshot) FirebaseFirestore.getInstance().collection("couples")
                .document(couple.coupleId).collection("chattings").get().getResult()).size());
    }

    @Test
    public void balanceCardsDeletedOneAfterTheOtherLeaveTheThirdListed() throws Exception {
        // Three of the user's balance cards. card3 is the newest and is listed first.
        seedCards(4L, 3, "1\r1\r1", "A", "B");
        openChat();
        com.jallavo.android.luvda.main.chatting.BalanceActivity cards = clickAndStart(R.id.chatting_sidemenu_menu4_1,
                com.jallavo.android.luvda.main.chatting.BalanceActivity.class);
        RecyclerView list = cards.findViewById(R.id.balance_list);
        assertEquals("card3", cards.balanceList.get(0).msgId);
        // The newest two are deleted one after the other, before the server answers the first.
        for (int row = 0; row < 2; row++) {
            // A card is taller than the list: the second shows once the first is scrolled past.
            if (row > 0) list.scrollBy(0, list.findViewHolderForAdapterPosition(0).itemView.getHeight());
            // Row 0 is card3. After the scroll, row 1 is card2.
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.balance_cardparent).performLongClick();
            // The popup's window is found the same way clickPopupItem finds it, but no idle runs
            // here. The second delete therefore starts before the server has answered the first.
            java.util.List<View> windows = org.robolectric.util.ReflectionHelpers.callInstanceMethod(
                    org.robolectric.util.ReflectionHelpers.callStaticMethod(android.view.WindowManager.class.getClassLoader().loadClass("android.view.WindowManagerGlobal"), "getInstance"),
                    "getWindowViews");
            android.widget.ListView menu = find(windows.get(windows.size() - 1), android.widget.ListView.class);
            for (int i = 0; i < menu.getCount(); i++) {
                if (((android.view.MenuItem) menu.getItemAtPosition(i)).getItemId() == R.id.chat_delete) {
                    menu.performItemClick(null, i, 0);
                }
            }
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                    .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Only now do the queued deletes and their replies run. card3 and card2 must both be gone,
        // leaving card1, the oldest.
        TestCouple.idle();
        assertEquals(1, cards.balanceList.size());
        assertEquals("card1", cards.balanceList.get(0).msgId);
    }

    /** Clicks the item of the popup menu that shows in the newest window. */
    private static void clickPopupItem(int itemId) throws Exception {
        // WindowManagerGlobal is not public API, so its instance and getWindowViews are reached by
        // reflection. The last root view in the list is taken as the newest window, the popup.
        java.util.List<View> windows = org.robolectric.util.ReflectionHelpers.callInstanceMethod(
                org.robolectric.util.ReflectionHelpers.callStaticMethod(android.view.WindowManager.class.getClassLoader().loadClass("android.view.WindowManagerGlobal"), "getInstance"),
                "getWindowViews");
        // The popup's rows are the first ListView found in that window.
        android.widget.ListView menu = find(windows.get(windows.size() - 1), android.widget.ListView.class);
        // Each row's item is a MenuItem. Every row whose id matches is clicked, and an id with no
        // row clicks nothing.
        for (int i = 0; i < menu.getCount(); i++) {
            if (((android.view.MenuItem) menu.getItemAtPosition(i)).getItemId() == itemId) {
                menu.performItemClick(null, i, 0);
            }
        }
        // The idle runs the click's handler, for example opening a confirm dialog.
        TestCouple.idle();
    }

    /** The first view of the type in the tree. */
    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth first: the root, then each child from left to right. The first match
        // wins, and null comes back when nothing in the tree matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void everythingCardFromAddMenuIsSentToChatAndAnswered() {
        openChat();
        // Position 4 of the add menu opens the everything card screen.
        AddEverythingActivity add = clickAndStart(addMenuItem(4), AddEverythingActivity.class);
        ((EditText) add.findViewById(R.id.addeverything_title)).setText("Your best day?");
        shadowOf(add).clickMenuItem(R.id.addmenu_semd);
        TestCouple.idle();
        DocumentSnapshot card = onlyChat();
        // Type 5 is the everything card.
        assertEquals(5L, (long) card.getLong("type"));
        assertEquals("Your best day?", card.getString("content"));
        // A tap on the card asks for the writer's answer, which fills the writer's slot.
        RecyclerView chat = main.findViewById(R.id.chatting_list);
        // The tap shows an InputDialog on main under the tag "InputDialog", which is looked up
        // next.
        chat.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.everything_cardparent).performClick();
        TestCouple.idle();
        InputDialog answer = (InputDialog) main.getSupportFragmentManager().findFragmentByTag("InputDialog");
        ((EditText) answer.requireView().findViewById(R.id.dialog_input_name)).setText("Our trip");
        // The wait lets the dialog's OK pass the tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        answer.requireView().findViewById(R.id.dialog_input_okbutton).performClick();
        TestCouple.idle();
        assertEquals("Our trip", onlyChat().getString("etc1"));
    }

    @Test
    public void everythingCardsScrolledThroughThreePagesAreListedWithoutGaps() {
        // Twenty-five everything cards with both answers set. card25 is the newest.
        seedCards(5L, 25, "Mine", "Yours");
        openChat();
        com.jallavo.android.luvda.main.chatting.EverythingActivity cards = clickAndStart(R.id.chatting_sidemenu_menu4_2,
                com.jallavo.android.luvda.main.chatting.EverythingActivity.class);
        RecyclerView list = cards.findViewById(R.id.everything_list);
        // Opening loads only the first page of ten.
        assertEquals(10, cards.items.size());
        // Each scroll to the end loads the next page of ten.
        for (int i = 0; i < 3; i++) {
            // A scroll far past any content always reaches the end. The count goes 10, then 20,
            // then 25, since the last page holds the remaining five.
            list.scrollBy(0, 1000000);
            TestCouple.idle();
        }
        assertEquals(25, cards.items.size());
        // Every listed item must carry a seeded card id. A row without one would be a gap in the
        // list.
        for (app.model.ChatMessage item : cards.items) {
            assertTrue(item.msgId.startsWith("card"));
        }
    }

    @Test
    public void everythingCardSentWhenTheAdFailsToShowClosesItsScreen() {
        openChat();
        AddEverythingActivity add = clickAndStart(addMenuItem(4), AddEverythingActivity.class);
        // The loaded interstitial cannot be shown (AdMob reports the failure to its callback).
        add.interstitialAd = new d8.a_2() {
            androidx.fragment.app.x_2 callback;

            @Override
            public void c(androidx.fragment.app.x_2 callback) {
                // Kept for e, so c has to run before e for callback to be set.
                this.callback = callback;
            }

            @Override
            public void e(Activity activity) {
                callback.H(new t7.a_2(0, "not shown"));
            }
        };
        ((EditText) add.findViewById(R.id.addeverything_title)).setText("Your best day?");
        shadowOf(add).clickMenuItem(R.id.addmenu_semd);
        TestCouple.idle();
        assertEquals("Your best day?", onlyChat().getString("content"));
        // The card is still sent, and the screen finishes even though the ad never showed.
        assertTrue(add.isFinishing());
    }

    @Test
    public void kudosFromAddMenuIsSentToChat() {
        openChat();
        // Position 5 of the add menu opens the kudos screen.
        AddKudosActivity add = clickAndStart(addMenuItem(5), AddKudosActivity.class);
        ((EditText) add.findViewById(R.id.addkudos_titletextfield)).setText("Well done");
        shadowOf(add).clickMenuItem(R.id.addmenu_semd);
        TestCouple.idle();
        QuerySnapshot chats = (QuerySnapshot) FirebaseFirestore.getInstance().collection("couples")
                .document(couple.coupleId).collection("chattings").get().getResult();
        assertEquals(1, chats.size());
        // Type 6 is the kudos message, carrying the title as content.
        assertEquals(6L, (long) chats.getDocuments().get(0).getLong("type"));
        assertEquals("Well done", chats.getDocuments().get(0).getString("content"));
    }

    @Test
    public void kudosListFromSideMenuKeepsTheChatTillItCloses() {
        openChat();
        ActivityController<com.jallavo.android.luvda.main.chatting.KudosActivity> kudos =
                startedScreen(main.findViewById(R.id.chatting_sidemenu_menu4_3), com.jallavo.android.luvda.main.chatting.KudosActivity.class);
        // Away and back again, or turned, the list reloads from the same chat.
        kudos.pause().stop().restart().start().resume();
        kudos.recreate();
        // The static chattingFragment must stay set through stop, restart and recreate.
        assertNotNull(com.jallavo.android.luvda.main.chatting.KudosActivity.chattingFragment);
        TestCouple.pressBack(kudos.get());
        kudos.pause().stop().destroy();
        // The static is cleared only once the screen has been backed out of and destroyed.
        assertNull(com.jallavo.android.luvda.main.chatting.KudosActivity.chattingFragment);
    }

    @Test
    public void balanceCardsListedAgainWhenTheUserComesBack() {
        // One balance card. The list must show card1 again after the screen is stopped, restarted
        // and recreated.
        seedCards(4L, 1, "1\r1\r1", "A", "B");
        openChat();
        ActivityController<com.jallavo.android.luvda.main.chatting.BalanceActivity> cards =
                startedScreen(main.findViewById(R.id.chatting_sidemenu_menu4_1), com.jallavo.android.luvda.main.chatting.BalanceActivity.class);
        cards.pause().stop().restart().start().resume();
        cards.recreate();
        assertEquals("card1", cards.get().balanceList.get(0).msgId);
    }

    @Test
    public void everythingAnswerFetchedForTheListIsStoredInTheChat() {
        seedCards(5L, 2, "", "");
        // Built here instead of through TestCouple.startMain, so the test holds main's controller
        // and can stop it below.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        main = app.get();
        main.selectNavigation(R.id.navigation_chatting);
        TestCouple.idle();
        ActivityController<com.jallavo.android.luvda.main.chatting.EverythingActivity> cards =
                startedScreen(main.findViewById(R.id.chatting_sidemenu_menu4_2), com.jallavo.android.luvda.main.chatting.EverythingActivity.class);
        // Stopping main also stops its chat tab before the partner's answer is written.
        app.pause().stop();
        // The partner answers while the chat is not listening; the list fetches it when shown again.
        FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId)
                .collection("chattings").document("card1").update("etc1", "Ours", "etc2", "Yours");
        // Recreating the list screen reloads it. This reads card1 afresh and stores its answers in
        // the local chat table.
        cards.recreate();
        TestCouple.idle();
        // activeBalance is the everything screen's static chat fragment, and chatDb on it is the
        // local table checked here.
        app.callbacks.ChattingFragment chat = com.jallavo.android.luvda.main.chatting.EverythingActivity.activeBalance;
        // card1 is the older of the two seeded cards and is read at index 1 of the ten rows asked
        // for.
        assertEquals("Ours", ((app.model.ChatMessage) chat.chatDb.getChattingsBefore(5L, new java.util.Date(), 10).get(1)).extra1);
        TestCouple.pressBack(cards.get());
        cards.pause().stop().destroy();
        // Like kudos, the static is cleared only after destroy.
        assertNull(com.jallavo.android.luvda.main.chatting.EverythingActivity.activeBalance);
    }

    /** The partner's coupon1, usable, never expiring. */
    private void givenCoupon() {
        Map<String, Object> given = new HashMap<>();
        given.put("title", "Massage");
        given.put("desc", "");
        given.put("image", "");
        given.put("expire", 99991231L);
        given.put("isused", false);
        given.put("muserid", TestCouple.PARTNER_ID);
        given.put("mdate", new java.util.Date());
        given.put("udate", new java.util.Date());
        // The fixed id coupon1 is what the coupon card test names in its etc1.
        FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId)
                .collection("coupons").document("coupon1").set(given);
    }

    @Test
    public void couponFromThePartnerIsUsedFromSideMenu() {
        givenCoupon();
        openChat();
        CouponActivity coupons = clickAndStart(R.id.chatting_sidemenu_menu4_4, CouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.coupon_list);
        // A tap on the partner's coupon asks to use it. confirm accepts, and isused turns true on
        // the server.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_coupon_parent).performClick();
        TestCouple.idle();
        TestCouple.confirm();
        DocumentSnapshot used = (DocumentSnapshot) FirebaseFirestore.getInstance().collection("couples")
                .document(couple.coupleId).collection("coupons").document("coupon1").get().getResult();
        assertEquals(Boolean.TRUE, used.getBoolean("isused"));
    }

    @Test
    public void couponTabChosenWhileTheOtherTabLoadsListsOnlyItsCoupon() {
        givenCoupon();
        // coupon2 is the user's own, so only coupon1 belongs on tab 0, the partner's tab.
        Map<String, Object> mine = new HashMap<>();
        mine.put("title", "Dinner");
        mine.put("expire", 99991231L);
        mine.put("isused", false);
        mine.put("muserid", couple.userId);
        mine.put("mdate", new java.util.Date());
        FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId)
                .collection("coupons").document("coupon2").set(mine);
        openChat();
        CouponActivity coupons = clickAndStart(R.id.chatting_sidemenu_menu4_4, CouponActivity.class);
        // My own coupons' tab, then back to the partner's while mine are still on their way.
        ((TabLayout) coupons.findViewById(R.id.coupon_tabs)).getTabAt(1).select();
        ((TabLayout) coupons.findViewById(R.id.coupon_tabs)).getTabAt(0).select();
        // Only after both selections does the idle let the loads finish. A late answer for tab 1
        // must neither replace nor add to tab 0's list.
        TestCouple.idle();
        assertEquals(1, coupons.coupons.size());
        assertEquals("Massage", coupons.coupons.get(0).title);
    }

    @Test
    public void couponsScrolledToTheSecondPageAreListedWithoutABlankRow() {
        // Eleven partner coupons, coupon i dated i minutes ago, so coupon1 is the newest and
        // coupon11 the oldest.
        for (int i = 1; i <= 11; i++) {
            Map<String, Object> given = new HashMap<>();
            given.put("title", "Coupon " + i);
            given.put("expire", 99991231L);
            given.put("isused", false);
            given.put("muserid", TestCouple.PARTNER_ID);
            given.put("mdate", new java.util.Date(System.currentTimeMillis() - i * 60000L));
            FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId)
                    .collection("coupons").document("coupon" + i).set(given);
        }
        openChat();
        CouponActivity coupons = clickAndStart(R.id.chatting_sidemenu_menu4_4, CouponActivity.class);
        ((RecyclerView) coupons.findViewById(R.id.coupon_list)).scrollBy(0, 1000000);
        TestCouple.idle();
        // Ten rows come from the first page and one from the second. The eleventh row is coupon11,
        // with no blank row before it.
        assertEquals(11, coupons.coupons.size());
        assertEquals("coupon11", coupons.coupons.get(10).id);
    }

    @Test
    public void couponMadeFromAddMenuIsSavedAndSentToChat() {
        openChat();
        // The seventh item of the add menu is the coupon.
        AddCouponActivity add = clickAndStart(addMenuItem(6), AddCouponActivity.class);
        ((EditText) add.findViewById(R.id.addcoupon_titletextfield)).setText("Dinner");
        ((EditText) add.findViewById(R.id.addcoupon_desctextfield)).setText("One dinner");
        ((CompoundButton) add.findViewById(R.id.addcoupon_noexpirecheck)).setChecked(true);
        // With no expiry checked, sending saves one unused coupon document and one chat message.
        shadowOf(add).clickMenuItem(R.id.addmenu_semd);
        TestCouple.idle();
        QuerySnapshot coupons = (QuerySnapshot) FirebaseFirestore.getInstance().collection("couples")
                .document(couple.coupleId).collection("coupons").get().getResult();
        assertEquals(1, coupons.size());
        assertEquals("Dinner", coupons.getDocuments().get(0).getString("title"));
        assertEquals(Boolean.FALSE, coupons.getDocuments().get(0).getBoolean("isused"));
        QuerySnapshot chats = (QuerySnapshot) FirebaseFirestore.getInstance().collection("couples")
                .document(couple.coupleId).collection("chattings").get().getResult();
        assertEquals(1, chats.size());
    }

    @Test
    public void letterListedFromHomeSpeedDialReadAndOneWrittenIsSent() {
        // Two unread letters from the partner, "open" and "later". Only "later" has a nonzero
        // opendelay.
        for (String id : new String[]{"open", "later"}) {
            Map<String, Object> letter = new HashMap<>();
            letter.put("muserid", TestCouple.PARTNER_ID);
            letter.put("istemp", false);
            letter.put("isread", false);
            letter.put("mdate", new java.util.Date());
            letter.put("header", "Dear First");
            letter.put("content", "Hello");
            letter.put("lettertype", "Letter_01");
            // The second opens only on its day, far ahead.
            letter.put("opendelay", id.equals("later") ? 99991231L : 0L);
            FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId)
                    .collection("messages").document(id).set(letter);
        }
        main = TestCouple.startMain();
        FabWithLabelView item = main.findViewById(R.id.fab_id_letter);
        // The letter entry of Home's speed dial is a FabWithLabelView, and the click goes to its
        // inner button.
        item.getFab().performClick();
        TestCouple.idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LetterActivity.class.getName(), next.getComponent().getClassName());
        LetterActivity letters = Robolectric.buildActivity(LetterActivity.class, next).setup().get();
        TestCouple.idle();
        // Both letters are listed, the locked one included.
        assertEquals(2, letters.letterAdapter.getItemCount());
        RecyclerView list = letters.findViewById(R.id.letter_list);
        for (int i = 0; i < 2; i++) {
            // Each tap first waits out the tap guard.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            TestCouple.idle();
            next = shadowOf(letters).getNextStartedActivity();
            // The letter of a later day stays shut; the other opens and is marked read.
            if (LetterActivity.letters.get(i).messageId.equals("later")) {
                assertEquals(null, next);
            } else {
                // Building ViewLetterActivity from the intent shows the letter, which marks "open"
                // as read on the server.
                Robolectric.buildActivity(ViewLetterActivity.class, next).setup();
                TestCouple.idle();
            }
        }
        assertEquals(Boolean.TRUE, ((DocumentSnapshot) FirebaseFirestore.getInstance().collection("couples")
                .document(couple.coupleId).collection("messages").document("open").get().getResult()).getBoolean("isread"));

        // The list's floating button starts a new letter.
        letters.findViewById(R.id.letter_fab).performClick();
        next = shadowOf(letters).getNextStartedActivity();
        assertEquals(CreateLetterActivity.class.getName(), next.getComponent().getClassName());
        CreateLetterActivity write = Robolectric.buildActivity(CreateLetterActivity.class, next).setup().get();
        TestCouple.idle();
        ((EditText) write.findViewById(R.id.createletter_header)).setText("Dear Second");
        RichTextEditor editor = write.findViewById(R.id.createletter_web_editor);
        // Robolectric runs no JavaScript: the test does the page's part, through jsBridge and the
        // answers to the editor's scripts.
        ((RichTextEditor.JsBridge) shadowOf(editor).getJavascriptInterface("jsBridge")).fireEventAction("fireAction", "ready");
        TestCouple.idle();
        // Send first evaluates RE.getHtml(). After that is answered, confirm runs, then the page
        // is asked for the text and the HTML again. Each request is answered in turn by
        // pageAnswers.
        shadowOf(write).clickMenuItem(R.id.addmenu_semd);
        pageAnswers(editor, "RE.getHtml();", "\"<p>Hi</p>\"");
        TestCouple.confirm();
        pageAnswers(editor, "RE.getText();", "\"Hi\"");
        pageAnswers(editor, "RE.getHtml();", "\"<p>Hi</p>\"");
        QuerySnapshot sent = (QuerySnapshot) FirebaseFirestore.getInstance().collection("couples")
                .document(couple.coupleId).collection("messages").whereEqualTo("muserid", couple.userId).get().getResult();
        // Only the user's letters are counted, so the partner's two seeded letters do not change
        // the count.
        assertEquals(1, sent.size());
        DocumentSnapshot mine = sent.getDocuments().get(0);
        assertEquals("Dear Second", mine.getString("header"));
        assertEquals("Hi", mine.getString("content"));
        assertEquals("<p>Hi</p>", mine.getString("htmlcontent"));
        assertEquals(Boolean.FALSE, mine.getBoolean("istemp"));
    }

    /** One sent letter from each of the two. */
    private void seedLetterEach() {
        // Each letter's document id is its writer's user id. Only muserid, istemp and mdate are
        // set.
        for (String who : new String[]{TestCouple.PARTNER_ID, couple.userId}) {
            Map<String, Object> letter = new HashMap<>();
            letter.put("muserid", who);
            letter.put("istemp", false);
            letter.put("mdate", new java.util.Date());
            FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId)
                    .collection("messages").document(who).set(letter);
        }
    }

    @Test
    public void lettersOpenedAgainAfterTheOwnTabListThePartnersLetter() {
        seedLetterEach();
        main = TestCouple.startMain();
        ActivityController<LetterActivity> letters =
                startedScreen(((FabWithLabelView) main.findViewById(R.id.fab_id_letter)).getFab(), LetterActivity.class);
        ((TabLayout) letters.get().findViewById(R.id.letter_tabs)).getTabAt(1).select();
        // Tab 1 lists the user's own letters.
        TestCouple.idle();
        TestCouple.pressBack(letters.get());
        // Destroyed while tab 1 is chosen. The static list must not carry that tab's rows into the
        // next screen.
        letters.pause().stop().destroy();
        // Opened again at once, on its first tab.
        openLetters();
        // The new screen opens on tab 0 and lists only the partner's letter.
        assertEquals(1, LetterActivity.letters.size());
        assertEquals(TestCouple.PARTNER_ID, LetterActivity.letters.get(0).userId);
    }

    @Test
    public void letterTabChosenWhileTheOtherTabLoadsListsOnlyItsLetter() {
        seedLetterEach();
        LetterActivity letters = openLetters();
        // My own letters' tab, then back to the partner's while mine are still on their way.
        ((TabLayout) letters.findViewById(R.id.letter_tabs)).getTabAt(1).select();
        ((TabLayout) letters.findViewById(R.id.letter_tabs)).getTabAt(0).select();
        TestCouple.idle();
        // Only the partner's letter must be listed, even though the load for tab 1 also finished
        // during the idle.
        assertEquals(1, letters.letterAdapter.getItemCount());
        assertEquals(TestCouple.PARTNER_ID, LetterActivity.letters.get(0).userId);
    }

    /** The page answers the editor's last script. */
    private static void pageAnswers(RichTextEditor editor, String script, String value) {
        // The last script the WebView evaluated must be the one expected before its callback is
        // answered.
        assertEquals(script, shadowOf(editor).getLastEvaluatedJavascript());
        // The value is passed the way evaluateJavascript delivers results, JSON-encoded, so a
        // string arrives in quotes, as "\"Hi\"".
        shadowOf(editor).getLastEvaluatedJavascriptCallback().onReceiveValue(value);
        TestCouple.idle();
    }

    @Test
    public void backupFromSideMenuUploadsTheChatAndRestoresIt() {
        openChat();
        ((EditText) main.findViewById(R.id.chatting_messageedit)).setText("keep this");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.chatting_sendmessagebutton).performClick();
        TestCouple.idle();
        // The backup screen from the side menu. Its backup button uploads the local chat table,
        // which holds only "keep this" at this point.
        ChattingBackupActivity backup = clickAndStart(R.id.chatting_sidemenu_menu5, ChattingBackupActivity.class);
        backup.findViewById(R.id.backup_backup).performClick();
        TestCouple.idle();
        // After the upload, backupUserId names the user whose file was stored, and the restore
        // button shows.
        assertEquals(couple.userId, backup.backupUserId);
        assertEquals(View.VISIBLE, backup.findViewById(R.id.backup_restore).getVisibility());
        // The Storage stand-in keeps the bucket's files under files/storage.
        String path = "couples/" + couple.coupleId + "/" + couple.userId + ".db";
        // The try closes the stream that Files.walk opens. An IOException becomes an
        // AssertionError, so the test method declares no checked exception.
        try (java.util.stream.Stream<java.nio.file.Path> files =
                java.nio.file.Files.walk(new java.io.File(backup.getFilesDir(), "storage").toPath())) {
            assertTrue(files.anyMatch(f -> f.toString().endsWith(path)));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // A message after the backup; restoring the backup downloads it and rebuilds the chat table.
        ((EditText) main.findViewById(R.id.chatting_messageedit)).setText("after the backup");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.chatting_sendmessagebutton).performClick();
        TestCouple.idle();
        // The local table now holds both messages.
        assertEquals(2, ChattingBackupActivity.backupTask.chatDb.getChattingsAfter(new java.util.Date(0), 100, "").size());
        backup.findViewById(R.id.backup_restore).performClick();
        TestCouple.idle();
        TestCouple.confirm();
        // After confirm, the table is rebuilt from the backup, which held only "keep this", so one
        // row remains.
        assertEquals(1, ChattingBackupActivity.backupTask.chatDb.getChattingsAfter(new java.util.Date(0), 100, "").size());
    }

    @Test
    public void restoreRefusesBelowFiftyBeansAndChargesFifty() {
        // Ten beans is below the fifty the restore costs.
        setBeans(10L);
        openChat();
        ChattingRestoreActivity restore = clickAndStart(R.id.chatting_sidemenu_menu6, ChattingRestoreActivity.class);
        restore.findViewById(R.id.chattingrestore_button_parent).performClick();
        TestCouple.idle();
        // Nothing is charged: the count is still 10.
        assertEquals(10L, (long) coupleDoc().getLong("alcount"));

        // From 80, the restore charges fifty, leaving 30, and records one history entry of -50.
        setBeans(80L);
        restore = clickAndStart(R.id.chatting_sidemenu_menu6, ChattingRestoreActivity.class);
        restore.findViewById(R.id.chattingrestore_button_parent).performClick();
        TestCouple.idle();
        assertEquals(30L, (long) coupleDoc().getLong("alcount"));
        assertEquals(-50L, (long) spentBeans().getLong("count"));
    }

    /**
     * The couple's single bean history entry. The size check also shows that the refused attempt
     * wrote none.
     */
    private DocumentSnapshot spentBeans() {
        QuerySnapshot history = (QuerySnapshot) FirebaseFirestore.getInstance().collection("couples")
                .document(couple.coupleId).collection("alhistory").get().getResult();
        assertEquals(1, history.size());
        return history.getDocuments().get(0);
    }

    @Test
    public void imageRestoreRefusesBelowOneFiftyBeansAndChargesOneFifty() {
        // A hundred beans is below the hundred and fifty the image restore costs.
        setBeans(100L);
        openChat();
        ChattingImageRestoreActivity restore = clickAndStart(R.id.chatting_sidemenu_menu7, ChattingImageRestoreActivity.class);
        restore.findViewById(R.id.chattingimagerestore_button_parent).performClick();
        TestCouple.idle();
        assertEquals(100L, (long) coupleDoc().getLong("alcount"));

        setBeans(200L);
        restore = clickAndStart(R.id.chatting_sidemenu_menu7, ChattingImageRestoreActivity.class);
        restore.findViewById(R.id.chattingimagerestore_button_parent).performClick();
        TestCouple.idle();
        // 200 minus 150 leaves 50.
        assertEquals(50L, (long) coupleDoc().getLong("alcount"));
        assertEquals(-150L, (long) spentBeans().getLong("count"));
        // The request for the server to pack the couple's chat images is filed.
        QuerySnapshot asked = (QuerySnapshot) FirebaseFirestore.getInstance().collection("chatrestore")
                .whereEqualTo("coupleid", couple.coupleId).get().getResult();
        // A new request is filed with checked at -1. The ready test below starts a request at 0
        // and expects 1 afterwards.
        assertEquals(-1L, (long) asked.getDocuments().get(0).getLong("checked"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void photoFromAlbumIsCroppedUploadedAndSentAsImage() throws Exception {
        // Granted before the chat opens, so the photo picker can start without a permission
        // answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        openChat();
        // Position 0 of the add menu starts a picker for a result.
        addMenuItem(0).performClick();
        TestCouple.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A real 4 by 4 JPEG. The NATIVE graphics mode lets Bitmap.compress encode actual image
        // data.
        java.io.File photo = new java.io.File(main.getCacheDir(), "picked.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picked file comes back as the ACTION_PICK result.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        TestCouple.idle();
        // The picked photo goes to the cropper; the test hands back the cropper's result as its screen does.
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(com.canhub.cropper.CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // A 300 by 200 crop rectangle, turned by 90 in the result below.
        android.graphics.Rect rect = new android.graphics.Rect(0, 0, 300, 200);
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT,
                new com.canhub.cropper.CropImage.ActivityResult(android.net.Uri.fromFile(photo), android.net.Uri.fromFile(photo), null, new float[0], rect, 90, rect, 1)));
        TestCouple.idle();
        DocumentSnapshot image = onlyChat();
        // Type 1 is the image message.
        assertEquals(1L, (long) image.getLong("type"));
        // A crop turned by 90 degrees swaps its width and height.
        assertEquals("200", image.getString("etc1"));
        assertEquals("300", image.getString("etc2"));
        // The upload's address is the message; the chat keeps a local copy under the stored name.
        String name = new java.io.File(android.net.Uri.parse(image.getString("content")).getLastPathSegment()).getName();
        assertTrue(new java.io.File(main.getExternalCacheDir() != null ? main.getExternalCacheDir() : main.getCacheDir(), "chatting/" + name).exists());
        // The side menu's gallery shows the chat's photos; a tap on one opens the viewer.
        shadowOf(main).clickMenuItem(R.id.chatting_dotmenu);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // image0 is the first photo of the side menu's gallery, and its viewer shows as a dialog.
        main.findViewById(R.id.chatting_sidemenu_image0).performClick();
        TestCouple.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void jumpToDateFromSearchCalendarShowsTheDaysWindowUnfiltered() {
        java.util.Calendar day = java.util.Calendar.getInstance();
        // Moves back at most twenty days without leaving the month. On the 25th the date becomes
        // the 5th, and on the 3rd it becomes the 1st.
        day.add(java.util.Calendar.DAY_OF_MONTH, -Math.min(20, day.get(java.util.Calendar.DAY_OF_MONTH) - 1));
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        // One second past midnight, so "hello" falls inside that day.
        day.set(java.util.Calendar.SECOND, 1);
        for (String text : new String[]{"hello", "bye"}) {
            Map<String, Object> chat = new HashMap<>();
            chat.put("type", 0L);
            chat.put("content", text);
            chat.put("muserid", TestCouple.PARTNER_ID);
            // "hello" is dated the chosen day and "bye" is dated now.
            chat.put("mdate", text.equals("hello") ? day.getTime() : new java.util.Date());
            FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId).collection("chattings").add(chat);
        }
        openChat();
        RecyclerView list = main.findViewById(R.id.chatting_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // While the search has focus the toolbar's calendar opens the day picker.
        androidx.appcompat.widget.SearchView search = find(main.findViewById(R.id.main_toolbar), androidx.appcompat.widget.SearchView.class);
        // setIconified(false) opens and focuses the search field that the calendar item needs.
        search.setIconified(false);
        search.setQuery("bye", false);
        TestCouple.idle();
        // Only "bye" matches the query.
        assertEquals(1, list.getAdapter().getItemCount());
        shadowOf(main).clickMenuItem(R.id.chatting_dotmenu);
        TestCouple.idle();
        // The picker is the fragment shown under the tag SelectChattingDateDialog.
        app.callbacks.DateSelectDialog picker = (app.callbacks.DateSelectDialog) main.getSupportFragmentManager().findFragmentByTag("SelectChattingDateDialog");
        java.util.Calendar first = (java.util.Calendar) day.clone();
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // The cells start on Sunday. The index is the first day's weekday (Sunday is 1) minus one,
        // plus the day minus one. If the month starts on a Wednesday (4), the 5th is cell 3 + 4 =
        // 7.
        View cell = picker.dayViews[first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + day.get(java.util.Calendar.DAY_OF_MONTH) - 1];
        // The day shows its message count.
        android.view.ViewGroup group = (android.view.ViewGroup) cell;
        for (int i = 0; i < group.getChildCount(); i++) {
            // The child tagged "1" is the count label. The chosen day holds only "hello", so it
            // reads "(1)".
            if ("1".equals(group.getChildAt(i).getTag())) {
                assertEquals("(1)", ((android.widget.TextView) group.getChildAt(i)).getText().toString());
            }
        }
        cell.performClick();
        picker.requireView().findViewById(R.id.dialog_sd_okbutton).performClick();
        TestCouple.idle();
        // Jumping to the day clears the search, so both messages are listed again.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void imageRestoreReadyUnpacksTheServersZipIntoTheChatCache() throws Exception {
        // The server has packed the couple's chat images: its request reads 0 restores, and the zip waits in Storage.
        Map<String, Object> asked = new HashMap<>();
        asked.put("coupleid", couple.coupleId);
        asked.put("checked", 0L);
        asked.put("mdate", new java.util.Date());
        // Request req1 for the couple, set to checked 0.
        FirebaseFirestore.getInstance().collection("chatrestore").document("req1").set(asked);
        // The zip is named after the request id and sits under couples/<coupleId>/ in the
        // files/storage folder.
        java.io.File zip = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(),
                "storage/storage-bucket.example/couples/" + couple.coupleId + "/req1.zip");
        zip.getParentFile().mkdirs();
        // One entry, photo1.jpg, of three bytes.
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zip))) {
            out.putNextEntry(new java.util.zip.ZipEntry("photo1.jpg"));
            out.write(new byte[]{1, 2, 3});
        }
        openChat();
        ChattingImageRestoreActivity restore = clickAndStart(R.id.chatting_sidemenu_menu7, ChattingImageRestoreActivity.class);
        // The result button downloads the zip and unpacks it.
        restore.findViewById(R.id.chattingimagerestore_button_result).performClick();
        TestCouple.idle();
        java.io.File cache = restore.getExternalCacheDir() != null ? restore.getExternalCacheDir() : restore.getCacheDir();
        // The unpacked photo keeps its three bytes.
        assertEquals(3, new java.io.File(cache, "chatting/photo1.jpg").length());
        // The request's checked value goes from 0 to 1.
        assertEquals(1L, (long) ((DocumentSnapshot) FirebaseFirestore.getInstance().collection("chatrestore")
                .document("req1").get().getResult()).getLong("checked"));
    }

    /** Opens the letters from Home's speed dial. */
    private LetterActivity openLetters() {
        main = TestCouple.startMain();
        // Clicks the inner button of the speed dial's letter item on main and returns the letter
        // list once it is built.
        return clickAndStart(((FabWithLabelView) main.findViewById(R.id.fab_id_letter)).getFab(), LetterActivity.class);
    }

    /**
     * Like startedScreen, but it first waits out the tap guard and reads the intent from the given
     * screen instead of main. It returns the built activity itself.
     */
    private <T extends Activity> T tapAndStart(Activity from, View view, Class<T> screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        TestCouple.idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        TestCouple.idle();
        return activity;
    }

    @Test
    public void letterDraftSavedIsOpenedFromDraftsAndSent() {
        LetterActivity letters = openLetters();
        CreateLetterActivity write = tapAndStart(letters, letters.findViewById(R.id.letter_fab), CreateLetterActivity.class);
        ((EditText) write.findViewById(R.id.createletter_header)).setText("Draft");
        RichTextEditor editor = write.findViewById(R.id.createletter_web_editor);
        ((RichTextEditor.JsBridge) shadowOf(editor).getJavascriptInterface("jsBridge")).fireEventAction("fireAction", "ready");
        TestCouple.idle();
        // The draft button asks for confirmation first. After that, the page is asked for its text
        // and then its HTML.
        write.findViewById(R.id.createletter_tempsave).performClick();
        TestCouple.idle();
        TestCouple.confirm();
        pageAnswers(editor, "RE.getText();", "\"Hi\"");
        pageAnswers(editor, "RE.getHtml();", "\"<p>Hi</p>\"");
        // The editor finishes after the draft is saved.
        assertTrue(write.isFinishing());
        QuerySnapshot saved = (QuerySnapshot) FirebaseFirestore.getInstance().collection("couples")
                .document(couple.coupleId).collection("messages").get().getResult();
        assertEquals(1, saved.size());
        String draftId = saved.getDocuments().get(0).getId();
        // The only document in messages is the draft, marked istemp.
        assertEquals(Boolean.TRUE, saved.getDocuments().get(0).getBoolean("istemp"));

        TempLetterActivity drafts = openDrafts(letters);
        RecyclerView list = drafts.findViewById(R.id.templetter_list);
        assertEquals(1, list.getAdapter().getItemCount());
        // The draft's row opens it in CreateLetterActivity again, with its header filled in.
        CreateLetterActivity edit = tapAndStart(drafts, list.findViewHolderForAdapterPosition(0).itemView, CreateLetterActivity.class);
        assertEquals("Draft", ((EditText) edit.findViewById(R.id.createletter_header)).getText().toString());
        editor = edit.findViewById(R.id.createletter_web_editor);
        ((RichTextEditor.JsBridge) shadowOf(editor).getJavascriptInterface("jsBridge")).fireEventAction("fireAction", "ready");
        TestCouple.idle();
        // Sending the draft follows the same order as a new letter: HTML, confirm, then text and
        // HTML.
        shadowOf(edit).clickMenuItem(R.id.addmenu_semd);
        pageAnswers(editor, "RE.getHtml();", "\"<p>Hi</p>\"");
        TestCouple.confirm();
        pageAnswers(editor, "RE.getText();", "\"Hi\"");
        pageAnswers(editor, "RE.getHtml();", "\"<p>Hi</p>\"");
        // The draft itself is sent: the same document, no longer a draft.
        DocumentSnapshot sent = (DocumentSnapshot) FirebaseFirestore.getInstance().collection("couples")
                .document(couple.coupleId).collection("messages").document(draftId).get().getResult();
        // The draft's own document now reads istemp false, and no second letter was written.
        assertEquals(Boolean.FALSE, sent.getBoolean("istemp"));
        assertEquals(1, ((QuerySnapshot) FirebaseFirestore.getInstance().collection("couples")
                .document(couple.coupleId).collection("messages").get().getResult()).size());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w160dp")
    public void lettersAndDraftsOpenInAWindowNarrowerThan180dp() {
        LetterActivity letters = openLetters();
        // GridLayoutManager rejects a span count below 1, so at 160dp both grids must come out at
        // exactly one column, not zero.
        assertEquals(1, ((androidx.recyclerview.widget.GridLayoutManager) ((RecyclerView) letters.findViewById(R.id.letter_list)).getLayoutManager()).getSpanCount());
        TempLetterActivity drafts = openDrafts(letters);
        assertEquals(1, ((androidx.recyclerview.widget.GridLayoutManager) ((RecyclerView) drafts.findViewById(R.id.templetter_list)).getLayoutManager()).getSpanCount());
    }

    /** Opens the drafts from the letters' menu, once the tap guard has passed. */
    private static TempLetterActivity openDrafts(LetterActivity letters) {
        // The wait lets the menu item pass the tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(letters).clickMenuItem(R.id.letter_tempsave);
        TestCouple.idle();
        // The drafts screen is built straight from the intent that the menu item started.
        TempLetterActivity drafts = Robolectric.buildActivity(TempLetterActivity.class, shadowOf(letters).getNextStartedActivity()).setup().get();
        TestCouple.idle();
        return drafts;
    }

    /** Writes my letter "Listen" with a three-second recording at voice, as a draft or as sent. */
    private void seedVoiceLetter(String id, boolean draft, String header, String voice) {
        // voicetime is in milliseconds. opendelay 0 leaves the letter open at once.
        Map<String, Object> letter = new HashMap<>();
        letter.put("muserid", couple.userId);
        letter.put("istemp", draft);
        letter.put("isread", false);
        letter.put("mdate", new java.util.Date());
        letter.put("header", header);
        letter.put("content", "Listen");
        letter.put("lettertype", "Letter_01");
        letter.put("opendelay", 0L);
        letter.put("voiceurl", voice);
        letter.put("voicetime", 3000L);
        FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId)
                .collection("messages").document(id).set(letter);
    }

    @Test
    public void voiceDraftSavedAgainFromDraftsKeepsItsRecording() {
        String voice = "couples/" + couple.coupleId + "/voice1.m4a";
        // The user's voice draft, listed first and only in the drafts.
        seedVoiceLetter("draft", true, "Draft", voice);
        LetterActivity letters = openLetters();
        TempLetterActivity drafts = openDrafts(letters);
        RecyclerView list = drafts.findViewById(R.id.templetter_list);
        CreateLetterActivity edit = tapAndStart(drafts, list.findViewHolderForAdapterPosition(0).itemView, CreateLetterActivity.class);
        RichTextEditor editor = edit.findViewById(R.id.createletter_web_editor);
        ((RichTextEditor.JsBridge) shadowOf(editor).getJavascriptInterface("jsBridge")).fireEventAction("fireAction", "ready");
        // The draft's text goes into the page half a second after it loads (EditorHtmlTask).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Saved again as a draft, the voice neither recorded anew nor removed.
        edit.findViewById(R.id.createletter_tempsave).performClick();
        TestCouple.idle();
        TestCouple.confirm();
        pageAnswers(editor, "RE.getText();", "\"Listen\"");
        // The page returns the same text and HTML. The saved draft must keep voiceurl and
        // voicetime as they were.
        pageAnswers(editor, "RE.getHtml();", "\"<p>Listen</p>\"");
        DocumentSnapshot saved = (DocumentSnapshot) FirebaseFirestore.getInstance().collection("couples")
                .document(couple.coupleId).collection("messages").document("draft").get().getResult();
        assertEquals(Boolean.TRUE, saved.getBoolean("istemp"));
        assertEquals(voice, saved.getString("voiceurl"));
        assertEquals(3000L, (long) saved.getLong("voicetime"));
    }

    @Test
    public void voiceLetterDeletedFromItsScreenTakesItsRecordingAlong() throws Exception {
        String voice = "couples/" + couple.coupleId + "/voice1.m4a";
        // The recording the letter points to, placed under files/storage/storage-bucket.example/
        // at its voiceurl.
        java.io.File stored = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "storage/storage-bucket.example/" + voice);
        stored.getParentFile().mkdirs();
        java.nio.file.Files.write(stored.toPath(), new byte[]{1, 2, 3});
        seedVoiceLetter("mine", false, "Dear Second", voice);
        LetterActivity letters = openLetters();
        // The second tab lists my own letters.
        ((com.google.android.material.tabs.TabLayout) letters.findViewById(R.id.letter_tabs)).getTabAt(1).select();
        TestCouple.idle();
        RecyclerView list = letters.findViewById(R.id.letter_list);
        // Row 0 of tab 1 is the user's voice letter, which opens in the viewer.
        ViewLetterActivity view = tapAndStart(letters, list.findViewHolderForAdapterPosition(0).itemView, ViewLetterActivity.class);
        // The viewer's delete item asks first, and confirm accepts.
        shadowOf(view).clickMenuItem(R.id.addmenu_delete);
        TestCouple.idle();
        TestCouple.confirm();
        assertTrue(view.isFinishing());
        assertEquals(0, LetterActivity.letters.size());
        assertEquals(Boolean.FALSE, ((DocumentSnapshot) FirebaseFirestore.getInstance().collection("couples")
                .document(couple.coupleId).collection("messages").document("mine").get().getResult()).exists());
        // The letter's document, its recording file and its entry in the static list are all gone.
        assertTrue(!stored.exists());
    }

    @Test
    public void couponCardFromThePartnerIsUsedFromTheChat() {
        givenCoupon();
        Map<String, Object> card = new HashMap<>();
        // Type 7 is the coupon card. etc1 names the coupon document it offers.
        card.put("type", 7L);
        card.put("content", "Massage");
        card.put("muserid", TestCouple.PARTNER_ID);
        card.put("mdate", new java.util.Date());
        card.put("etc1", "coupon1");
        FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId).collection("chattings").add(card);
        openChat();
        RecyclerView chat = main.findViewById(R.id.chatting_list);
        // The tap on the card's coupon asks to use it, and confirm accepts.
        chat.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_coupon_parent).performClick();
        TestCouple.idle();
        TestCouple.confirm();
        assertEquals(Boolean.TRUE, ((DocumentSnapshot) FirebaseFirestore.getInstance().collection("couples")
                .document(couple.coupleId).collection("coupons").document("coupon1").get().getResult()).getBoolean("isused"));
        // The use is told in the chat, naming the coupon.
        DocumentSnapshot told = ((QuerySnapshot) FirebaseFirestore.getInstance().collection("couples").document(couple.coupleId)
                .collection("chattings").whereEqualTo("type", 8L).get().getResult()).getDocuments().get(0);
        // The type 8 message names the used coupon in etc1.
        assertEquals("coupon1", told.getString("etc1"));
    }

    @Test
    public void chatBackgroundPickedFromSideMenuIsUploadedAndShown() throws Exception {
        openChat();
        // The side menu's right image starts the cropper for a result directly, with no picker
        // first.
        main.findViewById(R.id.chatting_sidemenu_rightimage).performClick();
        TestCouple.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(com.canhub.cropper.CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        java.io.File photo = new java.io.File(main.getCacheDir(), "back.jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        android.graphics.Rect rect = new android.graphics.Rect(0, 0, 300, 200);
        // Rotation 0 and no original URI. The cropped file is the one that gets uploaded.
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT,
                new com.canhub.cropper.CropImage.ActivityResult(null, android.net.Uri.fromFile(photo), null, new float[0], rect, 0, rect, 1)));
        TestCouple.idle();
        // getLastPathSegment decodes the address's last segment. The object path
        // couples/<coupleId>/chatback.jpg lies entirely inside it.
        assertEquals("couples/" + couple.coupleId + "/chatback.jpg", android.net.Uri.parse(coupleDoc().getString("chatimage")).getLastPathSegment());
        assertEquals(View.VISIBLE, main.findViewById(R.id.chatting_background).getVisibility());
        // The background shows, and no chat message is sent for it.
        assertEquals(0, ((QuerySnapshot) FirebaseFirestore.getInstance().collection("couples")
                .document(couple.coupleId).collection("chattings").get().getResult()).size());
    }

    @Test
    public void laterDeliveryTappedOnANewLetterShowsTheLockNoteThatATapCloses() {
        LetterActivity letters = openLetters();
        CreateLetterActivity write = tapAndStart(letters, letters.findViewById(R.id.letter_fab), CreateLetterActivity.class);
        // The later-delivery button shows the lock note under the tag LockLetterDialog.
        write.findViewById(R.id.createletter_delaycheck_button).performClick();
        TestCouple.idle();
        LockLetterDialogFragment lock = (LockLetterDialogFragment) write.getSupportFragmentManager().findFragmentByTag("LockLetterDialog");
        lock.requireView().findViewById(R.id.dialog_lockletter_parent).performClick();
        TestCouple.idle();
        // A tap on the note's parent view removes the fragment.
        assertNull(write.getSupportFragmentManager().findFragmentByTag("LockLetterDialog"));
    }

    @Test
    public void voiceLetterRecordedIsUploadedAndSentWithItsTime() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        LetterActivity letters = openLetters();
        CreateLetterActivity write = tapAndStart(letters, letters.findViewById(R.id.letter_fab), CreateLetterActivity.class);
        RichTextEditor editor = write.findViewById(R.id.createletter_web_editor);
        ((RichTextEditor.JsBridge) shadowOf(editor).getJavascriptInterface("jsBridge")).fireEventAction("fireAction", "ready");
        TestCouple.idle();
        // The recorder button asks for permissions, and the test answers that request itself on
        // the next line.
        write.findViewById(R.id.createletter_recorder).performClick();
        // The system answers the request: the microphone is granted, storage writes are not (SDK 33+).
        write.onRequestPermissionsResult(100, shadowOf(write).getLastRequestedPermission().requestedPermissions, new int[]{0, -1, -1});
        TestCouple.idle();
        // Records through the editor's own recorder dialog, so the take goes to the editor's cache
        // folder.
        recordAndKeep(write);
        shadowOf(write).clickMenuItem(R.id.addmenu_semd);
        pageAnswers(editor, "RE.getHtml();", "\"<p>Hi</p>\"");
        TestCouple.confirm();
        pageAnswers(editor, "RE.getText();", "\"Hi\"");
        pageAnswers(editor, "RE.getHtml();", "\"<p>Hi</p>\"");
        DocumentSnapshot sent = ((QuerySnapshot) FirebaseFirestore.getInstance().collection("couples")
                .document(couple.coupleId).collection("messages").get().getResult()).getDocuments().get(0);
        assertEquals(Boolean.FALSE, sent.getBoolean("istemp"));
        // voicetime is at least 2000 ms from the two-second take. The uploaded file holds the
        // three bytes that recordAndKeep wrote.
        assertTrue(sent.getLong("voicetime") >= 2000L);
        // The recording is uploaded where the letter points.
        assertEquals(3, new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(),
                "storage/storage-bucket.example/" + sent.getString("voiceurl")).length());
    }

    /** Records a take in the shown recorder dialog, as start, stop and keep do. */
    private static void recordAndKeep(androidx.fragment.app.FragmentActivity host) throws java.io.IOException {
        // Found by its tag on the host, so the dialog must already be showing when this runs.
        VoiceRecorderDialog recorder = (VoiceRecorderDialog) host.getSupportFragmentManager().findFragmentByTag("VoiceRecorderDialog");
        View record = recorder.requireView().findViewById(R.id.dialog_voicerecorder_record);
        // The first tap starts recording once the tap guard has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        record.performClick();
        // Robolectric's recorder writes nothing: the test puts the take where the recorder was told to.
        java.io.File cache = host.getExternalCacheDir() != null ? host.getExternalCacheDir() : host.getCacheDir();
        // temp.m4a, three bytes, in the external cache when there is one and the internal cache
        // otherwise.
        java.nio.file.Files.write(new java.io.File(cache, "temp.m4a").toPath(), new byte[]{1, 2, 3});
        // Two seconds pass between start and stop, and the saved length reflects that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        record.performClick();
        // Another wait lets the OK tap pass the guard, which keeps the take.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        recorder.requireView().findViewById(R.id.dialog_voicerecorder_okbutton).performClick();
        TestCouple.idle();
    }
}
