/*
 * Shared snapshot listener whose kind picks both the target activity and the handling. Kind 0
 * compares a memo document with what WriteMemoActivity last loaded. When they differ, it either
 * takes the remote version into the screen or, if the screen has been edited, asks the user first.
 * Any other kind reads a document's premium fields for UpgradePremiumActivity. While the premium
 * period is still running, it stores that period in MainActivity and turns the purchase screen
 * into a status view. A target of the wrong activity class for the kind throws ClassCastException.
 */
package app.bucketlist;

import android.graphics.Typeface;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.memo.WriteMemoActivity;
import com.jallavo.android.luvda.setting.UpgradePremiumActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import app.callback3.LuvdaHelpers;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class FirestoreResultCallback implements tc.h_2 {
    /**
     * 0 selects the memo handling; every other value selects the premium handling.
     */
    public final int kind;
    public final f.d_2 target;

    public FirestoreResultCallback(f.d_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(Object snapshot, com.google.firebase.firestore.c_2 error) {
        switch (kind) {
            case 0:
                WriteMemoActivity memoActivity = (WriteMemoActivity)this.target;
                tc.g_2 document = (tc.g_2)snapshot;
                int defaultIndex = WriteMemoActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(memoActivity, "this$0");
                // Any error ends the memo handling with no change.
                if (error != null) {
                    return;
                }

                if (document != null) {
                    String string;
                    // A null title or content is treated as an empty string, so null and empty
                    // compare equal.
                    String remoteTitle = document.h("title");
                    if (remoteTitle != null) {
                        string = remoteTitle;
                    } else {
                        string = "";
                    }
                    String remoteContent = document.h("content");
                    if (remoteContent == null) {
                        remoteContent = "";
                    }

                    String editedTitle;
                    String editedContent;
                    // Only react when the stored memo differs from what this screen last loaded
                    if (!Intrinsics.areEqual(string, memoActivity.title) || !Intrinsics.areEqual(remoteContent, memoActivity.content)) {
                        // The on-screen title is read the same way, with missing text counting as
                        // empty.
                        Editable titleText = ((TextInputEditText)memoActivity.findCachedView(R.id.writememo_title)).getText();
                        if (titleText != null) {
                            editedTitle = titleText.toString();
                            if (editedTitle == null) {
                                editedTitle = "";
                            }
                        } else {
                            editedTitle = "";
                        }

                        // Type 1 keeps the content in the text field; every other type builds it
                        // through the list adapter's buildContent.
                        if (memoActivity.type == 1L) {
                            Editable contentText = ((TextInputEditText)memoActivity.findCachedView(R.id.writememo_content)).getText();
                            if (contentText != null) {
                                editedContent = contentText.toString();
                                if (editedContent == null) {
                                    editedContent = "";
                                }
                            } else {
                                editedContent = "";
                            }
                        } else {
                            BucketListAdapter adapter = memoActivity.adapter;
                            // An adapter that was never set throws
                            // UninitializedPropertyAccessException before the trailing throw is
                            // reached.
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                throw null;
                            }
                            editedContent = adapter.buildContent();
                        }
                        // Unedited screens take the remote version silently; otherwise the user is asked
                        if (!Intrinsics.areEqual(editedTitle, memoActivity.title) || !Intrinsics.areEqual(editedContent, memoActivity.content)) {
                            ka.b_2 builder = new ka.b_2(memoActivity);
                            builder.i(R.string.v130_memo_update);
                            builder.f(R.string.v130_memo_updatedesc);
                            builder.h(R.string.common_yes, new MemoApplyClickListener(memoActivity, string, remoteContent));
                            builder.g(R.string.common_no);
                            androidx.appcompat.app.AlertDialog dialog = builder.e();
                            // The custom typeface goes onto the dialog's whole view tree when one
                            // is set and the root is a ViewGroup.
                            if (App.customTypeface != null) {
                                View rootView = dialog.getWindow().getDecorView().getRootView();
                                if (rootView != null && rootView instanceof ViewGroup) {
                                    MainActivity.Companion companion = MainActivity.Companion;
                                    Typeface typeface = App.customTypeface;
                                    Intrinsics.checkNotNull(typeface);
                                    MainActivity.Companion.applyTypeface(companion, (ViewGroup)rootView, typeface);
                                }
                            }
                        } else {
                            // Storing the remote values before bindMemoViews makes them the new
                            // baseline, so a later snapshot with the same values changes nothing.
                            memoActivity.title = string;
                            memoActivity.content = remoteContent;
                            memoActivity.bindMemoViews();
                        }
                    }
                }

                break;
            default:
                UpgradePremiumActivity premiumActivity = (UpgradePremiumActivity)this.target;
                tc.g_2 premiumDocument = (tc.g_2)snapshot;
                int defaultFlag = UpgradePremiumActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(premiumActivity, "this$0");
                // A null document does nothing, and the error check runs only after the null
                // check.
                if (premiumDocument != null) {
                    if (error != null) {
                        return;
                    }

                    Boolean remoteFlag = premiumDocument.d("ispro");
                    // A missing ispro counts as false.
                    boolean isProRemote = remoteFlag == null ? false : remoteFlag.booleanValue();
                    Date remoteExpire = premiumDocument.e("expire_pro");
                    if (remoteExpire == null) {
                        // A missing expiry becomes the epoch, which is earlier than any current
                        // date, so such a document never counts as premium.
                        remoteExpire = new Date(0L);
                    }

                    // Premium needs both the flag and an expiry strictly later than the current
                    // date. Otherwise nothing changes, and values already set in MainActivity are
                    // not cleared.
                    if (isProRemote && remoteExpire.compareTo(LuvdaHelpers.CommonUtils.currentDate()) > 0) {
                        MainActivity.isPro = isProRemote;
                        MainActivity.proExpireDate = remoteExpire;
                        // The MainActivity values are already set, but everything below waits on
                        // removead_parent being found. That includes the Snackbar, hiding the
                        // six-month, one-year and restore views as INVISIBLE so they keep their
                        // space, and retitling the one-month block as a status view.
                        if (((ConstraintLayout)premiumActivity.findCachedView(R.id.removead_parent)) != null) {
                            ConstraintLayout parentLayout = (ConstraintLayout)premiumActivity.findCachedView(R.id.removead_parent);
                            if (parentLayout != null) {
                                Snackbar snackbar = androidx.appcompat.widget.a_2.f(parentLayout, R.string.purchase_success, parentLayout, Snackbar.LENGTH_LONG);
                                if (App.customTypeface != null) {
                                    View snackbarText = snackbar.getView().findViewById(R.id.snackbar_text);
                                    TextView snackbarTextView = (TextView)snackbarText;
                                    snackbarTextView.setTypeface(App.customTypeface);
                                }

                                snackbar.show();
                            }

                            ((ConstraintLayout)premiumActivity.findCachedView(R.id.removead_sixmonth_parent)).setVisibility(View.INVISIBLE);
                            ((ConstraintLayout)premiumActivity.findCachedView(R.id.removead_oneyear_parent)).setVisibility(View.INVISIBLE);
                            ((MaterialButton)premiumActivity.findCachedView(R.id.removead_restore)).setVisibility(View.INVISIBLE);
                            ((TextView)premiumActivity.findCachedView(R.id.removead_onemonth_title)).setText(premiumActivity.getString(R.string.premium_manager));
                            TextView priceView = (TextView)premiumActivity.findCachedView(R.id.removead_onemonth_price);
                            String statusFormat = premiumActivity.getString(R.string.premium_status);
                            Intrinsics.checkNotNullExpressionValue(statusFormat, "getString(R.string.premium_status)");
                            // The expiry, written as yyyy-MM-dd HH:mm, is handed to l_2.m together
                            // with the premium_status string and this price view.
                            androidx.appcompat.widget.l_2.m(new Object[]{LuvdaHelpers.CommonUtils.formatDate(MainActivity.proExpireDate, "yyyy-MM-dd HH:mm")}, 1, statusFormat, "format(this, *args)", priceView);
                        }
                    }
                }

                break;
        }
    }
}
