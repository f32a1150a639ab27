/*
 * Dispatches a click to one of twenty screen-specific behaviours, chosen by the action index fixed
 * at construction. The target object is cast to the type that index expects. A single class
 * therefore serves buttons on the profile dialog, chat, diary, bucket list, capsule, market, bug
 * report, connect, FAQ, notice and premium screens. Each branch works only through its target's
 * fields, views and static members, then returns at once. An index outside 0 to 19 falls to a
 * default target whose u() is called.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.e0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.AddCouponActivity;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.jallavo.android.luvda.main.chatting.EmoticonActivity;
import com.jallavo.android.luvda.main.home.MoodImageActivity;
import com.jallavo.android.luvda.main.memo.BucketListActivity;
import com.jallavo.android.luvda.main.obmetix.CreateCapsuleActivity;
import com.jallavo.android.luvda.main.obmetix.ObmeTixActivity;
import com.jallavo.android.luvda.market.BugReportActivity;
import com.jallavo.android.luvda.market.MarketActivity;
import com.jallavo.android.luvda.market.MarketDetailActivity;
import com.jallavo.android.luvda.market.ReceiptActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.jallavo.android.luvda.setting.FaqsActivity;
import com.jallavo.android.luvda.setting.NoticeActivity;
import com.jallavo.android.luvda.setting.UpgradePremiumActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;

import app.callbacks.ChattingFragment;
import app.callbacks.DialogClickHandler;
import app.bucketlist.BucketHistoryDialog;
import app.bucketlist.BucketListAdapter;
import app.bucketlist.BucketListItemClickHandler;
import app.collection.ui.CollectionAdapter;
import app.diary.DisplayModeDialogFragment;
import app.model.BucketHistory;
import app.model.DiaryDatabase;
import app.model.MarketItem;
import app.obmetix.ui.WhatCapsuleDialog;
import app.ui2.PurchaseHistoryListener;
import calendar.CalendarDialog;

import java.util.ArrayList;

// Shared click listener: the action index selects which screen's handler runs on the target.
public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Selects the case in onClick: values 0 to 19 map to specific target types, and any other
     * value maps to the default branch.
     */
    public final int action;
    /**
     * Must be an instance of the type the chosen action casts to, or the click throws
     * ClassCastException when it happens rather than when the listener is built.
     */
    public final Object target;

    public ActionClickListener3(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Fallback for the bug report content when that field's text is null; only case 13 reads
        // it.
        String str = "";
        switch (this.action) {
            case 0:
                // The profile dialog's update button registers this listener with action 0; the
                // click reports choice 2 to the dialog's callback and then calls z0(false, false).
                ProfileDialogFragment profileDialogFragment = (ProfileDialogFragment) this.target;
                int defaultFlag = ProfileDialogFragment.DEFAULT_FLAG;
                profileDialogFragment.callback.f(2);
                profileDialogFragment.z0(false, false);
                return;
            case 1:
                CalendarDialog calendarDialog = (CalendarDialog) this.target;
                DiaryDatabase card2ImageCallback = CalendarDialog.selectedEvent;
                // Setting -1 clears the pending delete selection before the delete panel is
                // hidden.
                calendarDialog.deleteIndex = -1;
                ((ConstraintLayout) calendarDialog.findCachedView(R.id.dialog_calendar_deleteparent)).setVisibility(View.GONE);
                return;
            case 2:
                AddCouponActivity addCouponActivity = (AddCouponActivity) this.target;
                int couponIndex = AddCouponActivity.DEFAULT_INDEX;
                // Result code 0 is Activity.RESULT_CANCELED, so the caller sees the coupon screen
                // closed without a result.
                addCouponActivity.setResult(0);
                addCouponActivity.finish();
                return;
            case 3:
                ChattingFragment chattingFragment = (ChattingFragment) this.target;
                String draftMessage = ChattingFragment.draftMessage;
                // Three-way toggle. With the keyboard open, the emoticon panel is shown and its
                // types are loaded. If the panel is already showing, focus returns to the
                // keyboard. Otherwise the panel opens while the keyboard stays closed.
                if (chattingFragment.keyboardOpen) {
                    e0_2.J(chattingFragment);
                    ((ConstraintLayout) chattingFragment.findViewCached(R.id.chatting_addbarparent)).setVisibility(View.VISIBLE);
                    ((ConstraintLayout) chattingFragment.findViewCached(R.id.chatting_emoticonparent)).setVisibility(View.VISIBLE);
                    chattingFragment.loadEmoticonTypes();
                } else if (((ConstraintLayout) chattingFragment.findViewCached(R.id.chatting_addbarparent)).getVisibility() == 0 && ((ConstraintLayout) chattingFragment.findViewCached(R.id.chatting_emoticonparent)).getVisibility() == 0) {
                    ((TextInputEditText) chattingFragment.findViewCached(R.id.chatting_messageedit)).requestFocus();
                    Object systemService = chattingFragment.requireContext().getSystemService("input_method");
                    // getSystemService can return null or another type, so the cast is guarded and
                    // the keyboard request is skipped if it fails.
                    InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput((TextInputEditText) chattingFragment.findViewCached(R.id.chatting_messageedit), 0);
                    }
                    ((ConstraintLayout) chattingFragment.findViewCached(R.id.chatting_addbarparent)).setVisibility(View.GONE);
                } else {
                    ((ConstraintLayout) chattingFragment.findViewCached(R.id.chatting_addbarparent)).setVisibility(View.VISIBLE);
                    ((ConstraintLayout) chattingFragment.findViewCached(R.id.chatting_emoticonparent)).setVisibility(View.VISIBLE);
                    chattingFragment.loadEmoticonTypes();
                    // Scrolls only when there are messages, since size - 1 would be -1 for an
                    // empty list. For example, 12 comments scroll to index 11, and the floating
                    // button is hidden.
                    if (chattingFragment.comments.size() > 0) {
                        ((RecyclerView) chattingFragment.findViewCached(R.id.chatting_list)).scrollToPosition(chattingFragment.comments.size() - 1);
                        ((FloatingActionButton) chattingFragment.findViewCached(R.id.chatting_fab)).setVisibility(View.GONE);
                    }
                }
                ((ImageButton) chattingFragment.findViewCached(R.id.chatting_addmenubutton)).setImageResource(R.drawable.ic_chatadd_plus);
                ((ConstraintLayout) chattingFragment.findViewCached(R.id.chatting_addmenuparent)).setVisibility(View.GONE);
                return;
            case 4:
                CreateLetterActivity createLetterActivity = (CreateLetterActivity) this.target;
                int letterIndex = CreateLetterActivity.INITIAL_INDEX;
                e0_2.H(createLetterActivity);
                // Builds a dialog from the letter_tempsave strings. Only the yes button gets a
                // handler, a DialogClickHandler bound to the activity with index 0.
                ka.b_2 alertDialogBuilder = new ka.b_2(createLetterActivity);
                alertDialogBuilder.i(R.string.letter_tempsave);
                alertDialogBuilder.f(R.string.letter_tempsave_desc);
                alertDialogBuilder.g(R.string.common_no);
                alertDialogBuilder.h(R.string.common_yes, new DialogClickHandler(createLetterActivity, 0));
                AlertDialog alertDialog = alertDialogBuilder.e();
                // The custom typeface is applied to the dialog's view tree only when the app has
                // one and the decor root is a ViewGroup. Every path returns right after.
                if (App.customTypeface != null) {
                    View rootView = alertDialog.getWindow().getDecorView().getRootView();
                    if (rootView != null) {
                        if (rootView instanceof ViewGroup) {
                            MainActivity.Companion mainHelper = MainActivity.Companion;
                            ViewGroup viewGroup = (ViewGroup) rootView;
                            Typeface typeface = App.customTypeface;
                            MainActivity.Companion.applyTypeface(mainHelper, viewGroup, typeface);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:
                EmoticonActivity emoticonActivity = (EmoticonActivity) this.target;
                ChattingFragment chattingFragment2 = EmoticonActivity.chatFragment;
                // Closes the emoticon screen without setting a result, unlike cases 2, 8 and 18.
                emoticonActivity.finish();
                return;
            case 6:
                CollectionAdapter.EditViewHolder editViewHolder = (CollectionAdapter.EditViewHolder) this.target;
                int editType = CollectionAdapter.EditViewHolder.TYPE_EDIT;
                // Sends 1 with an empty string to the holder's item click callback.
                editViewHolder.itemClick.invoke(1, "");
                return;
            case 7:
                DisplayModeDialogFragment displayModeDialogFragment = (DisplayModeDialogFragment) this.target;
                int initialValue = DisplayModeDialogFragment.INITIAL_VALUE;
                // Selects diary mode 1. The diary check is shown and the polaroid check becomes
                // INVISIBLE, so the layout stays fixed. The selected background moves from the
                // polaroid option to the diary option, and resource 0 removes a background.
                displayModeDialogFragment.diaryMode = 1;
                ((ImageView) displayModeDialogFragment.findCachedView(R.id.displaymode_diary_check)).setVisibility(View.VISIBLE);
                ((ImageView) displayModeDialogFragment.findCachedView(R.id.displaymode_polaroid_check)).setVisibility(View.INVISIBLE);
                ((ConstraintLayout) displayModeDialogFragment.findCachedView(R.id.displaymode_diary_parent)).setBackgroundResource(R.drawable.shape_coupon_selected);
                ((ConstraintLayout) displayModeDialogFragment.findCachedView(R.id.displaymode_polaroid_parent)).setBackgroundResource(0);
                return;
            case 8:
                MoodImageActivity moodImageActivity = (MoodImageActivity) this.target;
                int moodIndex = MoodImageActivity.DEFAULT_MOOD_INDEX;
                moodImageActivity.setResult(0);
                moodImageActivity.finish();
                return;
            case 9:
                BucketListActivity bucketListActivity = (BucketListActivity) this.target;
                int position = BucketListActivity.POSITION;
                ArrayList<BucketHistory> arrayList = BucketHistoryDialog.historyItems;
                ArrayList<BucketHistory> arrayList2 = bucketListActivity.bucketItems;
                // The activity's current list is handed over through the dialog's static field
                // before the dialog is created, so the new dialog sees these items.
                BucketHistoryDialog.historyItems = arrayList2;
                BucketHistoryDialog bucketHistoryDialog = new BucketHistoryDialog();
                // Selections in the history dialog are routed back to the activity through
                // BucketListItemClickHandler.
                bucketHistoryDialog.onItemSelected = new BucketListItemClickHandler(bucketListActivity);
                bucketHistoryDialog.E0(bucketListActivity.U(), "BucketHistoryDialog");
                return;
            case 10:
                BucketListAdapter.BucketItemViewHolder bucketItemViewHolder = (BucketListAdapter.BucketItemViewHolder) this.target;
                int itemType = BucketListAdapter.BucketItemViewHolder.TYPE_ITEM;
                BucketListAdapter bucketListAdapter = bucketItemViewHolder.adapter;
                // Stores the row position plus one, so row 2 gives editPosition 3. The whole list
                // is then redrawn so every row can reflect the new value.
                bucketListAdapter.editPosition = bucketItemViewHolder.position + 1;
                bucketListAdapter.notifyDataSetChanged();
                return;
            case 11:
                CreateCapsuleActivity createCapsuleActivity = (CreateCapsuleActivity) this.target;
                int capsuleIndex = CreateCapsuleActivity.DEFAULT_INDEX;
                // Flips the alarm flag and refreshes its icon; two clicks restore the original
                // state.
                createCapsuleActivity.alarmEnabled = !createCapsuleActivity.alarmEnabled;
                createCapsuleActivity.updateAlarmIcon();
                return;
            case 12:
                ObmeTixActivity obmeTixActivity = (ObmeTixActivity) this.target;
                boolean exhausted = ObmeTixActivity.exhausted;
                new WhatCapsuleDialog().E0(obmeTixActivity.U(), "WhatCapsuleDialog");
                return;
            case 13:
                BugReportActivity bugReportActivity = (BugReportActivity) this.target;
                int zero = BugReportActivity.ZERO;
                // Null text from either field becomes an empty string, so the length checks below
                // never see null.
                Editable text = ((TextInputEditText) bugReportActivity.findCachedViewById(R.id.bugreport_title)).getText();
                String title;
                if (text == null || (title = text.toString()) == null) {
                    title = "";
                }
                bugReportActivity.title = title;
                Editable text2 = ((TextInputEditText) bugReportActivity.findCachedViewById(R.id.bugreport_content)).getText();
                if (text2 != null) {
                    String obj2 = text2.toString();
                    if (obj2 != null) {
                        str = obj2;
                    }
                }
                bugReportActivity.content = str;
                // Submits only if a title, content or at least one image is present. With all
                // three empty, the click does nothing and the progress panel stays hidden.
                if (bugReportActivity.title.length() > 0 || bugReportActivity.content.length() > 0 || !bugReportActivity.images.isEmpty()) {
                    ((ConstraintLayout) bugReportActivity.findCachedViewById(R.id.bugreport_progressparent)).setVisibility(View.VISIBLE);
                    if (!bugReportActivity.images.isEmpty()) {
                        // With images, the index restarts at 0 before uploadNextImage begins with
                        // the first one; without images the report is submitted directly.
                        bugReportActivity.imageIndex = 0;
                        bugReportActivity.uploadNextImage();
                        return;
                    } else {
                        bugReportActivity.submitBugReport();
                        return;
                    }
                }
                return;
            case 14:
                MarketActivity marketActivity = (MarketActivity) this.target;
                ArrayList<MarketItem> arrayList3 = MarketActivity.bundles;
                Intent intent = new Intent(marketActivity, MarketDetailActivity.class);
                // Opens the market detail screen with the integer extra "type" set to 5.
                intent.putExtra("type", 5);
                marketActivity.startActivity(intent);
                return;
            case 15:
                ReceiptActivity receiptActivity = (ReceiptActivity) this.target;
                int receiptValue = ReceiptActivity.DEFAULT_VALUE;
                // Finishes the receipt screen without setting a result.
                receiptActivity.finish();
                return;
            case 16:
                ConnectActivity connectActivity = (ConnectActivity) this.target;
                int connectZero = ConnectActivity.ZERO;
                FirebaseAuth auth = FirebaseAuth.getInstance();
                auth.f();
                // Step 4 is set only after the auth call, and updateStep then shows it.
                connectActivity.currentStep = 4;
                connectActivity.updateStep();
                return;
            case 17:
                FaqsActivity faqsActivity = (FaqsActivity) this.target;
                int initialIndex = FaqsActivity.INITIAL_INDEX;
                MaterialButton materialButton = (MaterialButton) faqsActivity.findCachedView(R.id.helpcenter_category_nasca);
                // Selects the "contents" category, passing the category's button along with the
                // key.
                faqsActivity.selectCategory("contents", materialButton);
                return;
            case 18:
                NoticeActivity noticeActivity = (NoticeActivity) this.target;
                int noticeValue = NoticeActivity.defaultValue;
                // Finishes with RESULT_CANCELED, like the coupon and mood screens.
                noticeActivity.setResult(0);
                noticeActivity.finish();
                return;
            case 19:
                UpgradePremiumActivity upgradePremiumActivity = (UpgradePremiumActivity) this.target;
                int premiumFlag = UpgradePremiumActivity.DEFAULT_FLAG;
                m2.c_2 billingClient = upgradePremiumActivity.billingClient;
                // Without a billing client the click does nothing. Otherwise a query built with
                // the "subs" type is sent, and its results go to a PurchaseHistoryListener for
                // this activity.
                if (billingClient != null) {
                    m2.n_2.a_2 queryParamsBuilder = new m2.n_2.a_2();
                    queryParamsBuilder.a = "subs";
                    billingClient.T(queryParamsBuilder.a(), new PurchaseHistoryListener(upgradePremiumActivity));
                    return;
                }
                return;
            default:
                // Any action outside 0 to 19 lands here, so such listeners must carry a za.l_2
                // target.
                za.l_2 taskRunner = (za.l_2) this.target;
                taskRunner.u();
                return;
        }
    }
}
