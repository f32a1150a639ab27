/*
 * Runs one of several small UI or background actions chosen by the type code given at
 * construction, with target cast to the class that case expects. Codes 0 to 9 each have their own
 * case and any other code falls to the default case, so pairing a type with a target of the wrong
 * class fails at the cast with ClassCastException. Case 0 re-posts the activity's progressTask and
 * case 9 schedules a new instance of itself, so both form repeating loops; the other cases act
 * once per run.
 */
package app.callbacks;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.chatting.ViewLetterActivity;
import com.jallavo.android.luvda.main.diary.PolaroidActivity;
import com.jallavo.android.luvda.main.diary.WriteDiaryActivity;
import com.jallavo.android.luvda.main.home.HomeSettingActivity;
import com.jallavo.android.luvda.main.memo.BucketListActivity;
import com.jallavo.android.luvda.setting.ProfileActivity;

import couple.ChargeFragment;
import ig.Intrinsics;
import app.model.CustomFont;
import app.model.Diary;

import java.util.ArrayList;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the case in run and stays fixed for the life of the instance.
     */
    public final int type;

    public ActionRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    };

    /**
     * Receiver of the action; its expected class depends on type, and for type 9 it is the state
     * object that every later run reuses.
     */
    public final Object target;
    @Override
    public final void run() {
        switch (type) {
            case 0:
                ViewLetterActivity activity = (ViewLetterActivity) target;
                int NO_ARG = ViewLetterActivity.NO_ARG;
                Intrinsics.e(activity, "this$0");
                // The bar and the time label change only while a player exists and voice playback
                // is flagged; otherwise only the re-posting below happens.
                if (activity.mediaPlayer != null && activity.isVoicePlaying) {
                    MediaPlayer player = activity.mediaPlayer;
                    double position = (double) player.getCurrentPosition();
                    MediaPlayer player1 = activity.mediaPlayer;
                    Intrinsics.checkNotNull(player1);
                    // Whole-number percentage of playback, truncated by the int cast: 30000 ms
                    // into a 120000 ms clip gives 0.25 * 100 = 25.
                    int progressValue = (int) ((position / ((double) player1.getDuration())) * ((double) 100));
                    ((ProgressBar) activity.findCachedView(R.id.viewletter_voiceprogress)).setProgress(progressValue);
                    MediaPlayer player2 = activity.mediaPlayer;
                    Intrinsics.checkNotNull(player2);
                    // Remaining whole seconds, then split into minutes and seconds: 120000 - 30000
                    // = 90000 ms gives 90 s, so minute 1 and second 30, which go with the pattern
                    // "%d.%02d" and the voice time label into the call below.
                    int duration = (player2.getDuration() - player2.getCurrentPosition()) / 1000;
                    int minute = duration / 60;
                    int second = duration % 60;
                    TextView textView = (TextView) activity.findCachedView(R.id.viewletter_voicetime);
                    androidx.appcompat.widget.l_2.m(new Object[]{Integer.valueOf(minute), Integer.valueOf(second)}, 2, "%d.%02d", "format(this, *args)", textView);
                }
                // Re-posts activity.progressTask, which need not be this instance, 100 ms later;
                // once progressHandler is null the chain ends after this run.
                if (activity.progressHandler != null) {
                    Handler handler = activity.progressHandler;
                    ActionRunnable r = activity.progressTask;
                    Intrinsics.checkNotNull(r);
                    handler.postDelayed(r, 100L);
                }
                break;

            case 1:
                PolaroidActivity activity1 = (PolaroidActivity) target;
                ArrayList<CustomFont> stickerTemplates = PolaroidActivity.stickerTemplates;
                Intrinsics.e(activity1, "this$0");
                // The info panel is hidden with GONE, so it also gives up its layout space; a
                // missing view is skipped.
                if (activity1.findViewCached(R.id.polaroid_infoparent) != null) {
                    activity1.findViewCached(R.id.polaroid_infoparent).setVisibility(View.GONE);
                    break;
                } else {
                    break;
                }
            case 2:
                WriteDiaryActivity activity2 = (WriteDiaryActivity) target;
                int DEFAULT_POSITION = WriteDiaryActivity.DEFAULT_POSITION;
                Intrinsics.e(activity2, "this$0");
                ViewPager2 pager = (ViewPager2) activity2.findViewCached(R.id.writediary_viewpager);
                Diary diary = activity2.diary;
                // A null diary never reaches setCurrentItem: Intrinsics.i is called with the field
                // name and then a null is thrown, which raises NullPointerException.
                if (diary == null) {
                    Intrinsics.i("oDiary");
                    throw null;
                }
                // Jumps to the last page: with 3 images the index is 2.
                pager.setCurrentItem(diary.images.size() - 1);
                break;
            case 3:
                HomeSettingActivity activity3 = (HomeSettingActivity) target;
                int NO_RESULT = HomeSettingActivity.NO_RESULT;
                Intrinsics.e(activity3, "this$0");
                // Codes 3, 4 and 6 only finish their activity.
                activity3.finish();
                break;
            case 4:
                BucketListActivity activity4 = (BucketListActivity) target;
                int POSITION = BucketListActivity.POSITION;
                Intrinsics.e(activity4, "this$0");
                activity4.finish();
                break;
            case 5:
                ChargeFragment fragment = (ChargeFragment) target;
                int DEFAULT_VALUE = ChargeFragment.DEFAULT_VALUE;
                Intrinsics.e(fragment, "this$0");
                // INVISIBLE hides the copy view but keeps its space, unlike the GONE used in case
                // 1; a missing view is skipped.
                if (fragment.findCachedView(R.id.dialog_reconnectinfo_copy) !=
                        null) {
                    ((TextView) fragment.findCachedView(R.id.dialog_reconnectinfo_copy)).setVisibility(View.INVISIBLE);
                    break;
                } else {
                    break;
                }
            case 6:
                ProfileActivity activity5 = (ProfileActivity) target;
                Intrinsics.e(activity5, "this$0");
                activity5.finish();
                break;
            case 7:
                za.l_2 res = (za.l_2) target;
                // The popup state read from res.e is both handed to res.t and kept in res.j.
                boolean showing = res.e.isPopupShowing();
                res.t(showing);
                res.j = showing;
                break;

            case 8:
                ((xc.p_2) target).b.start();
                break;

            case 9: {
                xc.u_2.a_2 state = (xc.u_2.a_2) target;
                xc.p_2 worker = state.b;
                xc.u_2 outer = state.this$0;
                xc.u_2.c_2 result = (xc.u_2.c_2) worker.a.U("Collect garbage", new p7.s_2(worker, 2, outer));
                state.c = true;
                long delay = xc.u_2.d;
                // Schedules a fresh type 9 instance with the same state after xc.u_2.d under
                // GARBAGE_COLLECTION, so each run queues the next and state, including the flag c
                // set above, carries across runs.
                state.a.a(cd.b_2.c_2.GARBAGE_COLLECTION, delay, new ActionRunnable(9, state));
                break;
            }

            default: {
                bd.a_2 controller = (bd.a_2) target;
                // Expects controller.i to still be Backoff on entry; that comparison and the
                // current value go with the message, then i is reset to Initial before f() runs
                // and d() is checked under the started-stream message.
                lb.a_2.m("State should still be backoff but was %s", controller.i == bd.x_2.Backoff, controller.i);
                controller.i = bd.x_2.Initial;
                controller.f();
                lb.a_2.m("Stream should have started", controller.d());
                break;
            }

        }
    }
}
