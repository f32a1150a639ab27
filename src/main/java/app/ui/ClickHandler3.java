/*
 * Runs one of eighteen click behaviours, chosen by the action code given at construction, each
 * acting on the target object passed with it. The target is cast to the type its branch expects,
 * so a handler built with a code that does not match its target fails with a ClassCastException on
 * click. Most branches close a screen or open another one. The larger ones switch the collection
 * picker into add mode, start an in-app purchase, validate and submit the account-creation form,
 * and open a birthday date picker.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bucketlist.DiaryWriteFragment;
import app.callback.ErrorDispatcher;
import chat.ChatAdapter;
import app.model.CollectionItem;
import app.model.Diary;
import app.model.MarketItem;
import app.mood.WiseSayingDialogFragment;
import calendar.AddEventDialog;
import calendar.DateSetListener;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.AddCouponActivity;
import com.jallavo.android.luvda.main.chatting.AddKudosActivity;
import com.jallavo.android.luvda.main.chatting.CouponActivity;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.jallavo.android.luvda.market.BugReportActivity;
import com.jallavo.android.luvda.market.ChallengeActivity;
import com.jallavo.android.luvda.market.FreeAlActivity;
import com.jallavo.android.luvda.market.MarketActivity;
import com.jallavo.android.luvda.market.ReviewActivity;
import com.jallavo.android.luvda.setting.ChargeAlActivity;
import com.jallavo.android.luvda.setting.CreateAccountActivity;
import com.jallavo.android.luvda.setting.ProfileActivity;
import com.jallavo.android.luvda.setting.ThemeActivity;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;

import hg.Function0;

import ig.Intrinsics;

import m2.BillingClient;
import m2.BillingFlowParams;
import m2.BillingResult;
import m2.ProductDetails;

import pg.StringsKt;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * A single listener type serves many buttons: each button gets its own instance, and only the
 * action code and target differ between them.
 */
public final class ClickHandler3 implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick. Codes 0 to 16 have their own case, and every other value
     * falls to the theme branch.
     */
    public final int action;
    /**
     * The object the chosen branch casts and acts on. Its runtime type must match what that branch
     * expects.
     */
    public final Object target;

    public ClickHandler3(int step, Object subject) {
        this.action = step;
        this.target = subject;
    }

    @Override
    public final void onClick(View view) {
        int operation = this.action;
        CollectionSelectAdapter.AddCollectionHolder holder;

        // A case that ends in break leaves onClick with nothing changed, so the click is ignored
        // when that case's guard fails.
        switch (operation) {
            case 0:
                holder = (CollectionSelectAdapter.AddCollectionHolder) this.target;
                Intrinsics.e(holder, "this$0");
                // Add mode starts only if the adapter is not already in edit mode. A second click
                // while editing reaches break and does nothing.
                if (!holder.adapter.editMode) {
                    holder.adapter.editMode = true;
                    holder.nameView.setText("");
                    CollectionSelectAdapter adapter = holder.adapter;
                    adapter.getClass();
                    // The selection id is reset along with the name field, so the new name starts
                    // empty and nothing is selected.
                    adapter.selectedCollectionId = "";
                    List<CollectionItem> list = holder.adapter.collections;
                    Iterator iterator = list.iterator();
                    // Clears the loaded flag on every collection, so no row shows as chosen while
                    // a new one is being named.
                    while (iterator.hasNext()) {
                        ((CollectionItem) iterator.next()).loaded = false;
                    }
                    // Without notifyDataSetChanged the rows would keep drawing their old loaded
                    // state.
                    holder.adapter.notifyDataSetChanged();
                    // Hides the first layout and shows the second. DocumentAddHandler makes the
                    // opposite switch once the new collection has been saved.
                    holder.parentLayout1.setVisibility(View.GONE);
                    holder.parentLayout2.setVisibility(View.VISIBLE);
                    // Reports an empty selection to the listener, matching the cleared
                    // selectedCollectionId.
                    holder.adapter.onSelect.invoke("");
                    return;
                }
                break;
            case 1:
                AddEventDialog dialog = (AddEventDialog) this.target;
                int index0 = AddEventDialog.selectedTab;
                Intrinsics.e(dialog, "this$0");
                // The tab changes only while editIndex is -1. Any other editIndex lets the click
                // fall to break with no effect.
                if (AddEventDialog.editIndex == -1) {
                    AddEventDialog.selectedTab = 1;
                    // updateTabVisibility must run after the static selectedTab is changed, so the
                    // visible tab follows the new value.
                    dialog.updateTabVisibility();
                    return;
                }
                break;
            case 2:
                AddKudosActivity activity = (AddKudosActivity) this.target;
                List<String> strArr = AddKudosActivity.kudosNames;
                Intrinsics.e(activity, "this$0");
                // Result code 0 is Activity.RESULT_CANCELED, so the screen closes and the caller
                // receives a cancelled result.
                activity.setResult(0);
                activity.finish();
                return;
            case 3:
                ChatAdapter.ImageHolder imageHolder = (ChatAdapter.ImageHolder) this.target;
                int id = ChatAdapter.ImageHolder.viewType;
                Intrinsics.e(imageHolder, "this$0");
                // The tap is forwarded to the adapter's onSingleTap callback. When no callback is
                // set, the click does nothing.
                kotlin.jvm.functions.Function0<Unit> callback = imageHolder.adapter.onSingleTap;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                break;
            case 4:
                CouponActivity coupon = (CouponActivity) this.target;
                int couponState = CouponActivity.NONE;
                Intrinsics.e(coupon, "this$0");
                // AddCouponActivity is not started directly. The intent is handed to the
                // activity's resultLauncher instead.
                Intent intent = new Intent(coupon, AddCouponActivity.class);
                coupon.resultLauncher.a(intent);
                return;
            case 5:
                CreateLetterActivity chain1 = (CreateLetterActivity) this.target;
                int letterState = CreateLetterActivity.INITIAL_INDEX;
                Intrinsics.e(chain1, "this$0");
                MaterialCheckBox materialCheckBox = (MaterialCheckBox) chain1.getCachedView(R.id.createletter_delaycheck);
                // An unchecked box always forces isAlarmOn to false, and a checked box flips the
                // current value. updateAlarmCheck must follow so the view matches the new state.
                chain1.isAlarmOn = materialCheckBox.isChecked() ? !chain1.isAlarmOn : false;
                chain1.updateAlarmCheck();
                return;
            case 6:
                ViewDiaryActivity chain2 = (ViewDiaryActivity) this.target;
                int diaryState = ViewDiaryActivity.zeroIndex;
                Intrinsics.e(chain2, "this$0");
                chain2.finish();
                return;
            case 7:
                WriteDiaryActivity chain3 = (WriteDiaryActivity) this.target;
                int writePosition = WriteDiaryActivity.DEFAULT_POSITION;
                Intrinsics.e(chain3, "this$0");
                int selectState = SelectCollectionDialog.DEFAULT_CODE;
                Diary oDiary = chain3.diary;
                // The diary must be set before this click. A null diary never reaches the dialog,
                // and this branch ends by throwing.
                if (oDiary != null) {
                    String collectionid = oDiary.collectionId;
                    Intrinsics.e(collectionid, "collectionid");
                    SelectCollectionDialog selectCollectionDialog = new SelectCollectionDialog();
                    Bundle bundle = new Bundle();
                    // The diary's current collection id goes into the dialog's arguments under the
                    // key "collectionid".
                    bundle.putString("collectionid", collectionid);
                    selectCollectionDialog.setArguments(bundle);
                    // The chosen collection comes back to this WriteDiaryActivity through a
                    // CollectionSelectCallback that holds the activity.
                    selectCollectionDialog.onCollectionChosen = new com.jallavo.android.luvda.main.diary.CollectionSelectCallback(chain3);
                    selectCollectionDialog.show(chain3.U(), "SelectCollectionDialog");
                    return;
                }
                Intrinsics.i("oDiary");
                throw null;
            case 8:
                WiseSayingDialogFragment fragment = (WiseSayingDialogFragment) this.target;
                int sayingType = WiseSayingDialogFragment.DEFAULT_TYPE;
                Intrinsics.e(fragment, "this$0");
                fragment.z0(false, false);
                return;
            case 9:
                DiaryWriteFragment dialogTag = (DiaryWriteFragment) this.target;
                int tagState = DiaryWriteFragment.DEFAULT_VALUE;
                Intrinsics.e(dialogTag, "this$0");
                androidx.biometric.e0_2.J(dialogTag);
                dialogTag.z0(false, false);
                return;
            case 10:
                ChallengeActivity challengeActivity = (ChallengeActivity) this.target;
                int challengeState = ChallengeActivity.ZERO;
                Intrinsics.e(challengeActivity, "this$0");
                challengeActivity.finish();
                return;
            case 11:
                FreeAlActivity freeAlActivity = (FreeAlActivity) this.target;
                int freeAlState = FreeAlActivity.DEFAULT_VALUE;
                Intrinsics.e(freeAlActivity, "this$0");
                // Opens BugReportActivity on top of FreeAlActivity. No result is expected back.
                freeAlActivity.startActivity(new Intent(freeAlActivity, BugReportActivity.class));
                return;
            case 12:
                MarketActivity marketActivity = (MarketActivity) this.target;
                ArrayList<MarketItem> bundleList = MarketActivity.bundles;
                Intrinsics.e(marketActivity, "this$0");
                // Opens ChargeAlActivity on top of the market screen as a plain start, with no
                // result.
                marketActivity.startActivity(new Intent(marketActivity, ChargeAlActivity.class));
                return;
            case 13:
                ReviewActivity reviewActivity = (ReviewActivity) this.target;
                int reviewState = ReviewActivity.INITIAL_STATE;
                Intrinsics.e(reviewActivity, "this$0");
                reviewActivity.finish();
                return;
            case 14:
                ChargeAlActivity sub1 = (ChargeAlActivity) this.target;
                int chargeState = ChargeAlActivity.DEFAULT_INDEX;
                Intrinsics.e(sub1, "this$0");
                // Only the product at productIdList index 1 is bought here, so that list needs at
                // least two entries. If its details are not in the map yet, the click does
                // nothing.
                if (sub1.itemMap.containsKey(sub1.productIdList.get(1))) {
                    ProductDetails item = sub1.itemMap.get(sub1.productIdList.get(1));
                    if (item != null) {
                        // The product parameters are built from the looked-up details, and the
                        // flow parameters are then built from those.
                        BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                        paramsBuilder.setProductDetails(item);
                        List paramsList = e5.c_2.o(paramsBuilder.build());
                        BillingFlowParams.Builder flowBuilder = new BillingFlowParams.Builder();
                        flowBuilder.setProductDetailsParamsList(paramsList);
                        MainActivity.Companion mainCompanion = MainActivity.Companion;
                        flowBuilder.a = MainActivity.Companion.getCoupleId();
                        BillingFlowParams flowParams = flowBuilder.build();
                        BillingClient bl = sub1.billingClient;
                        BillingResult result = null;
                        // With no billing client, no flow is launched and result stays null. The
                        // check below treats this the same as a failed launch.
                        if (bl != null) {
                            result = bl.launchBillingFlow(sub1, flowParams);
                        }
                        // The purchase flow could not be started
                        if ((result == null || result.a != 0)) {
                            // The error snackbar is anchored to the toolbar. If the toolbar is not
                            // found, the failure shows nothing.
                            Toolbar toolbar = (Toolbar) sub1.findCachedView(R.id.chargeal_toolbar);
                            if (toolbar != null) {
                                Snackbar snackbar = AppUtils.makeSnackbar(toolbar, R.string.common_error1, toolbar, Snackbar.LENGTH_LONG);
                                // When App.customTypeface is set, the snackbar text uses it.
                                // Otherwise the default font stays.
                                Typeface font = App.customTypeface;
                                if (font != null) {
                                    View snackbarView = snackbar.getView();
                                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                                    textView.setTypeface(font);
                                }
                                snackbar.show();
                                return;
                            }
                            return;
                        }
                    }
                }
                // Missing product details and a successful launch both end up here and finish the
                // click.
                break;
            case 15:
                CreateAccountActivity createAccountActivity = (CreateAccountActivity) this.target;
                int creatingState = CreateAccountActivity.DEFAULT_INDEX;
                Intrinsics.e(createAccountActivity, "this$0");
                // The fields are checked in order: email, then password, then confirmation. The
                // first field that fails gets an error on its layout and stops the click. Each
                // field that passes has its error cleared.
                String string = StringsKt.q0(String.valueOf(((TextInputEditText) createAccountActivity.findCachedView(R.id.createaccount_email)).getText())).toString();
                // An empty email skips all the checks and goes straight to the email error at the
                // end of this case.
                if (string.length() != 0) {
                    Pattern pattern = Patterns.EMAIL_ADDRESS;
                    Intrinsics.d(pattern, "EMAIL_ADDRESS");
                    // A non-empty address that does not match Patterns.EMAIL_ADDRESS, such as
                    // "abc" with no "@", gets the email error.
                    if (!pattern.matcher(string).matches()) {
                        TextInputLayout textInputLayout = (TextInputLayout) createAccountActivity.findCachedView(R.id.createaccount_email_layout);
                        textInputLayout.setError(createAccountActivity.getString(R.string.member_signup_emailerror));
                        return;
                    }
                    TextInputLayout textInputLayout1 = (TextInputLayout) createAccountActivity.findCachedView(R.id.createaccount_email_layout);
                    textInputLayout1.setError(null);
                    String string2 = StringsKt.q0(String.valueOf(((TextInputEditText) createAccountActivity.findCachedView(R.id.createaccount_password)).getText())).toString();
                    // Passwords shorter than 6 characters are rejected. For example, "abc12" (5
                    // characters) fails and "abc123" (6 characters) passes.
                    if ((string2.length() == 0) || string2.length() < 6) {
                        TextInputLayout textInputLayout2 = (TextInputLayout) createAccountActivity.findCachedView(R.id.createaccount_password_layout);
                        textInputLayout2.setError(createAccountActivity.getString(R.string.member_signup_passworderror));
                        return;
                    }
                    TextInputLayout textInputLayout3 = (TextInputLayout) createAccountActivity.findCachedView(R.id.createaccount_password_layout);
                    textInputLayout3.setError(null);
                    String string3 = StringsKt.q0(String.valueOf(((TextInputEditText) createAccountActivity.findCachedView(R.id.createaccount_password2)).getText())).toString();
                    // The confirmation must be non-empty and match the password exactly. For
                    // example, "abc123" against "abc124" fails.
                    if ((string3.length() == 0) || !Intrinsics.a(string2, string3)) {
                        TextInputLayout textInputLayout4 = (TextInputLayout) createAccountActivity.findCachedView(R.id.createaccount_password_layout2);
                        textInputLayout4.setError(createAccountActivity.getString(R.string.member_signup_passworderror2));
                        return;
                    }
                    TextInputLayout textInputLayout5 = (TextInputLayout) createAccountActivity.findCachedView(R.id.createaccount_password_layout2);
                    textInputLayout5.setError(null);
                    // These default preferences hold the AutoAccount flag and key. If the flag is
                    // false or missing, an error snackbar is shown and no request is sent.
                    SharedPreferences prefs = createAccountActivity.getSharedPreferences(androidx.preference.e.a(createAccountActivity), 0);
                    if (!prefs.getBoolean("AutoAccount", false)) {
                        // If the parent ScrollView is not found, the refusal shows nothing.
                        ScrollView parentView = (ScrollView) createAccountActivity.findCachedView(R.id.createaccount_parentview);
                        if (parentView != null) {
                            Snackbar snackbar1 = Snackbar.make(parentView, parentView.getResources().getText(R.string.settings_createaccount_error2), Snackbar.LENGTH_LONG);
                            Typeface font1 = App.customTypeface;
                            if (font1 != null) {
                                View view1 = snackbar1.getView();
                                TextView textView1 = (TextView) view1.findViewById(R.id.snackbar_text);
                                textView1.setTypeface(font1);
                            }
                            snackbar1.show();
                            return;
                        }
                        return;
                    } else {
                        FirebaseAuth auth = FirebaseAuth.getInstance();
                        Intrinsics.d(auth, "getInstance()");
                        ConstraintLayout progressParent = (ConstraintLayout) createAccountActivity.findCachedView(R.id.createaccount_progressparent);
                        // The progress overlay is made visible before the request is sent. This
                        // branch does not hide it again.
                        progressParent.setVisibility(View.VISIBLE);

                        String string4 = "";
                        prefs = createAccountActivity.getSharedPreferences(androidx.preference.e.a(createAccountActivity), 0);
                        String autoKey = prefs.getString("AutoAccountKey", string4);
                        // A missing key gives "", and the null check means accountKey is never
                        // null when it is used below.
                        String accountKey = autoKey != null ? autoKey : string4;
                        // The automatic account uses its key both as the local part of the address and as the password
                        StringBuilder sub1a = new StringBuilder();
                        sub1a.append(accountKey);
                        sub1a.append("@mail.example");
                        string4 = sub1a.toString();
                        // The address built above and the key are passed to the auth call. Its
                        // result then gets a success listener and a failure listener.
                        w9.z query = auth.e(string4, accountKey);
                        // On success, SuccessListener case 19 forwards the result to this
                        // callback. The callback holds the activity, the auth instance, the typed
                        // email, the automatic key and the new password.
                        com.jallavo.android.luvda.setting.CreateAccountSignUpCallback signUpCallback = new com.jallavo.android.luvda.setting.CreateAccountSignUpCallback(createAccountActivity, auth, string, accountKey, string2);
                        SuccessListener listener = new SuccessListener(19, signUpCallback);
                        query.getClass();
                        query.h(w9.k_2.a, listener);
                        // Failures go to ErrorDispatcher with code 5 and this activity.
                        query.g(new ErrorDispatcher(5, createAccountActivity));
                    }
                    return;
                }
                // Reached only when the email field is empty after the text is processed.
                TextInputLayout emailLayout = (TextInputLayout) createAccountActivity.findCachedView(R.id.createaccount_email_layout);
                emailLayout.setError(createAccountActivity.getString(R.string.member_signup_emailerror));
                return;
            case 16:
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                int profileState = ProfileActivity.defaultCode;
                Intrinsics.e(profileActivity, "this$0");
                // The birthday is read through a UTC calendar, so the picker shows the stored
                // date's UTC fields whatever the device time zone is.
                Calendar calendarr = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendarr.setTime(profileActivity.birthday);
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based
                // (March gives 2), which is the form DatePickerDialog takes.
                int year = calendarr.get(1);
                int month = calendarr.get(2);
                int day = calendarr.get(5);
                // DateSetListener gets the same calendar, the activity and code 1, and applies the
                // date the user picks.
                DateSetListener listener1 = new DateSetListener(calendarr, profileActivity, 1);
                DatePickerDialog picker = new DatePickerDialog(profileActivity, listener1, year, month, day);
                picker.show();
                return;
            default:
                ThemeActivity themeActivity = (ThemeActivity) this.target;
                int mode = ThemeActivity.DEFAULT_VALUE;
                Intrinsics.e(themeActivity, "this$0");
                // Stores dark mode value 2 and then redraws the radio buttons to show it. Every
                // action code above 16, or below 0, lands in this branch.
                themeActivity.darkMode = 2;
                themeActivity.updateDarkModeRadios();
                return;
        }
    }
}
