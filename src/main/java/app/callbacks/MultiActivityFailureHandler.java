/*
 * Resets the UI of one of twelve possible targets after a Play services Task fails; handlerId
 * chooses both the branch and the type that target is cast to. Most branches hide a progress
 * overlay, stop a swipe refresh spinner, clear a busy flag before rebuilding the menu, or show an
 * error snackbar whose text view takes App.customTypeface when one is loaded. Case 0 instead
 * reports failure to a callback, and case 5 reports it to a dialog's onResult. Only case 4 uses
 * the exception, showing its text.
 */
package app.callbacks;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.collection.ViewCollectionActivity;
import com.jallavo.android.luvda.main.diary.PolaroidActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.jallavo.android.luvda.main.obmetix.CreateContentActivity;
import com.jallavo.android.luvda.market.ChallengeActivity;
import com.jallavo.android.luvda.market.ReviewActivity;
import com.jallavo.android.luvda.setting.CreateAccountActivity;
import com.jallavo.android.luvda.setting.FontActivity;
import com.jallavo.android.luvda.setting.ProfileActivity;
import com.jallavo.android.luvda.setting.ThemeActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;

import app.market.callback.BuyProductDialog;

import kotlin.jvm.functions.Function3;

/**
 * Failure listener shared by several screens; handlerId selects the screen to update.
 */
public final class MultiActivityFailureHandler implements OnFailureListener {

    /**
     * 0 is a Function3 callback, 1 ViewCollectionActivity, 2 PolaroidActivity, 3
     * ViewDiaryActivity, 4 CreateContentActivity, 5 BuyProductDialog, 6 ChallengeActivity, 7
     * ReviewActivity, 8 CreateAccountActivity, 9 FontActivity and 10 ProfileActivity; any other
     * value is treated as ThemeActivity.
     */
    public final int handlerId;

    /**
     * Must be of the type its handlerId names, since each cast is unchecked; only case 0 accepts
     * null.
     */
    public final Object target;

    public MultiActivityFailureHandler(int i, Object obj) {
        this.handlerId = i;
        this.target = obj;
    }

    @Override
    public final void onFailure(Exception e) {
        // Each case returns right after its own steps; none falls through.
        switch (this.handlerId) {
            case 0: {
                // The callback receives false and two zero longs as its three arguments.
                Function3 callback = (Function3) this.target;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE, 0L, 0L);
                }
                return;
            }
            // The activity's own showSnackbar displays the error; no progress state is touched.
            case 1:
                ((ViewCollectionActivity) this.target).showSnackbar(R.string.common_error1);
                return;
            case 2:
                // findViewCached can return null, so the view is checked first. 8 is
                // View.GONE.
                if ((ConstraintLayout) ((PolaroidActivity) this.target).findViewCached(R.id.polaroid_progressparent) != null) {
                    ((ConstraintLayout) ((PolaroidActivity) this.target).findViewCached(R.id.polaroid_progressparent)).setVisibility(View.GONE);
                }
                return;
            // Only stops the refresh spinner; no message is shown.
            case 3:
                if ((SwipeRefreshLayout) ((ViewDiaryActivity) this.target).findViewByIdCached(R.id.viewdiary_swipe) != null) {
                    ((SwipeRefreshLayout) ((ViewDiaryActivity) this.target).findViewByIdCached(R.id.viewdiary_swipe)).setRefreshing(false);
                }
                return;
            // isUploading is cleared before invalidateOptionsMenu, so the rebuilt menu sees it
            // false. The message is e.toString() rather than a string resource. Neither view is
            // null-checked, so both must exist: the form scroll view is shown again and the
            // overlay is hidden.
            case 4:
                ((CreateContentActivity) this.target).isUploading = false;
                ((CreateContentActivity) this.target).invalidateOptionsMenu();
                ((CreateContentActivity) this.target).showSnackbar(e.toString());
                ((ScrollView) ((CreateContentActivity) this.target).findCachedView(R.id.createcontent_parent)).setVisibility(View.VISIBLE);
                ((ConstraintLayout) ((CreateContentActivity) this.target).findCachedView(R.id.createcontent_progressparent)).setVisibility(View.GONE);
                return;
            // onResult receives -9 before z0(false, false) runs; nothing else in the dialog is
            // changed here.
            case 5:
                ((BuyProductDialog) this.target).onResult.invoke(-9);
                ((BuyProductDialog) this.target).z0(false, false);
                return;
            case 6: {
                // Cases 6 and 7 share one pattern: hide the progress overlay when present, then
                // anchor a long error snackbar to the app bar, which is checked for null twice.
                if ((ConstraintLayout) ((ChallengeActivity) this.target).findCachedViewById(R.id.challenge_progressparent) != null) {
                    ((ConstraintLayout) ((ChallengeActivity) this.target).findCachedViewById(R.id.challenge_progressparent)).setVisibility(View.GONE);
                }
                if ((AppBarLayout) ((ChallengeActivity) this.target).findCachedViewById(R.id.challenge_appbarlayout) != null) {
                    View view = (AppBarLayout) ((ChallengeActivity) this.target).findCachedViewById(R.id.challenge_appbarlayout);
                    if (view != null) {
                        Snackbar snackbar = Snackbar.make(view, view.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);
                        // Without a loaded custom typeface, the snackbar keeps its default font.
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                }
                return;
            }
            case 7: {
                // Same steps as case 6, on the review screen's overlay and app bar.
                if ((ConstraintLayout) ((ReviewActivity) this.target).findCachedView(R.id.review_progressparent) != null) {
                    ((ConstraintLayout) ((ReviewActivity) this.target).findCachedView(R.id.review_progressparent)).setVisibility(View.GONE);
                }
                if ((AppBarLayout) ((ReviewActivity) this.target).findCachedView(R.id.review_appbarlayout) != null) {
                    View view = (AppBarLayout) ((ReviewActivity) this.target).findCachedView(R.id.review_appbarlayout);
                    if (view != null) {
                        Snackbar snackbar = Snackbar.make(view, view.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                }
                return;
            }
            // The overlay here is hidden without a null check, so it must exist; the message uses
            // an account-creation string instead of the common error.
            case 8: {
                ((ConstraintLayout) ((CreateAccountActivity) this.target).findCachedView(R.id.createaccount_progressparent)).setVisibility(View.GONE);
                if ((ScrollView) ((CreateAccountActivity) this.target).findCachedView(R.id.createaccount_parentview) != null) {
                    View view = (ScrollView) ((CreateAccountActivity) this.target).findCachedView(R.id.createaccount_parentview);
                    if (view != null) {
                        Snackbar snackbar = Snackbar.make(view, view.getResources().getText(R.string.settings_createaccount_error1), Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                }
                return;
            }
            // The error snackbar is shown first, then the spinner stops if its view exists.
            case 9:
                ((FontActivity) this.target).showErrorSnackbar(R.string.common_error1);
                if ((SwipeRefreshLayout) ((FontActivity) this.target).findCachedView(R.id.font_swipe) != null) {
                    ((SwipeRefreshLayout) ((FontActivity) this.target).findCachedView(R.id.font_swipe)).setRefreshing(false);
                }
                return;
            // isSaving is cleared in every case, but the overlay is hidden and the snackbar
            // anchored to the profile card only when the overlay exists.
            case 10: {
                ((ProfileActivity) this.target).isSaving = false;
                if ((ConstraintLayout) ((ProfileActivity) this.target).findViewCached(R.id.profile_progressparent) != null) {
                    ((ConstraintLayout) ((ProfileActivity) this.target).findViewCached(R.id.profile_progressparent)).setVisibility(View.GONE);
                    View view = (MaterialCardView) ((ProfileActivity) this.target).findViewCached(R.id.profile_parent);
                    if (view != null) {
                        Snackbar snackbar = Snackbar.make(view, view.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                }
                return;
            }
            // Reached for any handlerId outside 0 to 10. The error snackbar on theme_parent and
            // the stopping of the refresh spinner each run only if their own view exists,
            // independently of each other.
            default: {
                if ((ConstraintLayout) ((ThemeActivity) this.target).getCachedView(R.id.theme_parent) != null) {
                    ConstraintLayout layout = (ConstraintLayout) ((ThemeActivity) this.target).getCachedView(R.id.theme_parent);
                    if (layout != null) {
                        Snackbar snackbar = Snackbar.make(layout, layout.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null) {
                            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        snackbar.show();
                    }
                }
                if ((SwipeRefreshLayout) ((ThemeActivity) this.target).getCachedView(R.id.theme_swipe) != null) {
                    ((SwipeRefreshLayout) ((ThemeActivity) this.target).getCachedView(R.id.theme_swipe)).setRefreshing(false);
                }
                return;
            }
        }
    }
}
