/*
 * Reacts to a failed task according to the kind chosen at construction, which also fixes the type
 * target must have. Kinds 0, 2, 4 and 7 show the common_error1 snackbar on the balance, chatting,
 * kudos or petition screen, and 2 and 7 also hide a progress overlay. Kind 3 does the same on the
 * letter editor, then clears its isReadOnly flag and rebuilds the menu. Kind 1 hides an image
 * holder's progress view and prints the exception, while kinds 5 and 6 end letter or memo paging
 * and clear the loading flag. Every other kind passes the exception to an lf.b_2.a_2 target, and
 * each snackbar takes App.customTypeface when one is set.
 */
package app.callbacks;

import chat.ChatAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.AppUtils;
import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.chatting.BalanceActivity;
import com.jallavo.android.luvda.main.chatting.CreateLetterActivity;
import com.jallavo.android.luvda.main.chatting.KudosActivity;
import com.jallavo.android.luvda.main.chatting.LetterActivity;
import com.jallavo.android.luvda.main.memo.MemoActivity;
import com.jallavo.android.luvda.setting.PetitionActivity;
import com.google.android.material.snackbar.Snackbar;
import app.bucketlist.MemoAdapter;

public final class FailureHandler2 implements w9.e {
    /**
     * Its type must match kind. A mismatch only fails, with ClassCastException, when e runs, not
     * in the constructor.
     */
    public final Object target;
    /**
     * Values 0 to 7 have their own case; anything else goes to default.
     */
    public final int kind;


    public FailureHandler2(final int kind, final Object target) {

        this.kind = kind;
        this.target = target;

    }

    @Override
    public final void e(final Exception ex) {
        // default sits among the cases but still only catches kinds outside 0 to 7. Each case ends
        // in break, so none falls through to the next.
        switch (kind) {
        case 1:
            final ChatAdapter.ImageHolder imageHolder = (ChatAdapter.ImageHolder)target;
            ig.h_2.e(imageHolder, "this$0");
            ig.h_2.e(ex, "it");
            final View progress = imageHolder.progress;
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
            // Only the exception text goes to standard output; the user sees nothing beyond the
            // hidden progress view.
            System.out.println(ex.toString());
        break;
        case 6:
            final MemoActivity memoActivity = (MemoActivity)target;
            ig.h_2.e(memoActivity, "this$0");
            ig.h_2.e(ex, "it");
            // allLoaded is static, so the flag is shared by every MemoActivity rather than kept
            // per instance.
            MemoActivity.allLoaded = true;
            final MemoAdapter adapter = memoActivity.adapter;
            if (adapter == null) {
                ig.h_2.i("adapter");
                throw null;
            }
            if (adapter.showFooter) {
                adapter.showFooter = false;
                // The footer row sits just past the last memo, at index visibleMemos.size(); with
                // 12 memos, item 12 is the one removed.
                final int itemCount = adapter.visibleMemos.size();
                if (itemCount >= 0) {
                    adapter.notifyItemRemoved(itemCount);
                }
            }
            memoActivity.loading = false;
        break;
        case 5:
            final LetterActivity letterActivity = (LetterActivity)target;
            ig.h_2.e(letterActivity, "this$0");
            ig.h_2.e(ex, "it");
            // endReached is static and is set just as LettersLoadedCallback sets it after a short
            // page, so a failed load is handled like reaching the end of the list.
            LetterActivity.endReached = true;
            final LetterListAdapter letterAdapter = letterActivity.letterAdapter;
            if (letterAdapter == null) {
                ig.h_2.i("adapter");
                throw null;
            }
            letterAdapter.hideLoading();
            letterActivity.loading = false;
        break;
        case 7:
            final PetitionActivity petitionActivity = (PetitionActivity)target;
            ig.h_2.e(petitionActivity, "this$0");
            ig.h_2.e(ex, "it");
            // Each view is looked up and null-checked before use, so a failure arriving after the
            // petition views are gone leaves that view alone.
            if (petitionActivity.findCachedView(R.id.petition_progress) != null) {
                ((ConstraintLayout)petitionActivity.findCachedView(R.id.petition_progress)).setVisibility(View.GONE);
            }
            if (petitionActivity.findCachedView(R.id.petition_toolbar) != null) {
                final Toolbar toolbar = (Toolbar)petitionActivity.findCachedView(R.id.petition_toolbar);
                if (toolbar != null) {
                    // AppUtils.makeSnackbar builds the LENGTH_LONG error snackbar from the
                    // toolbar. The typeface is applied to its text view before show().
                    final Snackbar makeSnackbar = AppUtils.makeSnackbar(toolbar, R.string.common_error1, toolbar, Snackbar.LENGTH_LONG);
                    if (App.customTypeface != null) {
                        ((TextView)makeSnackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                    }
                    makeSnackbar.show();
                }
            }
        break;
        case 2:
            final ChattingFragment chattingFragment = (ChattingFragment)target;
            final String draftMessage = ChattingFragment.draftMessage;
            ig.h_2.e(chattingFragment, "this$0");
            ig.h_2.e(ex, "it");
            // The snackbar code is nested inside this check, so no message appears when the
            // progress parent is missing.
            if (chattingFragment.findViewCached(R.id.chatting_progressparent) != null) {
                ((ConstraintLayout)chattingFragment.findViewCached(R.id.chatting_progressparent)).setVisibility(View.GONE);
                final ConstraintLayout constraintLayout = (ConstraintLayout)chattingFragment.findViewCached(R.id.chatting_mainparent);
                if (constraintLayout != null) {
                    final Snackbar chattingSnackbar = androidx.appcompat.widget.a_2.f((View)constraintLayout, R.string.common_error1, constraintLayout, Snackbar.LENGTH_LONG);
                    if (App.customTypeface != null) {
                        ((TextView)chattingSnackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                    }
                    chattingSnackbar.show();
                }
            }
        break;
        case 3:
            final CreateLetterActivity createLetterActivity = (CreateLetterActivity)target;
            final int requestCode = CreateLetterActivity.INITIAL_INDEX;
            ig.h_2.e(createLetterActivity, "this$0");
            ig.h_2.e(ex, "it");
            ((ConstraintLayout)createLetterActivity.getCachedView(R.id.createletter_progressparent)).setVisibility(View.GONE);
            final View parentView = (CoordinatorLayout)createLetterActivity.getCachedView(R.id.createletter_parent);
            if (parentView != null) {
                final Snackbar letterSnackbar = Snackbar.make(parentView, parentView.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);
                if (App.customTypeface != null) {
                    ((TextView)letterSnackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                }
                letterSnackbar.show();
            }
            // isReadOnly returns to false before invalidateOptionsMenu(). This is the same flag
            // LetterContentCallback checks before offering the send dialog.
            createLetterActivity.isReadOnly = false;
            createLetterActivity.invalidateOptionsMenu();
        break;
        default:
            // Unlisted kinds require an lf.b_2.a_2 target. ex is passed to its b method, and a is
            // called afterwards, always in that order.
            lf.b_2.a_2 emitter = (lf.b_2.a_2) target;
            emitter.b(ex);
            emitter.a();
        break;
        case 0:
            final BalanceActivity balanceActivity = (BalanceActivity)target;
            ig.h_2.e(balanceActivity, "this$0");
            ig.h_2.e(ex, "it");
            if (balanceActivity.findViewByIdCached(R.id.balance_mainparent) != null) {
                final ConstraintLayout constraintLayout2 = (ConstraintLayout)balanceActivity.findViewByIdCached(R.id.balance_mainparent);
                if (constraintLayout2 != null) {
                    final Snackbar balanceSnackbar = androidx.appcompat.widget.a_2.f((View)constraintLayout2, R.string.common_error1, constraintLayout2, Snackbar.LENGTH_LONG);
                    if (App.customTypeface != null) {
                        ((TextView)balanceSnackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                    }
                    balanceSnackbar.show();
                }
            }
        break;
        case 4:
            final KudosActivity kudosActivity = (KudosActivity)target;
            ig.h_2.e(kudosActivity, "this$0");
            ig.h_2.e(ex, "it");
            // Kudos has no progress view to hide; only the parent layout is null-checked before
            // the snackbar.
            final ConstraintLayout constraintLayout3 = (ConstraintLayout)kudosActivity.getCachedView(R.id.kudos_mainparent);
            if (constraintLayout3 != null) {
                final Snackbar kudosSnackbar = androidx.appcompat.widget.a_2.f((View)constraintLayout3, R.string.common_error1, constraintLayout3, Snackbar.LENGTH_LONG);
                if (App.customTypeface != null) {
                    ((TextView)kudosSnackbar.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                }
                kudosSnackbar.show();
            }
        break;
        }
    }
}
