/*
 * Runs one of two jobs on ViewDiaryActivity, picked by mode. Mode 0 finishes the activity, and any
 * other mode acts as the voice playback tick. The tick refreshes the progress bar and remaining
 * time while the player is playing. It then posts the activity's tickRunnable again after 100 ms,
 * as long as the activity's handler is non-null.
 */
package app.diary;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DiaryTaskRunnable2 implements Runnable {
    public final int mode;
    public final ViewDiaryActivity activity;

    public DiaryTaskRunnable2(ViewDiaryActivity viewDiaryActivity, int mode) {
        this.mode = mode;
        this.activity = viewDiaryActivity;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                ViewDiaryActivity instance = this.activity;
                Intrinsics.checkNotNullParameter(instance, "this$0");
                instance.finish();
                break;
            default:
                ViewDiaryActivity instance1 = this.activity;
                Intrinsics.checkNotNullParameter(instance1, "this$0");

                // Update the voice progress and remaining time while playing
                if (instance1.mediaPlayer != null && instance1.playing) {
                    // Progress is position over duration as a percentage: at 30000 ms of 120000 ms
                    // the bar shows 25.
                    int newProgress = (int)((double) instance1.mediaPlayer.getCurrentPosition() /
                            instance1.mediaPlayer.getDuration() * 100.0);
                    View parent = instance1.findViewByIdCached(R.id.viewdiary_voiceprogress);
                    ((ProgressBar) parent).setProgress(newProgress);

                    // Remaining time is shown as minutes.seconds with two-digit seconds: 90000 ms
                    // left gives 90 s, shown as 1.30.
                    int remainingMs = instance1.mediaPlayer.getDuration() - instance1.mediaPlayer.getCurrentPosition();
                    int seconds = remainingMs / 1000;
                    int remainedMin = seconds / 60;
                    int remainedSec = seconds % 60;
                    TextView view = (TextView) instance1.findViewByIdCached(R.id.viewdiary_voicetime);
                    androidx.appcompat.widget.l_2.m(new Object[] { remainedMin, remainedSec }, 2, "%d.%02d", "format(this, *args)", view);
                }

                // A null handler is what stops the loop. Otherwise a new tick follows every 100
                // ms, even when nothing is playing.
                Handler postman = instance1.handler;
                if (postman != null) {
                    Runnable emcee = instance1.tickRunnable;
                    Intrinsics.checkNotNull(emcee);
                    postman.postDelayed(emcee, 100L);
                }
        }
    }
}
