/*
 * Reacts to a reported exception by running one of nine screen-specific steps, chosen by the int
 * kind passed at construction together with the screen object to act on. e casts the stored target
 * to the class that kind expects, so a kind paired with the wrong object fails with
 * ClassCastException only when an exception arrives. Most branches undo work in progress: a
 * snackbar on the main or connect screen, clearing a sending or loading flag, hiding a download
 * view, or stopping a refresh spinner. The three paged lists mark their end as reached and drop
 * the trailing row from their adapter.
 */
package app.callback;

import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.AddKudosActivity;
import com.jallavo.android.luvda.main.obmetix.ObmeTixActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.jallavo.android.luvda.setting.FaqsActivity;
import com.jallavo.android.luvda.setting.NoticeActivity;
import com.jallavo.android.luvda.setting.PetitionActivity;
import com.google.android.material.snackbar.Snackbar;

import app.callbacks.ChattingFragment;
import app.callbacks.EmoticonAdapter;

import app.obmetix.ui.CapsuleAdapter;

import app.market.callback.BuyProductDialog;

import app.ui2.NoticeAdapter;
import app.ui2.PetitionAdapter;

/** Failure listeners for several screens; the kind selects which one runs. */
public final class ActivityErrorHandler implements w9.e {

    /**
     * The kind picks the branch in e: 0 MainActivity, 1 AddKudosActivity, 2 ChattingFragment, 3
     * ObmeTixActivity, 4 BuyProductDialog, 5 ConnectActivity, 6 FaqsActivity, 7
     * NoticeActivity, and any other value PetitionActivity.
     */
    public final int _kind;
    /**
     * Screen object the chosen branch acts on; its required class depends on _kind, and a mismatch
     * is only detected by the cast inside e, not here.
     */
    public final Object _target;

    /**
     * Stores both values with no checks, so any int is accepted; values outside 0 to 7 all reach
     * the PetitionActivity branch.
     */
    public ActivityErrorHandler(int _kind, Object _target) {
        this._kind = _kind;
        this._target = _target;
    }

    @Override
    public final void e(Exception exception) {
        // Every case ends in return, so no branch falls through into the next one.
        switch (this._kind) {
            case 0: {
                MainActivity self = (MainActivity) this._target;
                ig.h_2.e(self, "this$0");
                ig.h_2.e(exception, "it");
                ConstraintLayout mainContainer = (ConstraintLayout) self.findViewCached(R.id.main_container);
                // When the cached lookup finds no main container, no snackbar is made and the
                // exception is otherwise ignored.
                if (mainContainer != null) {
                    Snackbar snackbar = androidx.appcompat.widget.a_2.f(mainContainer, R.string.common_error1, mainContainer, Snackbar.LENGTH_LONG);
                    // App.customTypeface is a static value; when it is set, it is applied to the
                    // snackbar's text view before show is called.
                    if (App.customTypeface != null) {
                        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                        textView.setTypeface(App.customTypeface);
                    }
                    snackbar.show();
                }
                return;
            }
            case 1: {
                AddKudosActivity self = (AddKudosActivity) this._target;
                ig.h_2.e(self, "this$0");
                ig.h_2.e(exception, "it");
                // The flag is cleared before invalidateOptionsMenu, so any menu state rebuilt from
                // it afterwards already sees false.
                self.sending = false;
                self.invalidateOptionsMenu();
                self.showSnackbar(R.string.common_error1);
                return;
            }
            case 2: {
                ChattingFragment self = (ChattingFragment) this._target;
                ig.h_2.e(self, "this$0");
                ig.h_2.e(exception, "it");
                // The download layout is hidden only when the lookup finds it; the emoticon list
                // refresh below runs either way.
                if ((ConstraintLayout) self.findViewCached(R.id.chatting_emoticon_download) != null) {
                    ((ConstraintLayout) self.findViewCached(R.id.chatting_emoticon_download)).setVisibility(View.GONE);
                }
                EmoticonAdapter emoticonAdapter = self.emoticonAdapter;
                // An unset adapter ends the branch with throw null, which raises a
                // NullPointerException before the adapter is touched.
                if (emoticonAdapter == null) {
                    ig.h_2.i("emoticonAdapter");
                    throw null;
                }
                // Points the adapter back at the fragment's selected type before notifyDataSetChanged runs.
                emoticonAdapter.selectedType = self.selectedEmoticonType;
                emoticonAdapter.notifyDataSetChanged();
                return;
            }
            case 3: {
                ObmeTixActivity self = (ObmeTixActivity) this._target;
                ig.h_2.e(self, "this$0");
                ig.h_2.e(exception, "it");
                // This flag is static, so it is shared by every ObmeTixActivity instance.
                ObmeTixActivity.exhausted = true;
                // exhausted has already been set true by this point, so it stays true even if the
                // unset-adapter throw follows.
                CapsuleAdapter capsuleAdapter = self.adapter;
                if (capsuleAdapter == null) {
                    ig.h_2.i("adapter");
                    throw null;
                }
                // Remove the loading footer row.
                if (capsuleAdapter.hasLoadingFooter) {
                    capsuleAdapter.hasLoadingFooter = false;
                    // The footer is assumed to be the last row. With 5 rows, index 4 is removed
                    // and passed to notifyItemRemoved. With an empty list, last is -1 and nothing is removed.
                    int last = capsuleAdapter.capsules.size() - 1;
                    if (last >= 0) {
                        capsuleAdapter.capsules.remove(last);
                        capsuleAdapter.notifyItemRemoved(last);
                    }
                }
                self.loading = false;
                return;
            }
            case 4: {
                BuyProductDialog self = (BuyProductDialog) this._target;
                ig.h_2.e(self, "this$0");
                ig.h_2.e(exception, "it");
                // The listener receives the fixed code -9 before z0 is called with both arguments
                // false.
                self.onResult.f(-9);
                self.z0(false, false);
                return;
            }
            case 5: {
                ConnectActivity self = (ConnectActivity) this._target;
                ig.h_2.e(self, "this$0");
                ig.h_2.e(exception, "e");
                // The warning goes to Log with tag DeepLink and the stack trace whether or not the
                // snackbar below can be shown.
                Log.w("DeepLink", "getDynamicLink:onFailure", exception);
                View view = (ScrollView) self.findCachedViewById(R.id.member_connect_parent);
                if (view != null) {
                    // Unlike case 0, the text is read from the view's resources as
                    // member_invitation_error2 and passed to Snackbar.make directly.
                    Snackbar snackbar = Snackbar.make(view,
                            view.getResources().getText(R.string.member_invitation_error2), Snackbar.LENGTH_LONG);
                    if (App.customTypeface != null) {
                        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                        textView.setTypeface(App.customTypeface);
                    }
                    snackbar.show();
                }
                return;
            }
            case 6: {
                FaqsActivity self = (FaqsActivity) this._target;
                ig.h_2.e(self, "this$0");
                ig.h_2.e(exception, "it");
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) self.findCachedView(R.id.helpcenter_swipe);
                // The swipe layout is used without a null check, so it must be present in the view
                // when this branch runs.
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            case 7: {
                NoticeActivity self = (NoticeActivity) this._target;
                ig.h_2.e(self, "this$0");
                ig.h_2.e(exception, "it");
                // reachedLastPage is set before the adapter check, so it stays true even when the
                // unset-adapter throw follows.
                self.reachedLastPage = true;
                NoticeAdapter noticeAdapter = self.noticeAdapter;
                if (noticeAdapter == null) {
                    ig.h_2.i("noticeAdapter");
                    throw null;
                }
                // Remove the loading footer row.
                if (noticeAdapter.loading) {
                    noticeAdapter.loading = false;
                    // With 3 rows, last is 2 and row 2 is removed and reported; an empty list
                    // gives -1 and is left alone.
                    int last = noticeAdapter.noticeList.size() - 1;
                    if (last >= 0) {
                        noticeAdapter.noticeList.remove(last);
                        noticeAdapter.notifyItemRemoved(last);
                    }
                }
                self.isLoading = false;
                return;
            }
            default: {
                // Reached by every kind other than 0 to 7, negative values included.
                PetitionActivity self = (PetitionActivity) this._target;
                ig.h_2.e(self, "this$0");
                ig.h_2.e(exception, "it");
                self.reachedEnd = true;
                PetitionAdapter petitionAdapter = self.adapter;
                if (petitionAdapter == null) {
                    ig.h_2.i("adapter");
                    throw null;
                }
                // Remove the trailing footer row.
                if (petitionAdapter.showCreate) {
                    petitionAdapter.showCreate = false;
                    // Same pattern keyed on showCreate: with 1 row, last is 0 and that single row
                    // is removed and reported.
                    int last = petitionAdapter.petitions.size() - 1;
                    if (last >= 0) {
                        petitionAdapter.petitions.remove(last);
                        petitionAdapter.notifyItemRemoved(last);
                    }
                }
                self.isLoading = false;
                return;
            }
        }
    }
}
