/*
 * Routes a click to one of 21 behaviours, or a default one, chosen by the actionId given at
 * construction. The owner object supplies the screen, dialog, adapter holder or delegate that the
 * behaviour acts on. Each case casts owner to the type it expects and reads or changes that
 * object's fields, so the pair passed to the constructor must match. For example, actionId 0 needs
 * a NoticeDialogFragment, 20 a WiseActivity, and any value outside 0 to 20 a za.d_2. The instance
 * keeps no state beyond its two final fields, so one listener can stay on a view and serve every
 * click.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.common.RichTextEditor;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.jallavo.android.luvda.main.chatting.EverythingActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.jallavo.android.luvda.main.memo.WriteMemoActivity;
import com.jallavo.android.luvda.main.obmetix.CreateCapsuleActivity;
import com.jallavo.android.luvda.market.BugReportActivity;
import com.jallavo.android.luvda.market.MarketActivity;
import com.jallavo.android.luvda.market.MarketDetailActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.jallavo.android.luvda.setting.ChargeAlActivity;
import com.jallavo.android.luvda.setting.FaqsActivity;
import com.jallavo.android.luvda.setting.PetitionActivity;
import com.jallavo.android.luvda.setting.UpgradePremiumActivity;
import com.jallavo.android.luvda.setting.WiseActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.firestore.FirebaseFirestore;

import app.bucketlist.BucketListAdapter;
import app.callback3.LuvdaHelpers;
import chat.ChatAdapter;
import app.callbacks.ChattingFragment;
import app.callbacks.DateSelectDialog;
import app.callbacks.DialogClickListener;
import app.callbacks.LetterContentSetter;
import app.market.callback.BuyProductDialog;
import app.model.Alarm;
import app.model.DiaryDatabase;
import app.model.MarketItem;
import app.obmetix.ui.UnsealDateSetListener;
import app.ui2.ImagePickCallback;
import app.ui2.PetitionAdapter;
import calendar.CalendarDialog;
import couple.LoginDialog;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Object the chosen action works on. Its runtime type must be the one the matching case casts
     * to, or onClick throws ClassCastException.
     */
    public final Object owner;

    /**
     * Pairs an action number with its target. Nothing is checked here, so a mismatched pair only
     * fails when the view is clicked.
     */
    public ActionClickListener2(int actionId, Object owner) {
        this.actionId = actionId;
        this.owner = owner;
    }

    /**
     * Selects the switch branch in onClick. Values 0 to 20 have their own case, and every other
     * value falls to the default branch.
     */
    public final int actionId;

    @Override
    public final void onClick(View v) {

        // Every case first casts owner and passes it through checkNotNullParameter, so a null
        // owner fails at the first use instead of deep inside the action.
        switch (this.actionId) {

            case 0:
                NoticeDialogFragment noticeDialog = (NoticeDialogFragment) this.owner;
                Intrinsics.checkNotNullParameter(noticeDialog, "this$0");
                // Cancels the pending auto-dismiss before closing, so the delayed task does not
                // fire after the user has already tapped the notice away. Both references are
                // cleared together, so a later cancel attempt in the fragment finds nothing left
                // to remove.
                Handler handler = noticeDialog.dismissHandler;
                if (handler != null) {
                    androidx.activity.b_2 dismissTask = noticeDialog.dismissTask;
                    if (dismissTask != null) {
                        handler.removeCallbacks(dismissTask);
                        noticeDialog.dismissHandler = null;
                        noticeDialog.dismissTask = null;
                    }
                }
                // Runs whether or not a timer was pending, so a tap always reaches z0(false,
                // false).
                noticeDialog.z0(false, false);
                return;

            case 1:
                CalendarDialog calendarDialog = (CalendarDialog) this.owner;
                DiaryDatabase selectedEvent = CalendarDialog.selectedEvent;
                Intrinsics.checkNotNullParameter(calendarDialog, "this$0");
                // The dialog is dismissed first, and only then is the owner's callback told
                // through onDeleteAction, with the arguments 2, false and 0.
                calendarDialog.dismiss();
                calendarDialog.onDeleteAction.invoke(2, Boolean.FALSE, 0);
                return;
            case 2:
                ChatAdapter.VoiceHolder voiceHolder = (ChatAdapter.VoiceHolder) this.owner;
                int voiceFlag = ChatAdapter.VoiceHolder.viewType;
                Intrinsics.checkNotNullParameter(voiceHolder, "this$0");
                // The tap handler is optional on the adapter. When it is null the click is
                // ignored.
                Function0<Unit> callback = voiceHolder.adapter.onSingleTap;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            case 3:
                CreateLetterActivity createLetterActivity = (CreateLetterActivity) this.owner;
                int letterFlag = CreateLetterActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(createLetterActivity, "this$0");
                androidx.biometric.e0_2.H(createLetterActivity);
                ((RichTextEditor) createLetterActivity.getCachedView(R.id.createletter_web_editor)).getText(new LetterContentSetter(createLetterActivity));
                return;

            case 4:
                EverythingActivity everythingActivity = (EverythingActivity) this.owner;
                ChattingFragment chattingFragment = EverythingActivity.activeBalance;
                Intrinsics.checkNotNullParameter(everythingActivity, "this$0");
                everythingActivity.finish();
                return;

            case 5:
                DateSelectDialog dateSelectDialog = (DateSelectDialog) this.owner;
                DiaryDatabase dateDatabase = DateSelectDialog.database;
                Intrinsics.checkNotNullParameter(dateSelectDialog, "this$0");
                // Ignores the click until a date has been picked. That guard is what makes the
                // checkNotNull on pickedDate below always pass.
                if (dateSelectDialog.pickedDate != null) {
                    // The dialog is closed before the selected date is handed to onDateSelected.
                    dateSelectDialog.z0(false, false);
                    Function1<? super Date, Unit> onDateSelected = dateSelectDialog.onDateSelected;
                    Date date = dateSelectDialog.pickedDate;
                    Intrinsics.checkNotNull(date);
                    onDateSelected.invoke(date);
                    return;
                }
                return;
            case 6:
                ViewDiaryActivity viewDiaryActivity = (ViewDiaryActivity) this.owner;
                int diaryIndex = ViewDiaryActivity.zeroIndex;
                Intrinsics.checkNotNullParameter(viewDiaryActivity, "this$0");
                Editable text = ((TextInputEditText) viewDiaryActivity.findViewByIdCached(R.id.viewdiary_messageedit)).getText();
                String comment = "";
                String textValue;
                // A null Editable or null text gives an empty comment, which the blank check then
                // rejects.
                if (text != null && (textValue = text.toString()) != null) {
                    comment = textValue;
                }
                // Whitespace-only input is treated like empty input, so nothing is sent and the
                // field is left as it is.
                if (!StringsKt.isBlank(comment)) {
                    Date commentDate;
                    // Apply the server time offset when one is known
                    if (LuvdaHelpers.timeOffset != 0L) {
                        // With an offset of 5000 ms, for example, the stored comment date is 5
                        // seconds ahead of the device clock.
                        commentDate = new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset);
                    } else {
                        commentDate = new Date();
                    }
                    FirebaseFirestore firestore = FirebaseFirestore.b();
                    Pair[] pairs = new Pair[3];
                    pairs[0] = new Pair<>("content", comment);
                    MainActivity.Companion companion = MainActivity.Companion;
                    String userId = MainActivity.Companion.getUserId();
                    pairs[1] = new Pair<>("muserid", userId);

                    pairs[2] = new Pair<>("mdate", commentDate);
                    // The comment map holds the full untrimmed text, the current user's id and the
                    // date, under the keys content, muserid and mdate.
                    HashMap commentData = MapsKt.hashMapOf(pairs);
                    tc.b_2 diaries = android.support.v4.media.a_2.h(firestore.a("couples"), "diaries");
                    // The map is passed on together with the path to the comments collection under
                    // this diary's id in the couples diaries collection.
                    diaries.r(viewDiaryActivity.diary.diaryId).c("comments").q(commentData);
                    String diaryId = viewDiaryActivity.diary.diaryId;
                    String alarmTitle = viewDiaryActivity.getString(R.string.settings_alarm2);
                    Intrinsics.checkNotNullExpressionValue(alarmTitle, "getString(R.string.settings_alarm2)");
                    // Only the notice text is trimmed; the stored comment keeps its full length. A
                    // 150-character comment is saved whole, while the notice carries its first 100
                    // characters.
                    if (comment.length() > 100) {
                        comment = comment.substring(0, 100);
                        Intrinsics.checkNotNullExpressionValue(comment, "this as java.lang.String…ing(startIndex, endIndex)");
                    }
                    Alarm.AlarmNotifier.sendSilentNotice(2L, diaryId, alarmTitle, comment);
                    Editable sentText = ((TextInputEditText) viewDiaryActivity.findViewByIdCached(R.id.viewdiary_messageedit)).getText();
                    if (sentText != null) {
                        // The input is cleared only after the comment has been passed on, and
                        // focus is requested again so the user can type the next comment straight
                        // away.
                        sentText.clear();
                    }
                    ((TextInputEditText) viewDiaryActivity.findViewByIdCached(R.id.viewdiary_messageedit)).requestFocus();
                    return;
                }
                return;

            case 7:
                BucketListAdapter.BucketItemViewHolder bucketHolder = (BucketListAdapter.BucketItemViewHolder) this.owner;
                int itemType = BucketListAdapter.BucketItemViewHolder.TYPE_ITEM;
                Intrinsics.checkNotNullParameter(bucketHolder, "this$0");
                int position = bucketHolder.position;
                // Acts only when the holder's position is a valid index in bucketList. A stale or
                // unbound position such as -1 makes the click do nothing.
                if (position >= 0) {
                    BucketListAdapter bucketListAdapter = bucketHolder.adapter;
                    if (position < bucketListAdapter.bucketList.size()) {
                        int startIndex = bucketHolder.position;
                        Object startItem = bucketHolder.adapter.bucketList.get(startIndex);
                        Intrinsics.checkNotNullExpressionValue(startItem, "adapter.bucketList[sIndex]");
                        String startPrefix = ((String) startItem).substring(0, 1);
                        Intrinsics.checkNotNullExpressionValue(startPrefix, "this as java.lang.String…ing(startIndex, endIndex)");
                        // endIndex marks the last entry to delete. It starts at the clicked entry,
                        // so an entry whose first character is not 0 or 1 is removed on its own.
                        int endIndex = startIndex;
                        // An entry starting with "0" or "1" is removed together with the entries that follow it
                        if (Intrinsics.areEqual(startPrefix, "0") || Intrinsics.areEqual(startPrefix, "1")) {
                            int size = bucketHolder.adapter.bucketList.size();
                            // Extends the range over the following entries until the next entry
                            // starting with 0 or 1. For ["0a","2b","2c","1d"] clicked at 0,
                            // entries 1 and 2 join the range and the scan stops at "1d", so
                            // endIndex is 2.
                            for (int index = startIndex + 1; index < size; index++) {
                                Object item = bucketHolder.adapter.bucketList.get(index);
                                Intrinsics.checkNotNullExpressionValue(item, "adapter.bucketList[ii]");
                                String itemPrefix = ((String) item).substring(0, 1);
                                Intrinsics.checkNotNullExpressionValue(itemPrefix, "this as java.lang.String…ing(startIndex, endIndex)");
                                if (Intrinsics.areEqual(itemPrefix, "0") || Intrinsics.areEqual(itemPrefix, "1")) {
                                    break;
                                }
                                endIndex = index;
                            }
                        }
                        int stopIndex = endIndex + 1;
                        if (startIndex < stopIndex) {
                            // Removes stopIndex - startIndex entries, always at the same position,
                            // because each removal shifts the next entry into that slot. In the
                            // example, three removals at index 0 leave only ["1d"].
                            int removeIndex = startIndex;
                            while (true) {
                                int nextIndex = removeIndex + 1;
                                bucketHolder.adapter.bucketList.remove(bucketHolder.position);
                                if (nextIndex >= stopIndex) {
                                    break;
                                }
                                removeIndex = nextIndex;
                            }
                        }
                        BucketListAdapter bucketListAdapter2 = bucketHolder.adapter;
                        // Resetting editPosition to 0 makes the following check pass, so e0_2.I is
                        // called with the adapter context and this row's view.
                        bucketListAdapter2.editPosition = 0;
                        View itemView = bucketHolder.itemView;
                        Intrinsics.checkNotNullParameter(itemView, "view");
                        if (bucketListAdapter2.editPosition == 0) {
                            androidx.biometric.e0_2.I(bucketListAdapter2.context, itemView);
                        }
                        // A full refresh is needed because a varying number of rows disappeared.
                        bucketHolder.adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;

            case 8:
                WriteMemoActivity writeMemoActivity = (WriteMemoActivity) this.owner;
                int memoIndex = WriteMemoActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(writeMemoActivity, "this$0");
                writeMemoActivity.confirmExit();
                return;
            case 9:
                CreateCapsuleActivity createCapsuleActivity = (CreateCapsuleActivity) this.owner;
                int capsuleIndex = CreateCapsuleActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(createCapsuleActivity, "this$0");
                androidx.biometric.e0_2.H(createCapsuleActivity);
                ((RadioGroup) createCapsuleActivity.findCachedView(R.id.createcapsule_edate_type)).check(R.id.createcapsule_edate_type_4);
                Calendar calendar = Calendar.getInstance();
                // The picker starts at the capsule's current edate. Calendar's month is
                // zero-based, which is the form DatePickerDialog expects.
                calendar.setTime(createCapsuleActivity.capsule.edate);
                int year = calendar.get(1);
                int month = calendar.get(2);
                int day = calendar.get(5);
                // The listener receives the same Calendar and the activity, so the picked date is
                // handled by UnsealDateSetListener.
                UnsealDateSetListener unsealDateSetListener = new UnsealDateSetListener(calendar, createCapsuleActivity);
                DatePickerDialog datePicker = new DatePickerDialog(createCapsuleActivity, unsealDateSetListener, year, month, day);
                datePicker.setMessage(createCapsuleActivity.getString(R.string.obmetix_edate_info));
                datePicker.show();
                return;

            case 10:
                BugReportActivity bugReportActivity = (BugReportActivity) this.owner;
                int bugReportFlag = BugReportActivity.ZERO;
                Intrinsics.checkNotNullParameter(bugReportActivity, "this$0");
                bugReportActivity.finish();
                return;

            case 11:
                BuyProductDialog buyProductDialog = (BuyProductDialog) this.owner;
                int buyFlag = BuyProductDialog.unusedFlag;
                Intrinsics.checkNotNullParameter(buyProductDialog, "this$0");
                // Cycle to the next sticker, wrapping around to the first
                int nextStickerNo = buyProductDialog.stickerNo + 1;
                buyProductDialog.stickerNo = nextStickerNo;
                if (nextStickerNo > buyProductDialog.stickerImages.size()) {
                    buyProductDialog.stickerNo = 1;
                }
                int stickerNo = buyProductDialog.stickerNo;
                // The range check keeps the get(stickerNo - 1) call in bounds. With an empty list
                // stickerNo becomes 1, the check fails and no preview is loaded.
                if (stickerNo >= 1 && stickerNo <= buyProductDialog.stickerImages.size()) {
                    Object stickerItem = buyProductDialog.stickerImages.get(buyProductDialog.stickerNo - 1);
                    Intrinsics.checkNotNullExpressionValue(stickerItem, "stickerImageList[stickerNo - 1]");
                    String image = (String) stickerItem;
                    // An empty image string is skipped, so the previous preview stays on screen
                    // for that sticker.
                    if (image.length() > 0) {
                        buyProductDialog.loadPreview(image);
                    }
                }
                TextView textView = (TextView) buyProductDialog._$_findCachedViewById(R.id.buydialog_stickerno);
                // Writes the position as current over total, for example "2/3" for the second of
                // three stickers.
                androidx.appcompat.widget.l_2.m(new Object[]{buyProductDialog.stickerNo, buyProductDialog.stickerImages.size()}, 2, "%d/%d",
                        "format(this, *args)", textView);
                return;

            case 12:
                MarketActivity marketActivity = (MarketActivity) this.owner;
                ArrayList<MarketItem> bundles = MarketActivity.bundles;
                Intrinsics.checkNotNullParameter(marketActivity, "this$0");
                Intent intent = new Intent(marketActivity, MarketDetailActivity.class);
                // The detail screen is opened with a type extra of 3.
                intent.putExtra("type", 3);
                marketActivity.startActivity(intent);
                return;

            case 13:
                MarketDetailActivity marketDetailActivity = (MarketDetailActivity) this.owner;
                int marketDetailValue = MarketDetailActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(marketDetailActivity, "this$0");
                marketDetailActivity.startActivity(new Intent(marketDetailActivity, ChargeAlActivity.class));
                return;

            case 14:
                ConnectActivity connectActivity = (ConnectActivity) this.owner;
                int connectFlag = ConnectActivity.ZERO;
                Intrinsics.checkNotNullParameter(connectActivity, "this$0");
                // Shows a new LoginDialog under the tag LoginInfoDialog, passing it to E0 together
                // with connectActivity.U().
                new LoginDialog().E0(connectActivity.U(), "LoginInfoDialog");
                return;

            case 15:
                LoginDialog loginDialog = (LoginDialog) this.owner;
                int loginFlag = LoginDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(loginDialog, "this$0");
                loginDialog.z0(false, false);
                return;

            case 16:
                FaqsActivity faqsActivity = (FaqsActivity) this.owner;
                int faqsIndex = FaqsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(faqsActivity, "this$0");
                MaterialButton materialButton = (MaterialButton) faqsActivity.findCachedView(R.id.helpcenter_category_general);
                Intrinsics.checkNotNullExpressionValue(materialButton, "helpcenter_category_general");
                // The general category is selected together with its own button, which is passed
                // along with the category key.
                faqsActivity.selectCategory("general", materialButton);
                return;

            case 17:
                PetitionActivity petitionActivity = (PetitionActivity) this.owner;
                int petitionMode = PetitionActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(petitionActivity, "this$0");
                petitionActivity.finish();
                return;

            case 18:
                PetitionAdapter.CreatePetitionHolder createPetitionHolder = (PetitionAdapter.CreatePetitionHolder) this.owner;
                int petitionHolderValue = PetitionAdapter.CreatePetitionHolder.INIT_FLAG;
                Intrinsics.checkNotNullParameter(createPetitionHolder, "this$0");
                // Nothing happens while the adapter has no context, since both branches below need
                // it as a context and as an f.d_2.
                if (createPetitionHolder.adapter.context != null) {
                    ArrayList<String> images = createPetitionHolder.images;
                    // images is a late-initialised property. Reading it before it is set falls
                    // through to the uninitialised-property exception below.
                    if (images != null) {
                        // No image attached yet: open the picker, otherwise ask to remove the attached image
                        if (images.isEmpty()) {
                            Context cacheContext = createPetitionHolder.adapter.context;
                            Intrinsics.checkNotNull(cacheContext);
                            File externalCacheDir = cacheContext.getExternalCacheDir();
                            // getExternalCacheDir returns null when external storage is
                            // unavailable, so the internal cache directory is used instead.
                            if (externalCacheDir == null) {
                                externalCacheDir = cacheContext.getCacheDir();
                            }
                            // The picked image is written to a file named temp inside the chosen
                            // cache directory.
                            String path = new File(externalCacheDir, "temp").getPath();
                            // The adapter context must be an f.d_2, otherwise this cast throws.
                            // The picker only keeps a weak reference to it.
                            f.d_2 pickerActivity = (f.d_2) createPetitionHolder.adapter.context;
                            Intrinsics.checkNotNull(pickerActivity);
                            o2.b_2 imagePicker = new o2.b_2();
                            imagePicker.a = new WeakReference<>(pickerActivity);
                            imagePicker.b = 1;
                            imagePicker.d = 3;
                            imagePicker.d(3);
                            imagePicker.e = true;
                            imagePicker.f = true;
                            imagePicker.g = 1280.0f;
                            imagePicker.b(Bitmap.CompressFormat.JPEG);
                            imagePicker.c(50);
                            Intrinsics.checkNotNullExpressionValue(path, "destinationPath");
                            imagePicker.j = path;
                            // The result goes to ImagePickCallback, which receives the holder that
                            // started the pick.
                            imagePicker.a(new ImagePickCallback(createPetitionHolder));
                            return;
                        }
                        f.d_2 dialogActivity = (f.d_2) createPetitionHolder.adapter.context;
                        Intrinsics.checkNotNull(dialogActivity);
                        ka.b_2 dialogBuilder = new ka.b_2(dialogActivity);
                        dialogBuilder.i(R.string.v200_petition_delimage);
                        dialogBuilder.f(R.string.v200_petition_delimage_desc);
                        dialogBuilder.g(R.string.common_no);
                        // Only the yes button has a handler, DialogClickListener action 4 on this
                        // holder. The no button just closes the dialog.
                        dialogBuilder.h(R.string.common_yes, new DialogClickListener(4, createPetitionHolder));
                        androidx.appcompat.app.AlertDialog deleteDialog = dialogBuilder.e();
                        // When an app-wide typeface is set, it is applied to the whole dialog view
                        // tree so the dialog matches the rest of the app.
                        if (App.customTypeface != null) {
                            View rootView = deleteDialog.getWindow().getDecorView().getRootView();
                            if (rootView != null && (rootView instanceof ViewGroup)) {
                                MainActivity.Companion companion2 = MainActivity.Companion;
                                ViewGroup viewGroup = (ViewGroup) rootView;
                                Typeface typeface = App.customTypeface;
                                Intrinsics.checkNotNull(typeface);
                                MainActivity.Companion.applyTypeface(companion2, viewGroup, typeface);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("images");
                    throw null;
                }
                return;

            case 19:
                UpgradePremiumActivity upgradePremiumActivity = (UpgradePremiumActivity) this.owner;
                int upgradeFlag = UpgradePremiumActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(upgradePremiumActivity, "this$0");
                // Does nothing until product details for "luvda.pro.sixmonth" have been loaded
                // into productDetails.
                if (upgradePremiumActivity.productDetails.containsKey("luvda.pro.sixmonth")) {
                    m2.i_2 productDetails = upgradePremiumActivity.productDetails.get("luvda.pro.sixmonth");
                    if (productDetails != null) {
                        // offerToken stays empty when the product has no offers list or its first
                        // offer has no token.
                        String offerToken = "";
                        ArrayList offers = productDetails.h;
                        if (offers != null) {
                            m2.i_2.d_2 offer = (m2.i_2.d_2) offers.get(0);
                            if (offer != null && offer.a != null) {
                                offerToken = offer.a;
                            }
                        }
                        m2.e.b_2.a_2 productParamsBuilder = new m2.e.b_2.a_2();
                        productParamsBuilder.b(productDetails);
                        productParamsBuilder.b = offerToken;
                        List productParamsList = e5.c_2.o(productParamsBuilder.a());
                        m2.e.a_2 flowParamsBuilder = new m2.e.a_2();
                        flowParamsBuilder.b(productParamsList);
                        MainActivity.Companion companion3 = MainActivity.Companion;
                        // The couple id is set on the flow parameters, so the purchase is tied to
                        // the couple and not only to the device user.
                        flowParamsBuilder.a = MainActivity.Companion.getCoupleId();
                        m2.e flowParams = flowParamsBuilder.a();
                        m2.f_2 billingResult = null;
                        m2.c_2 billingClient = upgradePremiumActivity.billingClient;
                        if (billingClient != null) {
                            billingResult = billingClient.p0(upgradePremiumActivity, flowParams);
                        }
                        // The launch counts as successful only when a billing client exists and
                        // returns a result whose code a is 0.
                        boolean launched = billingResult != null && billingResult.a == 0;
                        if (!launched) {
                            // On any failure an error snackbar is shown in removead_parent, if
                            // that view exists, using the app typeface when one is set.
                            ConstraintLayout constraintLayout = (ConstraintLayout) upgradePremiumActivity.findCachedView(R.id.removead_parent);
                            if (constraintLayout != null) {
                                Snackbar snackbar = androidx.appcompat.widget.a_2.f(constraintLayout, R.string.common_error1, constraintLayout, Snackbar.LENGTH_LONG);
                                if (App.customTypeface != null) {
                                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                                }
                                snackbar.show();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;

            case 20:
                WiseActivity wiseActivity = (WiseActivity) this.owner;
                int wiseFlag = WiseActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(wiseActivity, "this$0");
                Calendar nextDay = Calendar.getInstance();
                nextDay.setTime(wiseActivity.currentDate);
                // Moves the shown date one day forward, and then refreshes the label and reloads
                // the content for the new date.
                nextDay.add(6, 1);
                Date time = nextDay.getTime();
                Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
                wiseActivity.currentDate = time;
                wiseActivity.updateDateLabel();
                wiseActivity.loadContent();
                return;

            default:
                // Any actionId outside 0 to 20 lands here, so the owner must then be a za.d_2.
                za.d_2 clearTextDelegate = (za.d_2) this.owner;
                EditText editText = clearTextDelegate.e;
                // When the delegate has no EditText, nothing is cleared and q is not called.
                if (editText != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    clearTextDelegate.q();
                }
                return;
        }
    }
}
