/*
 * Reacts to a failed asynchronous task by dispatching on the type code to one of ten cases, with
 * target cast to the class that case expects. Most cases undo a busy state, such as a progress
 * overlay, a sending or submitting flag, a hidden menu or a refresh spinner, and then show the
 * common_error1 message, or the exception text in case 5. Cases 3, 4 and 7 build their Snackbar
 * directly and apply App.customTypeface to its text when set. The default case treats target as an
 * image URL and builds a "deletecontents" record for it.
 */
package app.callbacks;

import chat.ChatAdapter;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.AddBalanceActivity;
import com.jallavo.android.luvda.main.chatting.AddCouponActivity;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.jallavo.android.luvda.main.home.MoodImageActivity;
import com.jallavo.android.luvda.member.ConnectActivity;
import com.jallavo.android.luvda.setting.FaqsActivity;
import com.jallavo.android.luvda.setting.PetitionActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.FirebaseFirestore;

import app.diary.DiaryFragment;
import app.callback3.LuvdaHelpers;
import ig.Intrinsics;
import com.google.android.gms.tasks.OnFailureListener;
import kotlin.Pair;

import java.util.Date;

public final class FailureHandler implements OnFailureListener {
    /**
     * Selects the case in onFailure and stays fixed for the life of the instance.
     */
    public final int type;

    public FailureHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    };

    public final Object target;
    @Override
    public final void onFailure(Exception exception) {
        switch(type){
            case 0:
                AddBalanceActivity activity = (AddBalanceActivity)target;
                int defaultIndex = AddBalanceActivity.screenOffscreenLimit;
                Intrinsics.e(activity, "this$0");
                Intrinsics.e(exception, "it");
                ((ConstraintLayout) activity.findCachedView(R.id.addbalance_progressparent)).setVisibility(View.GONE);
                activity.sending = false;
                activity.invalidateOptionsMenu();
                activity.showSnackbar(R.string.common_error1);
                break;

            case 1:
                AddCouponActivity activity1 = (AddCouponActivity)target;
                Intrinsics.e(activity1, "this$0");
                Intrinsics.e(exception, "it");
                // Same reset as case 0 without an overlay: isSubmitting is cleared before the menu
                // is rebuilt.
                activity1.isSubmitting = false;
                activity1.invalidateOptionsMenu();
                activity1.showSnackbar(R.string.common_error1);
                break;

            case 2:
                ChatAdapter.VoiceHolder holder = (ChatAdapter.VoiceHolder)target;
                int viewType = ChatAdapter.VoiceHolder.viewType;
                Intrinsics.e(holder, "this$0");
                Intrinsics.e(exception, "it");
                // Only clears voicePath; no message is shown for this failure.
                holder.voicePath = "";
                break;

            case 3:
                DiaryFragment fragment = (DiaryFragment)target;
                boolean reachedEnd = DiaryFragment.reachedEnd;
                Intrinsics.e(fragment, "this$0");
                Intrinsics.e(exception, "it");
                View view = (View) fragment.findViewCached(R.id.diary_appbarlayout);
                // No message appears when the app bar view is not found; the Snackbar stays up for
                // LENGTH_LONG.
                if (view != null) {
                    Snackbar s = Snackbar.make(view, view.getResources().getText(R.string.common_error1), Snackbar.LENGTH_LONG);
                    // The custom typeface is set on the Snackbar's text view only when
                    // App.customTypeface exists; otherwise the default font stays.
                    if (App.customTypeface != null) {
                        ((TextView) s.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                    }
                    s.show();
                }
                break;

            case 4:
                ViewDiaryActivity activity2 = (ViewDiaryActivity)target;
                Intrinsics.e(activity2, "this$0");
                Intrinsics.e(exception, "it");
                View findViewByIdCached = activity2.findViewByIdCached(R.id.viewdiary_mainparent);
                if (findViewByIdCached != null) {
                    ConstraintLayout parent = (ConstraintLayout) activity2.findViewByIdCached(R.id.viewdiary_mainparent);
                    if (parent != null) {
                        // a_2.f receives the parent twice with the string id and duration, and the
                        // Snackbar it returns is styled and shown as in case 3.
                        Snackbar s = androidx.appcompat.widget.a_2.f(parent, R.string.common_error1, parent, Snackbar.LENGTH_LONG);
                        if (App.customTypeface != null) {
                            ((TextView) s.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                        }
                        s.show();
                    }
                }
                break;

            case 5:
                WriteDiaryActivity activity3 = (WriteDiaryActivity)target;
                int defaultPosition = WriteDiaryActivity.DEFAULT_POSITION;
                Intrinsics.e(activity3, "this$0");
                Intrinsics.e(exception, "it");
                // hideSaveMenu is cleared before invalidateOptionsMenu so the rebuilt menu sees it
                // as false; the form is then shown again and the progress overlay hidden.
                activity3.hideSaveMenu = false;
                activity3.invalidateOptionsMenu();
                activity3.showSnackbarMessage(exception.toString());
                ((ScrollView) activity3.findViewCached(R.id.writediary_parent)).setVisibility(View.VISIBLE);
                ((ConstraintLayout) activity3.findViewCached(R.id.writediary_progressparent)).setVisibility(View.GONE);
                break;

            case 6:
                MoodImageActivity activity4 = (MoodImageActivity)target;
                int defaultMoodIndex = MoodImageActivity.DEFAULT_MOOD_INDEX;
                Intrinsics.e(activity4, "this$0");
                Intrinsics.e(exception, "it");
                // The overlay is hidden only if found, but the error message is shown either way.
                if (activity4.findCachedView(R.id.moodimage_progressparent) != null) {
                    ((ConstraintLayout) activity4.findCachedView(R.id.moodimage_progressparent)).setVisibility(View.GONE);
                }
                String message = activity4.getString(R.string.common_error1);
                Intrinsics.d(message, "getString(R.string.common_error1)");
                activity4.showSnackbarText(message);
                break;

            case 7:
                ConnectActivity activity5 = (ConnectActivity)target;
                int ZERO = ConnectActivity.ZERO;
                Intrinsics.e(activity5, "this$0");
                Intrinsics.e(exception, "it");
                // Same Snackbar pattern as case 4, anchored on member_parent and skipped when that
                // view is missing.
                ConstraintLayout layout = (ConstraintLayout) activity5.findCachedViewById(R.id.member_parent);
                if (layout != null) {
                    Snackbar s = androidx.appcompat.widget.a_2.f(layout, R.string.common_error1, layout, Snackbar.LENGTH_LONG);
                    if (App.customTypeface != null) {
                        ((TextView) s.getView().findViewById(R.id.snackbar_text)).setTypeface(App.customTypeface);
                    }
                    s.show();
                }
                break;

            case 8:
                FaqsActivity activity6 = (FaqsActivity)target;
                int INITIAL_INDEX = FaqsActivity.INITIAL_INDEX;
                Intrinsics.e(activity6, "this$0");
                Intrinsics.e(exception, "it");
                ((SwipeRefreshLayout) activity6.findCachedView(R.id.helpcenter_swipe)).setRefreshing(false);
                break;

            default:
                // Any type other than 0 to 8 lands here, with target holding the image URL.
                String target = (String)this.target;
                int DEFAULT_MODE = PetitionActivity.DEFAULT_MODE;
                Intrinsics.e(target, "$image");
                Intrinsics.e(exception, "it");
                // The record pairs type "petition", the couple and user ids from
                // MainActivity.Companion, an empty contentid, the URL, ischecked false and an
                // mdate shifted by LuvdaHelpers.timeOffset milliseconds when that is non-zero, so
                // an offset of 5000 dates it 5 s after the device clock.
                FirebaseFirestore.b().a("deletecontents").q(yf.n_2.R(new Pair[]{new Pair("type", "petition"), new Pair("coupleid", MainActivity.Companion.getCoupleId()), new Pair("contentid", ""), new Pair("url", target), new Pair("userid", MainActivity.Companion.getUserId()), new Pair("mdate", LuvdaHelpers.timeOffset != 0 ? new Date(System.currentTimeMillis() + LuvdaHelpers.timeOffset) : new Date()), new Pair("ischecked", Boolean.FALSE)}));
                break;
        }
    }
}
