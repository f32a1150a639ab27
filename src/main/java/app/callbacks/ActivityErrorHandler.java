/*
 * Failure callback shared by four screens, where the mode fixed at construction decides which
 * activity the owner is cast to and how that screen is restored after a failed background task.
 * Mode 0 ends paging on the temporary letter list. Mode 1 clears a memo's deleted flag. Mode 2
 * unlocks saving and shows the exception text. Any other mode shows a fixed error on the member
 * screen. Each Snackbar branch uses a long duration and the app-wide custom typeface when one is
 * loaded. The owner must be the activity type that matches the mode, or the cast throws.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.chatting.TempLetterActivity;
import com.jallavo.android.luvda.main.memo.WriteMemoActivity;
import com.jallavo.android.luvda.main.obmetix.CreateCapsuleActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import app.ui.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityErrorHandler implements OnFailureListener {

  /**
   * Selects the branch in onFailure: 0, 1 and 2 are handled explicitly, and every other value
   * falls to the default branch.
   */
  public final int mode;
  /**
   * Activity the failure is reported to; it is cast to the screen type that matches mode.
   */
  public final f.d_2 owner;

  public ActivityErrorHandler(f.d_2 owner, int i) {
    this.mode = i;
    this.owner = owner;
  }

  @Override
  public final void onFailure(Exception exception) {
    switch (mode) {
      case 0:
        TempLetterActivity activity = (TempLetterActivity) owner;
        boolean previousReachedEnd = TempLetterActivity.reachedEnd;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(exception, "it");
        // The flag is static, so it is shared across instances of the letter screen. It is set
        // before the adapter check, so it stays set even when the adapter is missing and the call
        // throws.
        TempLetterActivity.reachedEnd = true;
        LetterListAdapter letterListAdapter = activity.adapter;
        if (letterListAdapter != null) {
          letterListAdapter.hideLoading();
          // loading is cleared only after the footer is hidden; with no adapter the method throws
          // instead and loading stays set.
          activity.loading = false;
          return;
        }
        // An adapter that was never assigned fails the same way as an uninitialized late-init
        // property.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
      case 1:
        final WriteMemoActivity activity2 = (WriteMemoActivity) owner;
        int i2 = WriteMemoActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        Intrinsics.checkNotNullParameter(exception, "it");
        // The options menu is rebuilt right after the flag is cleared, so the menu reflects the
        // reverted state.
        activity2.deleted = false;
        activity2.invalidateOptionsMenu();
        // If the toolbar is no longer in the view cache, the error is not shown at all.
        if (((Toolbar) activity2.findCachedView(R.id.writememo_toolbar)) != null) {
            Toolbar toolbar = (Toolbar) activity2.findCachedView(R.id.writememo_toolbar);
            if (toolbar != null) {
                Snackbar snackbar = AppUtils.makeSnackbar(toolbar, R.string.common_error1, toolbar, Snackbar.LENGTH_LONG);
                if (App.customTypeface != null) {
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                }
                snackbar.show();
            }
        }
        return;
      case 2:
        CreateCapsuleActivity activity3 = (CreateCapsuleActivity) owner;
        int i3 = CreateCapsuleActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity3, "this$0");
        Intrinsics.checkNotNullParameter(exception, "it");
        // isSaving is reset first, so saving is unlocked even when no view is left to show the
        // error.
        activity3.isSaving = false;
        activity3.invalidateOptionsMenu();
        // Unlike the other branches, this one shows the raw exception text rather than a fixed
        // string resource.
        String excText = exception.toString();
        if (((AppBarLayout) activity3.findCachedView(R.id.createcapsule_abbbar)) != null) {
            AppBarLayout appBarLayout = (AppBarLayout) activity3.findCachedView(R.id.createcapsule_abbbar);
            Intrinsics.checkNotNullParameter(excText, "message");
            if (appBarLayout != null) {
                Snackbar snackbar = Snackbar.make(appBarLayout, excText, Snackbar.LENGTH_LONG);
                if (App.customTypeface != null) {
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                }
                snackbar.show();
            }
        }
        // The progress overlay is hidden last; if it is not in the view cache, the method just
        // returns.
        if (((ConstraintLayout) activity3.findCachedView(R.id.createcapsule_progressparent)) == null) {
            return;
        }
        ((ConstraintLayout) activity3.findCachedView(R.id.createcapsule_progressparent)).setVisibility(View.GONE);
        return;
      default:
        ConnectActivity activity4 = (ConnectActivity) owner;
        Intrinsics.checkNotNullParameter(activity4, "this$0");
        Intrinsics.checkNotNullParameter(exception, "it");
        ConstraintLayout constraintLayout = (ConstraintLayout) activity4.findCachedViewById(R.id.member_parent);
        // Without the parent layout there is no Snackbar anchor, so nothing is shown.
        if (constraintLayout == null) {
            return;
        }
        Snackbar snackbar = androidx.appcompat.widget.a_2.f(constraintLayout, R.string.member_login_cgpwmailfail,
                constraintLayout, Snackbar.LENGTH_LONG);
        if (App.customTypeface != null) {
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
        }
        snackbar.show();
        return;
    }
  }
}
