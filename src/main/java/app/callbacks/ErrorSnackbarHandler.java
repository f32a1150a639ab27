/*
 * Failure callback shared by five screens, with mode choosing the activity the owner is cast to: 0
 * image restore, 1 coupon list, 2 mood image, 3 account creation, and any other value the petition
 * list. The restore and account branches show a long Snackbar that uses the app-wide typeface when
 * one is loaded. The mood branch hides its progress overlay and uses the activity's own message
 * helper. The coupon and petition branches only reset their loading state.
 */
package app.callbacks;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.chatting.ChattingImageRestoreActivity;
import com.jallavo.android.luvda.main.chatting.CouponActivity;
import com.jallavo.android.luvda.main.home.MoodImageActivity;
import com.jallavo.android.luvda.setting.CreateAccountActivity;
import com.jallavo.android.luvda.setting.PetitionActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorSnackbarHandler implements OnFailureListener {

  /**
   * 0 to 3 pick a named branch; any other value takes the petition branch.
   */
  public final int mode;
  public final f.d_2 owner;

  public ErrorSnackbarHandler(f.d_2 owner, int i) {
    this.mode = i;
    this.owner = owner;
  }

  @Override
  public final void onFailure(Exception e) {
    switch (mode) {
      case 0:
        ChattingImageRestoreActivity activity = (ChattingImageRestoreActivity) owner;
        int defaultFlag = ChattingImageRestoreActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(e, "it");
        // The result text view anchors the Snackbar; without that view, the failure is not shown.
        if (activity.findCachedView(R.id.chattingimagerestore_result1) != null) {
            View view = (TextView) activity.findCachedView(R.id.chattingimagerestore_result1);
            if (view != null) {
                Snackbar snackbar = Snackbar.make(view, view.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);
                if (App.customTypeface != null) {
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                }
                snackbar.show();
            }
        }
        return;
      case 1:
        CouponActivity activity2 = (CouponActivity) owner;
        int initialValue = CouponActivity.NONE;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        Intrinsics.checkNotNullParameter(e, "it");
        // Marks the list as having no more pages after a failed fetch.
        activity2.isLastPage = true;
        CouponListAdapter couponListAdapter = activity2.adapter;
        if (couponListAdapter != null) {
            CouponListAdapter adapter = couponListAdapter;
            // When the adapter is loading, its last row is removed. The size check skips removal
            // on an empty list: 4 rows remove index 3, and 0 rows remove nothing.
            if (adapter.loading) {
                adapter.loading = false;
                int size = adapter.couponList.size() - 1;
                if (size >= 0) {
                    adapter.couponList.remove(size);
                    adapter.notifyItemRemoved(size);
                }
            }
        } else {
            // A missing adapter fails like an uninitialized late-init property, and isLoading
            // stays set.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Cleared only after the adapter has been handled.
        activity2.isLoading = false;
        return;
      case 2:
        MoodImageActivity activity3 = (MoodImageActivity) owner;
        Intrinsics.checkNotNullParameter(activity3, "this$0");
        Intrinsics.checkNotNullParameter(e, "it");
        if (activity3.findCachedView(R.id.moodimage_progressparent) != null) {
            ((ConstraintLayout) activity3.findCachedView(R.id.moodimage_progressparent)).setVisibility(View.GONE);
        }
        // Unlike the other branches, the message goes through the activity's own helper rather
        // than a Snackbar built here.
        String string = activity3.getString(R.string.common_error1);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_error1)");
        activity3.showSnackbarText(string);
        return;
      case 3:
        CreateAccountActivity activity4 = (CreateAccountActivity) owner;
        Intrinsics.checkNotNullParameter(activity4, "this$0");
        Intrinsics.checkNotNullParameter(e, "it");
        ((ConstraintLayout) activity4.findCachedView(R.id.createaccount_progressparent)).setVisibility(View.GONE);
        // The scroll view root anchors the account creation error Snackbar.
        if (activity4.findCachedView(R.id.createaccount_parentview) != null) {
            View view = (ScrollView) activity4.findCachedView(R.id.createaccount_parentview);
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
      default:
        PetitionActivity activity5 = (PetitionActivity) owner;
        int defaultMode = PetitionActivity.DEFAULT_MODE;
        Intrinsics.checkNotNullParameter(activity5, "this$0");
        Intrinsics.checkNotNullParameter(e, "it");
        // Stops the pull-to-refresh spinner when the swipe layout is still present.
        if (activity5.findCachedView(R.id.petition_swipe) != null) {
            ((SwipeRefreshLayout) activity5.findCachedView(R.id.petition_swipe)).setRefreshing(false);
        }
        // isLoading is reset whether or not the swipe layout was found.
        activity5.isLoading = false;
        return;
    }
  }
}
