/*
 * Routes a view click to one of sixteen branches chosen by the integer code fixed at construction,
 * and casts the stored target object to the class that branch expects. DiaryFilterDialog, for
 * example, pairs code 0 with itself on its cancel button. The branches dismiss dialogs or finish
 * activities, step or open date pickers, add a tag, toggle a memo flag, open external pages with
 * fallbacks, or launch a purchase flow. A code paired with the wrong object fails with
 * ClassCastException, and every throwable, checked or not, leaves onClick unchanged through
 * sneakyThrow.
 */
package app.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.BalanceActivity;
import com.jallavo.android.luvda.main.memo.WriteMemoActivity;
import com.jallavo.android.luvda.market.ChallengeActivity;
import com.jallavo.android.luvda.market.FreeAlActivity;
import com.jallavo.android.luvda.market.MarketActivity;
import com.jallavo.android.luvda.market.ReviewActivity;
import com.jallavo.android.luvda.setting.ChargeAlActivity;
import com.jallavo.android.luvda.setting.ProfileActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import app.bucketlist.BucketHistoryAdapter;
import app.bucketlist.BucketHistoryDialog;
import app.bucketlist.DiaryWriteFragment;
import app.callbacks.DateSelectDialog;
import kotlin.collections.CollectionsKt;
import app.obmetix.ui.CapsuleContentAdapter;
import app.ui2.NoticeDialogFragment;
import app.callback3.LuvdaHelpers;
import calendar.AddEventDialog;
import calendar.CalendarDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * Immutable pairing of a branch code and its target. Any code outside 0 to 14 takes the default
 * branch, which finishes a ProfileActivity.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick.
     */
    public final int type;
    /**
     * Target of the action. Its runtime class must match the branch picked by type.
     */
    public final Object action;

    public ActionClickListener(int type, Object action) {
        this.type = type;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Shared argument value 0, passed to the callbacks in the branches for codes 2 and 14.
            Integer integer = 0;
            // Debounce flag for code 12. It stays 1, meaning the click is ignored, unless the time
            // check clears it to 0.
            int i = 1;
            switch (this.type) {
                case 0: {
                    DialogFragment dialog = (DiaryFilterDialog) this.action;
                    dialog.dismiss();
                    return;
                }
                case 1: {
                    AddEventDialog dialog = (AddEventDialog) this.action;
                    // pickerTarget is set before the picker opens. The dialog itself is passed as
                    // the picker's OnDateSetListener, so its own callback receives the chosen
                    // date.
                    dialog.pickerTarget = 1;
                    long stopDate = dialog.endDate;
                    Date date = null;
                    // Only an eight-digit endDate is read as yyyyMMdd. Any other length, such as
                    // 0, leaves date null, so the picker opens on today. A parse failure is a
                    // checked ParseException, which the outer catch rethrows unchanged.
                    if (String.valueOf(stopDate).length() == 8) {
                        date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(String.valueOf(stopDate));
                    }
                    Date pickedDate = date == null ? new Date() : date;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(pickedDate);
                    // Calendar fields 5, 2 and 1 are day of month, zero-based month and year,
                    // which is the order and month base that DatePickerDialog takes.
                    int day = calendar.get(5);
                    int month = calendar.get(2);
                    int year = calendar.get(1);
                    Dialog pickerDialog = new DatePickerDialog(dialog.requireContext(), dialog, year, month, day);
                    pickerDialog.setTitle(R.string.v250_schedule_stopdt);
                    pickerDialog.show();
                    return;
                }
                case 2: {
                    CalendarDialog dialog = (CalendarDialog) this.action;
                    dialog.dismiss();
                    // The sheet is dismissed before the listener is told, with -1, false and 0.
                    dialog.onDeleteAction.invoke(-1, Boolean.FALSE, integer);
                    return;
                }
                case 3: {
                    Activity activity = (BalanceActivity) this.action;
                    activity.finish();
                    return;
                }
                case 4: {
                    DateSelectDialog dateSelectDialog = (DateSelectDialog) this.action;
                    Calendar calendar = Calendar.getInstance();
                    // selectedDate must be non-null, because Calendar.setTime rejects null.
                    Date current = dateSelectDialog.selectedDate;
                    calendar.setTime(current);
                    // Calendar field 2 is the month, so this steps back one month. A day past the
                    // end of the earlier month is clamped, so day 31 becomes day 30 when moving
                    // into a 30-day month. bindDays then redraws the grid for the new date.
                    calendar.add(2, -1);
                    Date time = calendar.getTime();
                    dateSelectDialog.selectedDate = time;
                    dateSelectDialog.bindDays();
                    return;
                }
                case 5: {
                    BucketHistoryDialog dialog = (BucketHistoryDialog) this.action;
                    BucketHistoryAdapter adapter = dialog.adapter;
                    int position = adapter.selectedIndex;
                    // A negative selectedIndex means no row is chosen, so the click does nothing.
                    if (position >= 0) {
                        // The position must also be below the size of
                        // BucketHistoryDialog.historyItems. A null collection counts as size 0, so
                        // nothing is chosen and the dialog stays open.
                        Collection<?> items = BucketHistoryDialog.historyItems;
                        if (position < (items != null ? items.size() : 0)) {
                            // The callback receives the index before the dialog is dismissed.
                            dialog.onItemSelected.invoke(dialog.adapter.selectedIndex);
                            dialog.dismiss();
                        }
                    }
                    return;
                }
                case 6: {
                    DiaryWriteFragment dialog = (DiaryWriteFragment) this.action;
                    Editable text = ((TextInputEditText) dialog.findView(R.id.dialog_selecttag_tag)).getText();
                    String raw;
                    String tag;
                    // A null Editable yields an empty tag. Otherwise surrounding whitespace is
                    // trimmed, so "  trip " becomes "trip".
                    if (text == null || (raw = text.toString()) == null
                            || (tag = StringsKt.trim((CharSequence) raw).toString()) == null) {
                        tag = "";
                    }
                    // Blank input adds nothing and leaves the field as it is. After a successful
                    // add the field is cleared for the next tag.
                    if (!StringsKt.isBlank(tag)) {
                        dialog.addTag(tag);
                        ((TextInputEditText) dialog.findView(R.id.dialog_selecttag_tag)).setText("");
                    }
                    return;
                }
                case 7: {
                    WriteMemoActivity memoActivity = (WriteMemoActivity) this.action;
                    // Flips the only-me flag. updateOnlyMeViews must follow so the screen
                    // matches the flag.
                    memoActivity.onlyMe ^= true;
                    memoActivity.updateOnlyMeViews();
                    return;
                }
                case 8: {
                    CapsuleContentAdapter.AddViewHolder holder = (CapsuleContentAdapter.AddViewHolder) this.action;
                    // Reports a click on the add row as item 1 with no data.
                    holder.onItemClick.invoke(1, null);
                    return;
                }
                case 9: {
                    Context challengeActivity = (ChallengeActivity) this.action;
                    // open in the Instagram app, else in the browser
                    Uri uri = Uri.parse("https://instagram.com/example_account");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    // Restricting the intent to one package makes startActivity throw when that
                    // app is not installed. The catch then retries with a plain view intent that
                    // any browser can handle. A failure in the fallback escapes through the outer
                    // catch.
                    intent.setPackage("com.instagram.android");
                    try {
                        challengeActivity.startActivity(intent);
                    } catch (Exception e) {
                        challengeActivity.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://www.instagram.com/example_account/")));
                    }
                    return;
                }
                case 10: {
                    Context marketActivity = (MarketActivity) this.action;
                    // Opens FreeAlActivity on top of the market screen.
                    marketActivity.startActivity(new Intent(marketActivity, FreeAlActivity.class));
                    return;
                }
                case 11: {
                    Context reviewActivity = (ReviewActivity) this.action;
                    try {
                        // The market: scheme is tried first. If no app handles it, startActivity
                        // throws and the https store page opens instead.
                        reviewActivity.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("market://details?id=com.example.app")));
                    } catch (Exception e) {
                        reviewActivity.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
                    }
                    return;
                }
                case 12: {
                    DialogFragment dialog = (NoticeDialogFragment) this.action;
                    // ignore clicks within a second of the previous one
                    if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime >= 1000L) {
                        LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
                        i = 0;
                    }
                    if (i == 0) {
                        dialog.dismiss();
                    }
                    return;
                }
                case 13: {
                    ChargeAlActivity chargeAlActivity = (ChargeAlActivity) this.action;
                    // productIdList needs at least four entries, since index 3 is read. The
                    // purchase starts only once itemMap holds ProductDetails for that id, so a
                    // click before the details are loaded does nothing.
                    if (chargeAlActivity.itemMap.containsKey(chargeAlActivity.productIdList.get(3))) {
                        ProductDetails productDetails = chargeAlActivity.itemMap.get(chargeAlActivity.productIdList.get(3));
                        if (productDetails != null) {
                            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder =
                                    BillingFlowParams.ProductDetailsParams.newBuilder();
                            paramsBuilder.setProductDetails(productDetails);
                            List list = CollectionsKt.listOf(paramsBuilder.build());
                            BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                            flowBuilder.setProductDetailsParamsList(list);
                            flowBuilder.setObfuscatedAccountId(MainActivity.Companion.getAccountId());
                            BillingFlowParams flowParams = flowBuilder.build();
                            BillingResult result = null;
                            BillingClient billingClient = chargeAlActivity.billingClient;
                            // With no billing client, result stays null and the error path below
                            // runs.
                            if (billingClient != null) {
                                result = billingClient.launchBillingFlow(chargeAlActivity, flowParams);
                            }
                            // Response code 0 is the billing library's OK. A null result or any
                            // other code shows a long error snackbar on the toolbar, using the app
                            // typeface when one is set.
                            if (result == null || result.getResponseCode() != 0) {
                                Toolbar toolbar = (Toolbar) chargeAlActivity.findCachedView(R.id.chargeal_toolbar);
                                if (toolbar != null) {
                                    Snackbar snackbar = AppUtils.makeSnackbar(toolbar, R.string.common_error1, toolbar, Snackbar.LENGTH_LONG);
                                    if (App.customTypeface != null) {
                                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text))
                                                .setTypeface(App.customTypeface);
                                    }
                                    snackbar.show();
                                }
                            }
                        }
                    }
                    return;
                }
                case 14: {
                    NoticeDialogFragment dialog = (NoticeDialogFragment) this.action;
                    // The dismiss listener receives 0 before the dialog closes.
                    dialog.onDismissListener.invoke(integer);
                    dialog.dismiss();
                    return;
                }
                default: {
                    // Reached for every code not matched above.
                    Activity profileActivity = (ProfileActivity) this.action;
                    profileActivity.finish();
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the throwable itself, not wrapped, so callers see its original type, such
            // as ParseException.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable is thrown as is.
        // The RuntimeException return type lets callers write throw sneakyThrow(...), and the
        // method never returns normally.
        throw (T) thrown;
    }
}
