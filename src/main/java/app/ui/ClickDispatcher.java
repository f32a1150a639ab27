/*
 * Routes clicks from many screens through one listener. The constructor stores an integer selector
 * and an untyped target, and onClick casts the target to the type that selector expects and runs
 * that screen's action. Many branches only close or dismiss a screen, start an activity or invoke
 * a stored callback. The larger branches build a key-value map, write it to Firestore, and attach
 * a success listener built from the typed inputs. Several branches read static state on other
 * classes (AddEventDialog's calendar item, tab and edit index, MarketActivity's ad count,
 * HomeFragment's collection list), so that state must be set before the click arrives.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.biometric.FrescoLogger;
import androidx.biometric.RewardListener;

import android.support.v4.media.FirestoreHelper;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.ChattingBackupActivity;
import com.jallavo.android.luvda.main.chatting.BackupResultHandler;
import com.jallavo.android.luvda.main.chatting.ChattingImageRestoreActivity;
import com.jallavo.android.luvda.main.chatting.CouponActivity;
import com.jallavo.android.luvda.main.diary.FullScreenGif;
import com.jallavo.android.luvda.market.FreeAlActivity;
import com.jallavo.android.luvda.market.MarketActivity;
import com.jallavo.android.luvda.setting.ChargeAlActivity;
import com.jallavo.android.luvda.setting.ThemeActivity;
import com.jallavo.android.luvda.setting.UpgradePremiumActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.firestore.FirebaseFirestore;

import text.StringChecks;
import app.callback3.LuvdaHelpers;
import app.callback3.SuccessCallback;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.SetOptions;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.functions.Function0;
import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;
import rewarded.RewardedAd;
import interstitial.InterstitialAd;

import chat.ChatAdapter;
import app.callbacks.ChattingFragment;
import app.diary.SelectFontDialog;
import app.callback.ForwardingSuccessListener;
import app.callback.NavigationForwardingConsumer;
import app.model.EventItem;
import app.model.CalendarItem;
import app.model.ScheduleItem;
import app.model.SuccessDispatcher;
import app.market.callback.AdEventLogger;
import app.market.callback.FreeAlAdCallback;
import app.mood.HomeFragment;
import app.mood.UpcomingAdapter;
import app.bucketlist.BucketListAdapter;
import couple.ChargeFragment;
import calendar.AddEventDialog;
import calendar.EventRepeatWriter;
import calendar.EventTitleSetter;
import calendar.ScheduleRepeatWriter;
import calendar.SettingsApplier;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Shared click listener for several screens; {@code kind} selects the action
 * and {@code target} is the screen or holder it acts on.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Values 0 through 16 each have their own case, and any other
     * value falls to the theme branch.
     */
    public final int kind;

    /**
     * Object the chosen branch casts and acts on. Its runtime type must match what the branch for
     * kind expects, or the cast throws ClassCastException when the click happens.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a mismatched pair only fails when a click
     * arrives.
     */
    public ClickDispatcher(int kind, Object target) {
       this.kind = kind;
       this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every branch returns without falling through. Branches that find a required input
        // missing (no calendar item, blank name, no recorded voice) return without any message.
        switch (kind) {
            case 0:
                DiaryFilterDialog diaryFilterDialog = (DiaryFilterDialog) target;
                // The clicked chip's own view id becomes the sort type, so each chip in the group
                // must carry the id that stands for its sort order.
                diaryFilterDialog.sortType = view.getId();
                // Walks every child of the sort-type group and marks as selected only the chip
                // whose id equals the new sort type. Non-Chip children are skipped.
                Iterator<View> it = FrescoLogger.children((ChipGroup) diaryFilterDialog.findViewCached(R.id.filter_sorttype_group)).iterator();
                // The loop can only end through the return once the iterator is exhausted.
                while (true) {
                    if (!it.hasNext()) {
                        return;
                    }
                    View next = it.next();
                    if (next instanceof Chip) {
                        Chip chip = (Chip) next;
                        chip.setSelected(chip.getId() == diaryFilterDialog.sortType);
                    }
                }
            case 1:
                CollectionSelectAdapter.AddCollectionHolder addCollectionHolder = (CollectionSelectAdapter.AddCollectionHolder) target;
                CollectionSelectAdapter collectionSelectAdapter = addCollectionHolder.adapter;
                // The click does nothing unless the adapter is in edit mode.
                if (collectionSelectAdapter.editMode) {
                    FrescoLogger.hideKeyboard(collectionSelectAdapter.context, addCollectionHolder.itemView);
                    String name = addCollectionHolder.nameView.getText().toString();
                    // A blank or whitespace-only name skips the write and shows no message.
                    if (!StringChecks.isBlank(name)) {
                        // A nonzero timeOffset is added to the system clock in milliseconds. For
                        // example, an offset of 60000 stamps the collection one minute after the
                        // device clock, and zero uses the plain current time.
                        Date date = LuvdaHelpers.timeOffset != 0 ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date();
                        Pair[] pairs = new Pair[6];
                        pairs[0] = new Pair("title", name);
                        // The new collection is a favorite only while HomeFragment's static list
                        // holds fewer than five collections: with four it is stored as true, with
                        // five or more as false.
                        pairs[1] = new Pair("isfavorite", Boolean.valueOf(HomeFragment.collectionList.size() < 5));
                        pairs[2] = new Pair("imageurl", "");
                        pairs[3] = new Pair("mdate", date);
                        pairs[4] = new Pair("muserid", MainActivity.Companion.getUserId());
                        pairs[5] = new Pair("diarycount", 0L);
                        HashMap map = MapsKt.hashMapOf(pairs);
                        // add lets Firestore generate the document id under couples/<couple
                        // id>/collections.
                        Task task = FirebaseFirestore.getInstance().collection("couples").document(MainActivity.Companion.getCoupleId()).collection("collections").add(map);
                        // The same name and date written to Firestore are handed to
                        // DocumentAddHandler, which runs through the success listener only once
                        // the add succeeds.
                        DocumentAddHandler scheduleWriteListener = new DocumentAddHandler(name, date, addCollectionHolder);
                        task.addOnSuccessListener(new SuccessListener(0, scheduleWriteListener));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                VoiceRecorderDialog recordFragment = (VoiceRecorderDialog) target;
                // Without a recorded voice the click does nothing.
                if (recordFragment.hasVoice) {
                    // toggleRecording is called while playback or recording is running, before the
                    // file is copied.
                    if (recordFragment.playing || recordFragment.recording) {
                        recordFragment.toggleRecording();
                    }
                    String recordingPath;
                    // Starts empty so that, after a failure, the catch block can tell whether the
                    // temp path was ever computed.
                    String tempPath = "";
                    try {
                        Context context = recordFragment.requireContext();
                        File externalCacheDir = context.getExternalCacheDir();
                        // getExternalCacheDir returns null when shared storage is unavailable; the
                        // internal cache directory is used instead.
                        if (externalCacheDir == null) {
                            externalCacheDir = context.getCacheDir();
                        }
                        File tempFile = new File(externalCacheDir, "temp.m4a");
                        tempPath = tempFile.getAbsolutePath();
                        // The destination directory is resolved again with the same fallback, so
                        // both files sit in the same cache directory.
                        Context context2 = recordFragment.requireContext();
                        File externalCacheDir2 = context2.getExternalCacheDir();
                        if (externalCacheDir2 == null) {
                            externalCacheDir2 = context2.getCacheDir();
                        }
                        File recordingFile = new File(externalCacheDir2, "recording.m4a");
                        // Registers the copy for deletion when the JVM exits normally.
                        recordingFile.deleteOnExit();
                        // Overwrite is true, so any earlier recording.m4a is replaced. The copy
                        // throws if temp.m4a does not exist, which sends control to the catch
                        // block.
                        FilesKt.copyTo(tempFile, recordingFile, true, ConstantsKt.DEFAULT_BUFFER_SIZE);
                        recordingPath = recordingFile.getAbsolutePath();
                    } catch (Exception e) {
                        // Exceptions without a localized message are reported by their toString
                        // instead.
                        String localizedMessage = e.getLocalizedMessage();
                        if (localizedMessage == null) {
                            localizedMessage = e.toString();
                        }
                        recordFragment.showError(localizedMessage);
                        // Falls back to the uncopied temp file, or "" if even that path failed.
                        recordingPath = tempPath;
                    }
                    // After a successful copy the path is the copy's. After a failure it is the
                    // temp path if that was computed, or empty if the failure came earlier, and an
                    // empty path delivers nothing and keeps the dialog open.
                    if (recordingPath.length() > 0) {
                        // The callback receives the path and the recorded duration, and only then
                        // is the dialog dismissed.
                        recordFragment.onResult.invoke(recordingPath, recordFragment.voiceTime);
                        recordFragment.dismiss();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                AddEventDialog addEventDialog = (AddEventDialog) target;
                // The calendar item is static on AddEventDialog. If none is set, the click does
                // nothing.
                CalendarItem calendarItem = AddEventDialog.calendarItem;
                if (calendarItem != null) {
                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    Date currentDate = LuvdaHelpers.CommonUtils.currentDate();
                    LinearLayout layout;
                    int messageId;
                    // Tab 0 is the schedule form, and any other tab value uses the event form.
                    if (AddEventDialog.selectedTab == 0) {
                        Editable text = ((TextInputEditText) addEventDialog.findCachedView(R.id.dialog_addevent_schedule_title)).getText();
                        String title;
                        // A null Editable is treated as an empty title. An empty title skips the
                        // write and shows the schedule-name snackbar further down.
                        if (text == null || (title = text.toString()) == null) {
                            title = "";
                        }
                        Editable text2 = ((TextInputEditText) addEventDialog.findCachedView(R.id.dialog_addevent_schedule_memo)).getText();
                        String memo;
                        if (text2 == null || (memo = text2.toString()) == null) {
                            memo = "";
                        }
                        if (title.length() != 0) {
                            long repeat;
                            // Checked repeat0 maps to 0 and repeat1 to 1. Anything else, including
                            // no checked button (id -1), maps to 2.
                            if (((RadioGroup) addEventDialog.findCachedView(R.id.dialog_addevent_schedule_repeat)).getCheckedRadioButtonId() == R.id.dialog_addevent_schedule_repeat0) {
                                repeat = 0;
                            } else if (((RadioGroup) addEventDialog.findCachedView(R.id.dialog_addevent_schedule_repeat)).getCheckedRadioButtonId() == R.id.dialog_addevent_schedule_repeat1) {
                                repeat = 1;
                            } else {
                                repeat = 2;
                            }
                            long member;
                            // Member 0 stores the current user id as memberid. Any other checked
                            // state is stored as "ALL".
                            if (((RadioGroup) addEventDialog.findCachedView(R.id.dialog_addevent_schedule_member)).getCheckedRadioButtonId() == R.id.dialog_addevent_schedule_member0) {
                                member = 0;
                            } else {
                                member = 1;
                            }
                            int index = AddEventDialog.editIndex;
                            // An index inside the schedule list means an existing schedule is
                            // edited. For example, -1, or an index equal to the list size, creates
                            // a new schedule instead.
                            if (index >= 0 && index < calendarItem.schedules.size()) {
                                Object scheduleObject = calendarItem.schedules.get(AddEventDialog.editIndex);
                                ScheduleItem scheduleItem = (ScheduleItem) scheduleObject;
                                Pair[] schedulePairs = new Pair[9];
                                schedulePairs[0] = new Pair("title", title);
                                schedulePairs[1] = new Pair("sdaytime", addEventDialog.startDate);
                                schedulePairs[2] = new Pair("edaytime", addEventDialog.endDate);
                                schedulePairs[3] = new Pair("timestr", addEventDialog.timeRange);
                                // This path keeps the existing item's repeat type and repeat id,
                                // so the repeat picked in the form is not written.
                                schedulePairs[4] = new Pair("repeat", scheduleItem.repeatType);
                                schedulePairs[5] = new Pair("repeatid", scheduleItem.repeatId);
                                schedulePairs[6] = new Pair("memberid", member == 0 ? MainActivity.Companion.getUserId() : "ALL");
                                schedulePairs[7] = new Pair("memo", memo);
                                schedulePairs[8] = new Pair("mdate", currentDate);
                                HashMap scheduleMap = MapsKt.hashMapOf(schedulePairs);
                                CollectionReference couples = firestore.collection("couples");
                                // set with merge overwrites only these nine fields on the document
                                // with the item's id and leaves any other fields in place.
                                // SettingsApplier gets the typed values once the write succeeds.
                                android.support.v4.media.a_2.h(couples, "schedules").document(scheduleItem.id).set(scheduleMap, SetOptions.merge()).addOnSuccessListener(new SuccessDispatcher(new SettingsApplier(scheduleItem, title, addEventDialog, member, memo), 5));
                                return;
                            }
                            Pair[] newSchedulePairs = new Pair[9];
                            newSchedulePairs[0] = new Pair("title", title);
                            newSchedulePairs[1] = new Pair("sdaytime", addEventDialog.startDate);
                            newSchedulePairs[2] = new Pair("edaytime", addEventDialog.endDate);
                            newSchedulePairs[3] = new Pair("timestr", addEventDialog.timeRange);
                            newSchedulePairs[4] = new Pair("repeat", Long.valueOf(repeat));
                            // A new schedule starts with an empty repeat id and the repeat chosen
                            // in the form.
                            newSchedulePairs[5] = new Pair("repeatid", "");
                            newSchedulePairs[6] = new Pair("memberid", member == 0 ? MainActivity.Companion.getUserId() : "ALL");
                            newSchedulePairs[7] = new Pair("memo", memo);
                            newSchedulePairs[8] = new Pair("mdate", currentDate);
                            HashMap newScheduleMap = MapsKt.hashMapOf(newSchedulePairs);
                            CollectionReference couples2 = firestore.collection("couples");
                            // add creates the document under couples/<couple id>/schedules.
                            // ScheduleRepeatWriter receives the repeat value, the written map and
                            // the Firestore instance once the add succeeds.
                            couples2.document(MainActivity.Companion.getCoupleId()).collection("schedules").add(newScheduleMap).addOnSuccessListener(new ForwardingSuccessListener(new ScheduleRepeatWriter(title, addEventDialog, repeat, member, memo, newScheduleMap, firestore), 3));
                            return;
                        }
                        // Reached only when the schedule title is empty.
                        layout = (LinearLayout) addEventDialog.findCachedView(R.id.dialog_addevent_tab);
                        messageId = R.string.v250_schedule_inputname;
                    } else {
                        Editable text3 = ((TextInputEditText) addEventDialog.findCachedView(R.id.dialog_addevent_event_title)).getText();
                        String title;
                        if (text3 == null || (title = text3.toString()) == null) {
                            title = "";
                        }
                        Editable text4 = ((TextInputEditText) addEventDialog.findCachedView(R.id.dialog_addevent_event_memo)).getText();
                        String memo;
                        if (text4 == null || (memo = text4.toString()) == null) {
                            memo = "";
                        }
                        if (title.length() != 0) {
                            long repeat;
                            if (((RadioGroup) addEventDialog.findCachedView(R.id.dialog_addevent_event_repeat)).getCheckedRadioButtonId() == R.id.dialog_addevent_event_repeat0) {
                                repeat = 0;
                            } else if (((RadioGroup) addEventDialog.findCachedView(R.id.dialog_addevent_event_repeat)).getCheckedRadioButtonId() == R.id.dialog_addevent_event_repeat1) {
                                repeat = 1;
                            } else {
                                repeat = 2;
                            }
                            int index = AddEventDialog.editIndex;
                            // Edits are matched against the calendar item's diary items, not its
                            // schedules.
                            if (index >= 0 && index < calendarItem.diaryItems.size()) {
                                Object eventObject = calendarItem.diaryItems.get(AddEventDialog.editIndex);
                                EventItem eventItem = (EventItem) eventObject;
                                Pair[] eventPairs = new Pair[9];
                                eventPairs[0] = new Pair("title", title);
                                // The emoticon index is widened to a Long before it is stored.
                                eventPairs[1] = new Pair("emoticon", Long.valueOf((long) addEventDialog.emoticonIndex));
                                // Editing keeps the event's type, subtype, day and repeat
                                // settings, and only title, emoticon, memo and mdate come from the
                                // form.
                                eventPairs[2] = new Pair("type", eventItem.type);
                                eventPairs[3] = new Pair("subtype", eventItem.subtype);
                                eventPairs[4] = new Pair("daytime", eventItem.daytime);
                                eventPairs[5] = new Pair("repeat", eventItem.repeatType);
                                eventPairs[6] = new Pair("repeatid", eventItem.repeatId);
                                eventPairs[7] = new Pair("memo", memo);
                                eventPairs[8] = new Pair("mdate", currentDate);
                                HashMap eventMap = MapsKt.hashMapOf(eventPairs);
                                CollectionReference couples3 = firestore.collection("couples");
                                android.support.v4.media.a_2.h(couples3, "events").document(eventItem.id).set(eventMap, SetOptions.merge()).addOnSuccessListener(new SuccessCallback(new EventTitleSetter(eventItem, title, addEventDialog, memo, calendarItem), 7));
                                return;
                            }
                            Pair[] newEventPairs = new Pair[9];
                            newEventPairs[0] = new Pair("title", title);
                            newEventPairs[1] = new Pair("emoticon", Long.valueOf((long) addEventDialog.emoticonIndex));
                            // New events from this dialog are always stored with type 9 and an
                            // empty subtype, dated to the calendar item's day.
                            newEventPairs[2] = new Pair("type", Long.valueOf(9L));
                            newEventPairs[3] = new Pair("subtype", "");
                            newEventPairs[4] = new Pair("daytime", calendarItem.daytime);
                            newEventPairs[5] = new Pair("repeat", Long.valueOf(repeat));
                            newEventPairs[6] = new Pair("repeatid", "");
                            newEventPairs[7] = new Pair("memo", memo);
                            newEventPairs[8] = new Pair("mdate", currentDate);
                            HashMap newEventMap = MapsKt.hashMapOf(newEventPairs);
                            CollectionReference couples4 = firestore.collection("couples");
                            couples4.document(MainActivity.Companion.getCoupleId()).collection("events").add(newEventMap).addOnSuccessListener(new NavigationForwardingConsumer(new EventRepeatWriter(title, addEventDialog, calendarItem, repeat, memo, newEventMap, firestore), 1));
                            return;
                        }
                        layout = (LinearLayout) addEventDialog.findCachedView(R.id.dialog_addevent_tab);
                        // Reached only when the event title is empty.
                        messageId = R.string.event_writeerror;
                    }
                    // The snackbar appears only if the tab layout is found. The app-wide custom
                    // typeface is applied to its text when one is set.
                    if (layout != null) {
                        Snackbar snackbar = Snackbar.make(layout, layout.getResources().getText(messageId), Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                    return;
                }
                return;
            case 4:
                ChatAdapter.EmoticonHolder emoticonHolder = (ChatAdapter.EmoticonHolder) target;
                // The single-tap callback is optional. When it is null, the tap is ignored.
                Function0<Unit> callback = emoticonHolder.adapter.onSingleTap;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            case 5:
                ChattingBackupActivity chattingBackupActivity = (ChattingBackupActivity) target;
                ((ConstraintLayout) chattingBackupActivity.findCachedView(R.id.backup_progressparent)).setVisibility(View.VISIBLE);
                // The progress view is made visible first. The backup starts only when a static
                // backupTask is set, and BackupResultHandler receives its result.
                ChattingFragment chattingFragment = ChattingBackupActivity.backupTask;
                if (chattingFragment != null) {
                    chattingFragment.backupChatDb(new BackupResultHandler(chattingBackupActivity));
                    return;
                }
                return;
            case 6:
                ChattingFragment chattingFragment2 = (ChattingFragment) target;
                chattingFragment2.startActivity(new Intent(chattingFragment2.requireContext(), UpgradePremiumActivity.class));
                return;
            case 7:
                ChattingImageRestoreActivity chattingImageRestoreActivity = (ChattingImageRestoreActivity) target;
                // The close click is ignored while a restore is processing.
                if (!chattingImageRestoreActivity.isProcessing) {
                    chattingImageRestoreActivity.finish();
                }
                return;
            case 8:
                CouponActivity couponActivity = (CouponActivity) target;
                couponActivity.finish();
                return;
            case 9:
                FullScreenGif fullScreenGif = (FullScreenGif) target;
                fullScreenGif.finish();
                return;
            case 10:
                SelectFontDialog selectFontDialog = (SelectFontDialog) target;
                // The dialog is dismissed before the callback receives the display name and the
                // regular font value.
                selectFontDialog.dismiss();
                selectFontDialog.onFontSelected.invoke(selectFontDialog.displayName, selectFontDialog.regular);
                return;
            case 11:
                UpcomingAdapter.UpcomingViewHolder upcomingViewHolder = (UpcomingAdapter.UpcomingViewHolder) target;
                upcomingViewHolder.selectListener.invoke();
                return;
            case 12:
                BucketListAdapter.NewBucketViewHolder newBucketViewHolder = (BucketListAdapter.NewBucketViewHolder) target;
                // Inserts the placeholder "0" at index 0 of the adapter's list and sets
                // editPosition to 1. notifyDataSetChanged rebinds every row, not only the new one.
                newBucketViewHolder.adapter.bucketList.add(0, "0");
                BucketListAdapter bucketListAdapter = newBucketViewHolder.adapter;
                bucketListAdapter.editPosition = 1;
                bucketListAdapter.notifyDataSetChanged();
                return;
            case 13:
                FreeAlActivity freeAlActivity = (FreeAlActivity) target;
                // Treats 10 minus the static ad count as the views left. For example, a count of
                // 10 leaves 0 and shows the limit error, while 7 leaves 3 and tries to show an ad.
                if (10 - MarketActivity.adLimit <= 0) {
                    AppBarLayout appBarLayout = (AppBarLayout) freeAlActivity.findViewCached(R.id.freeal_appbarlayout);
                    if (appBarLayout != null) {
                        Snackbar errorSnackbar = Snackbar.make(appBarLayout, appBarLayout.getResources().getText(R.string.v300_todaybeen_error), Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null) {
                            ((TextView) errorSnackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        errorSnackbar.show();
                    }
                } else {
                    // A loaded rewarded ad is preferred. If none is loaded, a loaded interstitial
                    // is shown. If neither is loaded, a snackbar message is shown on the today
                    // card.
                    RewardedAd adHistoryCache = freeAlActivity.adHistoryCache;
                    if (adHistoryCache != null) {
                        adHistoryCache.setFullScreenContentCallback(new AdEventLogger());
                        RewardedAd adHistoryCache2 = freeAlActivity.adHistoryCache;
                        adHistoryCache2.show(freeAlActivity, new RewardListener(9, freeAlActivity));
                    } else {
                        InterstitialAd interstitialAd = freeAlActivity.adCounterCache;
                        if (interstitialAd != null) {
                            interstitialAd.setFullScreenContentCallback(new FreeAlAdCallback(freeAlActivity));
                            InterstitialAd interstitialAd2 = freeAlActivity.adCounterCache;
                            interstitialAd2.show(freeAlActivity);
                        } else {
                            MaterialCardView materialCardView = (MaterialCardView) freeAlActivity.findViewCached(R.id.freeal_today_parent);
                            if (materialCardView != null) {
                                Snackbar messageSnackbar = Snackbar.make(materialCardView, materialCardView.getResources().getText(R.string.v300_freeal_msg), Snackbar.LENGTH_LONG);
                                if (App.customTypeface != null) {
                                    ((TextView) messageSnackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                                }
                                messageSnackbar.show();
                            }
                        }
                    }
                }
                return;
            case 14:
                MarketActivity marketActivity = (MarketActivity) target;
                marketActivity.finish();
                return;
            case 15:
                ChargeFragment chargeFragment = (ChargeFragment) target;
                chargeFragment.dismiss();
                return;
            case 16:
                ChargeAlActivity chargeAlActivity = (ChargeAlActivity) target;
                chargeAlActivity.finish();
                return;
            default:
                // Reached for every kind outside 0 to 16. It resets the dark mode setting to 0 and
                // redraws the radios to match.
                ThemeActivity themeActivity = (ThemeActivity) target;
                themeActivity.darkMode = 0;
                themeActivity.updateDarkModeRadios();
                return;
        }
    }
}
