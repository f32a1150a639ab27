/*
 * Failure listener for Play services tasks that resets one screen after a failed operation, the
 * screen chosen by caseId and given as an untyped target cast in each case. Most cases show a
 * generic error Snackbar, stop a pull-to-refresh spinner and clear a loading flag, or hide a
 * progress overlay. The exception itself is never read. A caseId and target that don't match fail
 * with ClassCastException when the task fails.
 */
package app.callbacks;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.market.callback.BuyProductDialog;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.chatting.ChattingImageRestoreActivity;
import com.jallavo.android.luvda.main.chatting.CouponActivity;
import com.jallavo.android.luvda.main.chatting.TempLetterActivity;
import com.jallavo.android.luvda.main.obmetix.ObmeTixActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.jallavo.android.luvda.setting.CreateAccountActivity;
import com.jallavo.android.luvda.setting.NoticeActivity;
import com.google.android.material.snackbar.Snackbar;

import com.google.android.gms.tasks.OnFailureListener;

public final class ErrorCallback
        implements OnFailureListener {
    /**
     * Values 0 to 6 have their own case; any other value is handled as the notice screen.
     */
    public final int caseId;
    public final Object target;
    
    public ErrorCallback(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }
    
    @Override
    public final void onFailure(Exception e) {
        switch (this.caseId) {
            case 0: {
                ChattingImageRestoreActivity activity = (ChattingImageRestoreActivity)this.target;
                // The view is looked up and checked first, so a missing result view shows nothing
                // instead of throwing.
                if ((TextView) activity.findCachedView(R.id.chattingimagerestore_result1) != null) {
                    View view = (TextView) activity.findCachedView(R.id.chattingimagerestore_result1);
                    if (view != null) {
                        Snackbar snackbar = Snackbar.make(view, view.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);
                        // When a custom typeface is set, it goes on the Snackbar's text view
                        // before show so the message uses the app font.
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                }
                return;
            }
            case 1: {
                CouponActivity activity = (CouponActivity)this.target;
                // Stops the refresh spinner if the view exists; isLoading is cleared whether or
                // not the view was found.
                if ((SwipeRefreshLayout) activity.findCachedView(R.id.coupon_swipe) != null) {
                    ((SwipeRefreshLayout) activity.findCachedView(R.id.coupon_swipe)).setRefreshing(false);
                }
                activity.isLoading = false;
                return;
            }
            case 2: {
                TempLetterActivity activity = (TempLetterActivity)this.target;
                // Same as case 1, for the templetter swipe view and the loading flag.
                if ((SwipeRefreshLayout) activity.getCachedView(R.id.templetter_swipe) != null) {
                    ((SwipeRefreshLayout) activity.getCachedView(R.id.templetter_swipe)).setRefreshing(false);
                }
                activity.loading = false;
                return;
            }
            case 3: {
                ObmeTixActivity activity = (ObmeTixActivity)this.target;
                // Same as case 1, for the obmetix swipe view.
                if ((SwipeRefreshLayout) activity._$_findCachedViewById(R.id.obmetix_swipe) != null) {
                    ((SwipeRefreshLayout) activity._$_findCachedViewById(R.id.obmetix_swipe)).setRefreshing(false);
                }
                activity.loading = false;
                return;
            }
            case 4: {
                BuyProductDialog dialog = (BuyProductDialog)this.target;
                // The dialog's result callback receives -9 before z0(false, false) is called on
                // it.
                dialog.onResult.invoke(-9);
                dialog.z0(false, false);
                return;
            }
            case 5: {
                ConnectActivity activity = (ConnectActivity)this.target;
                // Shows the generic error on the member_parent layout when it is present; unlike
                // case 6 no progress view is touched.
                ConstraintLayout layout = (ConstraintLayout) activity.findCachedViewById(R.id.member_parent);
                if (layout != null) {
                    Snackbar snackbar = androidx.appcompat.widget.a_2.f(layout, R.string.common_error1, layout, Snackbar.LENGTH_LONG);
                    if (App.customTypeface != null) {
                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                    }
                    snackbar.show();
                }
                return;
            }
            case 6: {
                CreateAccountActivity activity = (CreateAccountActivity)this.target;
                ((ConstraintLayout) activity.findCachedView(R.id.createaccount_progressparent)).setVisibility(View.GONE);
                if ((ScrollView) activity.findCachedView(R.id.createaccount_parentview) != null) {
                    View view = (ScrollView) activity.findCachedView(R.id.createaccount_parentview);
                    if (view != null) {
                        Snackbar snackbar = Snackbar.make(view,
                                view.getResources().getText(R.string.settings_createaccount_error1), Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                }
                return;
            }
            default: {
                // Every caseId outside 0 to 6 lands here, hiding the notice progress overlay if
                // present and clearing isLoading.
                NoticeActivity activity = (NoticeActivity)this.target;
                if ((ConstraintLayout) activity.findCachedView(R.id.notice_progressparent) != null) {
                    ((ConstraintLayout) activity.findCachedView(R.id.notice_progressparent)).setVisibility(View.GONE);
                }
                activity.isLoading = false;
                return;
            }
        } 
    }
}
