/*
 * Handles a click by running one of twenty screen actions, picked by the case index given at
 * construction. Cases 0 to 18 each serve one screen or view holder, and any other index runs the
 * default branch, which expects UpgradePremiumActivity. Each branch first casts target to the type
 * it expects, so a mismatched index and target pair fails with ClassCastException before anything
 * else runs. Most branches then start a screen, show a dialog, switch panel visibility, or issue a
 * Firestore write or delete with a success listener attached. The handler keeps nothing between
 * clicks beyond its two final fields, so one instance can serve repeated clicks on the same view.
 */
package app.click;

import app.mood.HomeFragment;
import app.callback.DialogClickListener;
import chat.ChatAdapter;
import app.callbacks.ChattingFragment;
import app.bucketlist.BucketListAdapter;
import app.bucketlist.BucketSaveCallback;
import app.obmetix.ui.WhatCapsuleDialog;
import app.ui.AlarmDialogFragment;
import app.ui.SuccessListener;
import calendar.CalendarDialog;
import calendar.EventRemovalCallback;
import calendar.ScheduleRemovalCallback;
import couple.ChargeFragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.biometric.e0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.AddEverythingActivity;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.jallavo.android.luvda.main.chatting.LetterActivity;
import com.jallavo.android.luvda.main.chatting.TempLetterActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.jallavo.android.luvda.main.memo.BucketListActivity;
import com.jallavo.android.luvda.main.obmetix.CreateCapsuleActivity;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;
import com.jallavo.android.luvda.main.obmetix.ObmeTixActivity;
import com.jallavo.android.luvda.market.BugReportActivity;
import com.jallavo.android.luvda.market.ImagePickCallback;
import com.jallavo.android.luvda.market.MarketActivity;
import com.jallavo.android.luvda.market.MarketDetailActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.jallavo.android.luvda.setting.FaqsActivity;
import com.jallavo.android.luvda.setting.UpgradePremiumActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.firestore.FirebaseFirestore;

import ig.Intrinsics;
import hg.Function0;
import com.google.firebase.firestore.CollectionReference;
import kotlin.Pair;
import com.google.firebase.firestore.ListenerRegistration;
import kotlin.Unit;
import app.callback3.DeferredTask;
import app.callback3.LuvdaHelpers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.model.Alarm;
import app.model.CallbackForwarder;
import app.model.Diary;
import app.model.DiaryDatabase;
import app.model.EventItem;
import app.model.MarketItem;
import app.model.ScheduleItem;

/**
 * Every instance is fixed to one branch and one target for its lifetime; a view that needs a
 * different action needs a new handler.
 */
public final class ClickHandler2 implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick. Values 0 to 18 pick a named case, and every other
     * value, negatives included, runs the default branch.
     */
    public final int caseIndex;
    /**
     * The fragment, activity, dialog or view holder that the chosen branch acts on. Its runtime
     * type must be exactly the one that branch casts to.
     */
    public final Object target;

    public ClickHandler2(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    /**
     * No branch reads the clicked view. All input comes from target, its fields and static fields
     * of the target classes.
     */
    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: // From HomeFragment.java
                HomeFragment homeFragment = (HomeFragment) target;

                int requestCode = HomeFragment.heartCount;
                // Asks the home fragment to reload with the flag set to true. What the flag
                // changes is decided inside HomeFragment.
                homeFragment.refreshData(true);
                break;
            case 1: // From AlarmDialogFragment.java
                AlarmDialogFragment alarmDF = (AlarmDialogFragment) target;

                Date date = AlarmDialogFragment.EPOCH;

                Intrinsics.e(alarmDF, "this$0");
                // Cancels the pending dismiss task first, so the timed dismissal cannot run on a
                // dialog that this click is already closing. Both fields are cleared only when
                // both were set, so a handler with no task is left in place.
                Handler handler = alarmDF.handler;
                if(handler != null) {
                    DeferredTask task = alarmDF.dismissTask;
                    if(task != null) {
                        handler.removeCallbacks(task);

                        alarmDF.handler = null;
                        alarmDF.dismissTask = null;
                    }
                }
                // Runs the stored action, if one was set, before the dialog is closed below. A
                // null pendingAction simply skips this step.
                hg.a_2<Unit> successCallback = alarmDF.pendingAction;
                if(successCallback != null) {
                    successCallback.g();
                }
                alarmDF.z0(false, false);
                break;
            case 2: // From CalendarDialog.java
                CalendarDialog calendarDialog = (CalendarDialog) target;

                DiaryDatabase eventItem = CalendarDialog.selectedEvent;
                Intrinsics.e(calendarDialog,"this$0");
                FirebaseFirestore firestore = FirebaseFirestore.b();

                w9.i_2<Void> setOp2=null; // The delete operation task, it could be for a schedule or event
                com.google.android.gms.tasks.OnSuccessListener successCallbackWrapper=null; // The callback for the delete operation

                // Without loaded calendar data the click does nothing. Neither an event nor a
                // schedule delete is attempted.
                if(CalendarDialog.calendarData!=null) {

                    // Event mode needs deleteIndex inside [0, size) of diaryItems. For example,
                    // with 3 items an index of 3 skips this branch, and because deletingSchedule
                    // is false the else-if is skipped too, so nothing is deleted.
                    if(!calendarDialog.deletingSchedule && (calendarDialog.deleteIndex>=0 && calendarDialog.deleteIndex<CalendarDialog.calendarData.diaryItems.size()) ) { // If the user is deleting events
                        EventItem event = CalendarDialog.calendarData.diaryItems.get(calendarDialog.deleteIndex);
                        CollectionReference eventsCollection=firestore.a("couples");
                        setOp2 = android.support.v4.media.a_2.h(eventsCollection, "events").r(event.id).d(); // Delete the document with the event's id
                        // The removal callback gets the deleted event, the Firestore instance and
                        // the dialog, so it can act on all three once the delete succeeds.
                        EventRemovalCallback eventRemovalSuccess=new EventRemovalCallback(event, firestore, calendarDialog);
                        successCallbackWrapper=new CallbackForwarder(eventRemovalSuccess, 5);
                    }
                    else if(calendarDialog.deletingSchedule) { // If the user is deleting schedule items
                        // An out-of-range index in schedule mode returns from onClick at once, so
                        // no delete is sent and no listener is attached.
                        if(calendarDialog.deleteIndex<0 || calendarDialog.deleteIndex>=CalendarDialog.calendarData.schedules.size()) {
                            return;
                        }

                        ScheduleItem schedule = CalendarDialog.calendarData.schedules.get(calendarDialog.deleteIndex);
                        CollectionReference schedulesCollection=firestore.a("couples");
                        setOp2 = android.support.v4.media.a_2.h(schedulesCollection, "schedules").r(schedule.id).d(); // Delete the document with the schedule's id
                        ScheduleRemovalCallback scheduleRemovalSuccess=new ScheduleRemovalCallback(schedule, firestore, calendarDialog);
                        successCallbackWrapper=new SuccessListener(4, scheduleRemovalSuccess);
                    }
                    // Both values stay null when neither branch ran, as with an out-of-range event
                    // index, and in that case no listener is attached.
                    if(setOp2!=null && successCallbackWrapper!=null) {
                        setOp2.i(successCallbackWrapper); // Attach the callback to the delete task
                    }
                }
                break;
            case 3: // From AddEverythingActivity.java
                if(true) {
                    AddEverythingActivity addEverythingActivity = (AddEverythingActivity) target;
                    int addEverythingFlag = AddEverythingActivity.DEFAULT_FLAG;

                    Intrinsics.e(addEverythingActivity, "this$0");
                    // Passes the click to the activity's exit confirmation; the click itself
                    // carries no data.
                    addEverythingActivity.confirmExit();
                }
                break;
            case 4: // From ChatAdapter.java
                ChatAdapter.KudosHolder cardHolder = (ChatAdapter.KudosHolder) target;

                int viewType = ChatAdapter.KudosHolder.viewType;
                Intrinsics.e(cardHolder, "this$0");
                // Forwards the tap to a callback set on the adapter, so one listener serves every
                // card. When none is set the click does nothing.
                kotlin.jvm.functions.Function0<Unit> singleTapCallback = cardHolder.adapter.onSingleTap;
                if (singleTapCallback != null) {
                    singleTapCallback.invoke();
                }
                break;
            case 5: // From ChattingFragment.java
                ChattingFragment chatFragment = (ChattingFragment) target;

                String draftMessage = ChattingFragment.draftMessage;
                Intrinsics.e(chatFragment, "this$0");
                // There are three outcomes. With the keyboard open, the add menu panels are shown.
                // With both add panels already visible, the add bar is hidden and the keyboard
                // opens on the message field. Otherwise the panels open and the list scrolls to
                // the newest comment. The emoticon panel is hidden in all three.
                if (chatFragment.keyboardOpen) {
                    e0_2.J(chatFragment);
                    ((ConstraintLayout) chatFragment.findViewCached(R.id.chatting_addbarparent)).setVisibility(View.VISIBLE);
                    ((ConstraintLayout) chatFragment.findViewCached(R.id.chatting_addmenuparent)).setVisibility(View.VISIBLE);
                    RecyclerView.Adapter menuAdapter = chatFragment.menuAdapter;
                    if (menuAdapter == null) {
                        // An unset menuAdapter reports the property name, and throw null then ends
                        // onClick with an exception, so execution never gets past this point with
                        // a null adapter.
                        Intrinsics.i("menuAdapter");
                        throw null;
                    }
                    // Rebinds the menu rows once their parent panels have been made visible.
                    menuAdapter.notifyDataSetChanged();
                    ((ImageButton) chatFragment.findViewCached(R.id.chatting_addmenubutton)).setImageResource(R.drawable.ic_chatadd_cancel);
                } else {
                    if (((ConstraintLayout) chatFragment.findViewCached(R.id.chatting_addbarparent)).getVisibility() == View.VISIBLE && ((ConstraintLayout) chatFragment.findViewCached(R.id.chatting_addmenuparent)).getVisibility() == View.VISIBLE) {
                        ((TextInputEditText) chatFragment.findViewCached(R.id.chatting_messageedit)).requestFocus();
                        // The lookup result is cast only after a type check. Anything that is not
                        // an InputMethodManager becomes null, and the showSoftInput call is then
                        // skipped.
                        Object systemService = chatFragment.requireContext().getSystemService("input_method");
                        if (!(systemService instanceof InputMethodManager)) {
                            systemService = null;
                        }
                        InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                        if (inputMethodManager != null) {
                            inputMethodManager.showSoftInput((TextInputEditText) chatFragment.findViewCached(R.id.chatting_messageedit), 0);
                        }
                        ((ConstraintLayout) chatFragment.findViewCached(R.id.chatting_addbarparent)).setVisibility(View.GONE);
                        ((ImageButton) chatFragment.findViewCached(R.id.chatting_addmenubutton)).setImageResource(R.drawable.ic_chatadd_plus);
                    } else {
                        ((ConstraintLayout) chatFragment.findViewCached(R.id.chatting_addbarparent)).setVisibility(View.VISIBLE);
                        ((ConstraintLayout) chatFragment.findViewCached(R.id.chatting_addmenuparent)).setVisibility(View.VISIBLE);
                        RecyclerView.Adapter menuAdapter = chatFragment.menuAdapter;
                        if (menuAdapter == null) {
                            Intrinsics.i("menuAdapter");
                            throw null;
                        }
                        menuAdapter.notifyDataSetChanged();
                        ((ImageButton) chatFragment.findViewCached(R.id.chatting_addmenubutton)).setImageResource(R.drawable.ic_chatadd_cancel);
                        // The guard keeps the scroll position from being -1 when the list is
                        // empty. With 5 comments, for example, it scrolls to position 4 and hides
                        // chatting_fab.
                        if (chatFragment.comments.size() > 0) {
                            ((RecyclerView) chatFragment.findViewCached(R.id.chatting_list)).scrollToPosition(chatFragment.comments.size() - 1);
                            ((FloatingActionButton) chatFragment.findViewCached(R.id.chatting_fab)).setVisibility(View.GONE);
                        }
                    }
                }
                ((ConstraintLayout) chatFragment.findViewCached(R.id.chatting_emoticonparent)).setVisibility(View.GONE);
                break;
            case 6: // From CreateLetterActivity.java
                CreateLetterActivity letterActivity = (CreateLetterActivity) target;

                int letterFlag = CreateLetterActivity.INITIAL_INDEX;
                Intrinsics.e(letterActivity, "this$0");
                // The recorder opens only when both calls return 0, for RECORD_AUDIO and
                // WRITE_EXTERNAL_STORAGE. Otherwise three permission names, READ_EXTERNAL_STORAGE
                // included, are passed together with request code 100.
                if (d0.a_2.a(letterActivity, "android.permission.RECORD_AUDIO") == 0  && d0.a_2.a(letterActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    letterActivity.showVoiceRecorder();
                } else {
                    String[] permissions = {"android.permission.RECORD_AUDIO",
                            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
                    c0.a_2.e(letterActivity, permissions, 100);
                }
                break;
            case 7: // From LetterActivity.java
                LetterActivity letterListActivity = (LetterActivity) target;

                boolean endReached = LetterActivity.endReached;
                Intrinsics.e(letterListActivity, "this$0");

                Intent intent = new Intent(letterListActivity, CreateLetterActivity.class);
                // Opens the letter composer through the activity's resultLauncher instead of
                // startActivity.
                letterListActivity.resultLauncher.a(intent);
                break;
            case 8: // From TempLetterActivity.java
                TempLetterActivity letterActivity2 = (TempLetterActivity) target;

                boolean reachedEnd = TempLetterActivity.reachedEnd;
                Intrinsics.e(letterActivity2, "this$0");
                // Closes this screen; no data is passed back from here.
                letterActivity2.finish();
                break;
            case 9: // From ViewDiaryActivity.java
                if (true) {
                    ViewDiaryActivity diaryActivity = (ViewDiaryActivity) target;
                    int zeroIndex = ViewDiaryActivity.zeroIndex;

                    Intrinsics.e(diaryActivity, "this$0");

                    Diary oDiary = diaryActivity.diary;
                    if (oDiary == null) {
                        Intrinsics.i("oDiary");
                        throw null;
                    }

                    String authorId = oDiary.userId;
                    MainActivity.Companion mainHelper = MainActivity.Companion;
                    Intent intent2;
                    // The author check splits the flow. For a diary by the current user with no
                    // partnerDiaryId, a date alarm is sent and the screen stays open (the return skips
                    // finish). For someone else's diary with no partnerDiaryId, the writer opens for
                    // that day. In both cases a non-empty partnerDiaryId opens that entry.
                    if (Intrinsics.a(authorId, MainActivity.Companion.getUserId())) {
                        // partnerDiaryId must not be null; only an empty string counts as having no
                        // entry to open.
                        boolean currentIdEmpty = diaryActivity.getPartnerDiaryId().length() == 0;

                        if (currentIdEmpty) {
                            Diary diary = diaryActivity.diary;
                            if (diary == null) {
                                Intrinsics.i("oDiary");
                                throw null;
                            }
                            long date2 = diary.daytime;
                            ViewDiaryActivity.ReminderSnackbar dateReminderCallback = new ViewDiaryActivity.ReminderSnackbar(diaryActivity);

                            Alarm.AlarmNotifier.sendDateAlarm(diaryActivity, date2, dateReminderCallback);
                            return;
                        } else {
                            intent2 = new Intent(diaryActivity, ViewDiaryActivity.class);
                            intent2.putExtra("id", diaryActivity.getPartnerDiaryId());
                        }
                    } else {
                        boolean currentIdEmpty = diaryActivity.getPartnerDiaryId().length() == 0;
                        if (currentIdEmpty) {
                            intent2 = new Intent(diaryActivity, WriteDiaryActivity.class);
                            Diary diary = diaryActivity.diary;
                            if (diary == null) {
                                Intrinsics.i("oDiary");
                                throw null;
                            }
                            intent2.putExtra("daytime", diary.daytime);
                        } else {
                            intent2 = new Intent(diaryActivity, ViewDiaryActivity.class);
                            intent2.putExtra("id", diaryActivity.getPartnerDiaryId());
                        }
                    }
                    // Every path that reaches this line replaces the current screen. The new
                    // screen starts first and this one finishes right after.
                    diaryActivity.startActivity(intent2);

                    diaryActivity.finish();
                }
                break;
            case 10: // From BucketListActivity.java
                if (true) {
                    BucketListActivity bucketListActivity = (BucketListActivity) target;
                    int bucketPosition = BucketListActivity.POSITION;

                    Intrinsics.e(bucketListActivity, "this$0");
                    // loading works as a re-entry guard: while it is true, further taps do
                    // nothing. invalidateOptionsMenu makes the options menu rebuild with the new
                    // flag.
                    if (!bucketListActivity.loading) {
                        bucketListActivity.loading = true;
                        bucketListActivity.invalidateOptionsMenu();
                        // Detaches the live snapshot listener before saving. The field is set to
                        // null either way, so a later pass never calls remove on the same
                        // registration twice.
                        ListenerRegistration listenerRegistration = bucketListActivity.snapshotListener;
                        if (listenerRegistration != null) {
                            listenerRegistration.remove();
                        }
                        bucketListActivity.snapshotListener = null;
                        BucketListAdapter bucketListAdapter = bucketListActivity.adapter;
                        if (bucketListAdapter == null) {
                            Intrinsics.i("adapter");
                            throw null;
                        }

                        String content = bucketListAdapter.buildContent();
                        // Only a changed list is written. If buildContent matches originalText,
                        // loading is reset and the screen closes without any Firestore call.
                        if (!Intrinsics.a(content, bucketListActivity.originalText)) {
                            Pair<String, ?>[] fields = new Pair[5];
                            // The document always stores type 0, an empty title, and BUCKET as
                            // both the document id and muserid.
                            fields[0] = new Pair<>("type", 0L);
                            fields[1] = new Pair<>("title", "");
                            fields[2] = new Pair<>("content", content);

                            Date offsetValue;
                            // mdate is the device clock shifted by the helpers' timeOffset in
                            // milliseconds. For example, an offset of 5000 stores a time 5 seconds
                            // ahead of the device clock, and a zero offset stores the plain
                            // current time.
                            if(LuvdaHelpers.timeOffset != 0) {
                                offsetValue = new Date(System.currentTimeMillis()+LuvdaHelpers.timeOffset);
                            }
                            else {
                                offsetValue = new Date();
                            }
                            fields[3] = new Pair<>("mdate", offsetValue);
                            fields[4] = new Pair<>("muserid", "BUCKET");
                            HashMap hashMap = yf.n_2.R(fields);

                            FirebaseFirestore firestore2 = FirebaseFirestore.b();
                            CollectionReference couplesCollection = firestore2.a("couples");
                            MainActivity.Companion mainHelper2 = MainActivity.Companion;
                            w9.i_2<Void> setDataOp = couplesCollection.r(MainActivity.Companion.getCoupleId()).c("memos").r("BUCKET").g(hashMap); // Write the bucket list content to the couple's BUCKET memo document
                            BucketSaveCallback bucketSaveSuccess = new BucketSaveCallback(bucketListActivity, firestore2);
                            // Nothing on this path resets loading, so further taps stay ignored
                            // until some other code clears the flag.
                            setDataOp.d(bucketSaveSuccess);
                        } else {
                            // loading is cleared before finish so the flag does not stay set on
                            // the closing activity.
                            bucketListActivity.loading = false;
                            bucketListActivity.finish();
                        }
                    }
                }
                break;
            case 11: // From BucketListAdapter.java
                BucketListAdapter.BucketItemViewHolder holder = (BucketListAdapter.BucketItemViewHolder) target;

                int typeItem = BucketListAdapter.BucketItemViewHolder.TYPE_ITEM;

                Intrinsics.e(holder, "this$0");
                holder.adapter.bucketList.add(holder.position+1, "2"); // Insert a new item just below the one clicked
                BucketListAdapter bucketAdapter = holder.adapter;

                // editPosition becomes position plus 2. For example, clicking row 3 inserts at
                // index 4 and sets editPosition to 5. position must be at most the list size minus
                // one, or add throws IndexOutOfBoundsException.
                bucketAdapter.editPosition = holder.position+2;
                // A full refresh follows, because the insert shifts every row below it.
                bucketAdapter.notifyDataSetChanged();
                break;
            case 12: // From CreateCapsuleActivity.java
                CreateCapsuleActivity capActivity = (CreateCapsuleActivity) target;

                int capsuleIndex = CreateCapsuleActivity.DEFAULT_INDEX;
                Intrinsics.e(capActivity, "this$0");
                WhatCapsuleDialog capsuleDialog = new WhatCapsuleDialog();
                capsuleDialog.E0(capActivity.U(),  "WhatCapsuleDialog");
                break;
            case 13: // From CreateContentActivity.java
                CreateContentActivity contentActivity3 = (CreateContentActivity) target;

                int contentIndex = CreateContentActivity.DEFAULT_INDEX;
                Intrinsics.e(contentActivity3, "this$0");
                // Sends the click through the activity's own back-press handling, so both paths
                // share one exit behaviour.
                contentActivity3.handleBackPress();
                break;
            case 14: // From ObmeTixActivity.java
                ObmeTixActivity capActivity2 = (ObmeTixActivity) target;

                boolean exhausted = ObmeTixActivity.exhausted;
                Intrinsics.e(capActivity2, "this$0");
                Intent intent2 = new Intent(capActivity2, CreateCapsuleActivity.class);
                // Opens capsule creation through resultLauncher, in the same way the letter list
                // opens its composer.
                capActivity2.resultLauncher.a(intent2);
                break;
            case 15: // From BugReportActivity.java
                if (true) {
                    BugReportActivity reportActivity = (BugReportActivity) target;

                    int reportZero = BugReportActivity.ZERO;
                    Intrinsics.e(reportActivity, "this$0");
                    // With images attached, a confirmation dialog is shown whose yes button is
                    // handled by DialogClickListener and whose no button carries no listener. With
                    // no images, the picker is set up and started instead.
                    if (!reportActivity.images.isEmpty()) {
                        ka.b_2 dialogBuilder = new ka.b_2(reportActivity);
                        dialogBuilder.i(R.string.v200_petition_delimage);
                        dialogBuilder.f(R.string.v200_petition_delimage_desc);
                        dialogBuilder.g(R.string.common_no);
                        DialogClickListener deleteImageCallback = new DialogClickListener(reportActivity, 1);

                        dialogBuilder.h(R.string.common_yes, deleteImageCallback);
                        androidx.appcompat.app.AlertDialog dialog=dialogBuilder.e();
                        // The custom typeface is applied across the dialog's root view group so
                        // its text matches the rest of the app. The step is skipped when no
                        // typeface is loaded or the root is not a ViewGroup.
                        if (App.customTypeface != null) { // If a custom typeface is loaded
                            View rootView = dialog.getWindow().getDecorView().getRootView();
                            if (rootView != null && rootView instanceof ViewGroup) {
                                MainActivity.Companion mainHelper3 = MainActivity.Companion;
                                ViewGroup dialogRoot = (ViewGroup) rootView;

                                Typeface typeface = App.customTypeface;
                                Intrinsics.b(typeface);
                                MainActivity.Companion.applyTypeface(mainHelper3, dialogRoot, typeface);
                            }
                        }
                    }
                    else {
                        String cacheDirPath;
                        File externalCacheDir = reportActivity.getExternalCacheDir(); // "temp" in the external cache dir, or in the internal one if there is none
                        if(externalCacheDir!=null) {
                            cacheDirPath=new File(externalCacheDir, "temp").getPath();
                        }
                        else {
                            cacheDirPath=new File(reportActivity.getCacheDir(), "temp").getPath();
                        }

                        o2.b_2 pickerBuilder = new o2.b_2();
                        pickerBuilder.a=new WeakReference(reportActivity); // Weak reference to the BugReportActivity
                        pickerBuilder.b=1;
                        pickerBuilder.d=3;
                        pickerBuilder.d(3);
                        pickerBuilder.e=true;
                        pickerBuilder.f=true;
                        pickerBuilder.g = 1280;
                        pickerBuilder.b(Bitmap.CompressFormat.JPEG); // Format is set to JPEG
                        pickerBuilder.c(50);

                        Intrinsics.d(cacheDirPath, "destinationPath");
                        // Picked images are written under the temp folder chosen above, so they
                        // share one cache location whichever cache directory was available.
                        pickerBuilder.j = cacheDirPath;

                        pickerBuilder.a(new ImagePickCallback(reportActivity));
                    }
                }
                break;
            case 16: // From MarketActivity.java
                MarketActivity marketActivity = (MarketActivity) target;

                ArrayList<MarketItem> bundles = MarketActivity.bundles;
                Intrinsics.e(marketActivity, "this$0");

                Intent intent3 = new Intent(marketActivity, MarketDetailActivity.class);
                // type is stored as an int extra, so the detail screen has to read it back as an
                // int to get 4.
                intent3.putExtra("type", 4);
                marketActivity.startActivity(intent3);
                break;
            case 17: // From ConnectActivity.java
                ConnectActivity connectActivity = (ConnectActivity) target;

                int connectZero = ConnectActivity.ZERO;
                Intrinsics.e(connectActivity, "this$0");
                new ChargeFragment().E0(connectActivity.U(), "ReconnectInfoDialog"); //Show the reconnect info dialog
                break;
            case 18: // From FaqsActivity.java
                FaqsActivity faqsActivity = (FaqsActivity) target;

                int initialIndex = FaqsActivity.INITIAL_INDEX;
                Intrinsics.e(faqsActivity, "this$0");
                MaterialButton selectedButton = (MaterialButton) faqsActivity.findCachedView(R.id.helpcenter_category_account); // The account category button
                Intrinsics.d(selectedButton, "helpcenter_category_account");
                faqsActivity.selectCategory("account", selectedButton); // Select the account category
                break;
            default: // From UpgradePremiumActivity.java
                if (true) {
                    UpgradePremiumActivity premiumActivity = (UpgradePremiumActivity) target;
                    int premiumFlag = UpgradePremiumActivity.DEFAULT_FLAG;

                    Intrinsics.e(premiumActivity, "this$0");
                    // Nothing happens unless details for luvda.pro.year have been loaded. A key
                    // that maps to null is also skipped by the null check below.
                    if (premiumActivity.productDetails.containsKey("luvda.pro.year")) {
                        m2.i_2 productObj = premiumActivity.productDetails.get("luvda.pro.year");
                        if (productObj != null) {
                            ArrayList offers = productObj.h;

                            // The token stays empty when there is no offers list, or when the
                            // first offer or its token is null. The flow is still built with that
                            // empty token.
                            String offerToken = "";
                            if(offers!=null) {
                                m2.i_2.d_2 offerDetail=(m2.i_2.d_2)offers.get(0);
                                if(offerDetail!=null) {
                                    String isOfferToken=offerDetail.a;
                                    if(isOfferToken!=null) {
                                        offerToken=isOfferToken;
                                    }
                                }
                            }

                            m2.e.b_2.a_2 productDetailsParamsBuilder = new m2.e.b_2.a_2();
                            productDetailsParamsBuilder.b(productObj);
                            productDetailsParamsBuilder.b=offerToken;
                            List productRequestList = e5.c_2.o(productDetailsParamsBuilder.a());

                            m2.e.a_2 flowBuilder = new m2.e.a_2();
                            flowBuilder.b(productRequestList);

                            MainActivity.Companion mainHelper4 = MainActivity.Companion;
                            // The couple id is attached to the flow parameters built on the next
                            // line.
                            flowBuilder.a=MainActivity.Companion.getCoupleId();
                            m2.e billingFlowParams = flowBuilder.a(); // Build billing flow parameters

                            m2.f_2 billingResult=null;
                            m2.c_2 client=premiumActivity.billingClient;
                            if(client!=null) {
                                billingResult=client.p0(premiumActivity, billingFlowParams); // Start the purchase flow
                            }
                            // Success needs both a billingClient and a result whose a field is 0.
                            // A missing client counts as a failure and leads to the same error
                            // Snackbar.
                            boolean success = billingResult != null && billingResult.a==0;

                            if (!success) { // On Failure
                                ConstraintLayout parentLayout = (ConstraintLayout) premiumActivity.findCachedView(R.id.removead_parent);
                                // Without removead_parent there is no view to anchor the Snackbar,
                                // so in that case the failure is not shown.
                                if (parentLayout != null) {
                                    Snackbar snackbar = androidx.appcompat.widget.a_2.f(parentLayout, R.string.common_error1, parentLayout, Snackbar.LENGTH_LONG);
                                    // The typeface is set only on the Snackbar's message text
                                    // view, before show, so the first frame already uses it.
                                    if (App.customTypeface != null) { // Custom typeface set
                                        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);

                                        Typeface typeface5 = App.customTypeface;
                                        textView.setTypeface(typeface5);
                                    }
                                    snackbar.show();
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}
