/*
 * Undoes the busy state of a screen after a Play services Task fails, by casting target to the
 * type that handlerId names and resetting that screen's UI. Depending on the branch, it clears a
 * busy flag, rebuilds the options menu, hides a progress view, stops a swipe refresh spinner or
 * shows an error snackbar. The exception itself is never read. A target whose type doesn't match
 * its handlerId fails with ClassCastException, since no branch checks the type first.
 */
package app.callbacks;

import chat.ChatAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.chatting.AddCouponActivity;
import com.jallavo.android.luvda.main.chatting.ChattingImageRestoreActivity;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.jallavo.android.luvda.main.chatting.ViewLetterActivity;
import com.jallavo.android.luvda.main.memo.MemoActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.snackbar.Snackbar;

/**
 * Failure listener shared by several screens; handlerId selects the screen to update.
 */
public final class ActivityFailureHandler implements OnFailureListener {

    /**
     * 0 is AddCouponActivity, 1 a ChatAdapter.EmoticonHolder, 2 ChattingImageRestoreActivity, 3
     * CreateLetterActivity and 4 ViewLetterActivity; any other value falls to the default branch
     * and is treated as MemoActivity.
     */
    public final int handlerId;

    public final Object target;

    public ActivityFailureHandler(int i, Object obj) {
        this.handlerId = i;
        this.target = obj;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (this.handlerId) {
            // isSubmitting is cleared before invalidateOptionsMenu, so the menu is rebuilt with
            // the flag already false.
            case 0:
                ((AddCouponActivity) this.target).isSubmitting = false;
                ((AddCouponActivity) this.target).invalidateOptionsMenu();
                ((AddCouponActivity) this.target).showSnackbar(R.string.common_error1);
                return;
            // Hides the holder's progress view only when it exists; no message is shown for this
            // case.
            case 1:
                if (((ChatAdapter.EmoticonHolder) this.target).progress != null) {
                    ((ChatAdapter.EmoticonHolder) this.target).progress.setVisibility(View.GONE);
                    return;
                }
                return;
            // isProcessing is cleared unconditionally, but the snackbar is shown only when the
            // progress overlay exists, so a missing overlay means no message at all.
            case 2: {
                ((ChattingImageRestoreActivity) this.target).isProcessing = false;
                if ((ConstraintLayout) ((ChattingImageRestoreActivity) this.target).findCachedView(R.id.chattingimagerestore_progressparent) != null) {
                    ((ConstraintLayout) ((ChattingImageRestoreActivity) this.target).findCachedView(R.id.chattingimagerestore_progressparent)).setVisibility(View.GONE);
                    Toolbar toolbar = (Toolbar) ((ChattingImageRestoreActivity) this.target).findCachedView(R.id.chattingimagerestore_toolbar);
                    if (toolbar != null) {
                        Snackbar snackbar = Snackbar.make(toolbar, toolbar.getResources().getText(R.string.v310_chatting_imagerestorestatus7), Snackbar.LENGTH_LONG);
                        // The snackbar's text view gets App.customTypeface only when one is
                        // loaded; otherwise it keeps the default typeface.
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                }
                return;
            }
            // The progress view is not null-checked, so it must exist. isReadOnly is cleared after
            // the snackbar, then the menu is rebuilt.
            case 3: {
                ((ConstraintLayout) ((CreateLetterActivity) this.target).getCachedView(R.id.createletter_progressparent)).setVisibility(View.GONE);
                View view = (CoordinatorLayout) ((CreateLetterActivity) this.target).getCachedView(R.id.createletter_parent);
                // A missing parent only skips the snackbar; the flag reset and menu rebuild below
                // still run.
                if (view != null) {
                    Snackbar snackbar = Snackbar.make(view, view.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);
                    if (App.customTypeface != null) {
                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                    }
                    snackbar.show();
                }
                ((CreateLetterActivity) this.target).isReadOnly = false;
                ((CreateLetterActivity) this.target).invalidateOptionsMenu();
                return;
            }
            // Only the error snackbar is shown; no flag or progress view is reset.
            case 4: {
                View view = (CoordinatorLayout) ((ViewLetterActivity) this.target).findCachedView(R.id.viewletter_parent);
                if (view != null) {
                    Snackbar snackbar = Snackbar.make(view, view.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);
                    if (App.customTypeface != null) {
                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                    }
                    snackbar.show();
                }
                return;
            }
            default:
                // Stops the refresh spinner when the view exists, then clears loading whether or
                // not it did.
                if ((SwipeRefreshLayout) ((MemoActivity) this.target).findCachedView(R.id.memolist_swipe) != null) {
                    ((SwipeRefreshLayout) ((MemoActivity) this.target).findCachedView(R.id.memolist_swipe)).setRefreshing(false);
                }
                ((MemoActivity) this.target).loading = false;
                return;
        }
    }
}
