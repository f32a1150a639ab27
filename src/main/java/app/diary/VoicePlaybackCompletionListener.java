/*
 * Completion handler that ends voice playback in ViewDiaryActivity. It clears the playing flag,
 * then stops, releases and nulls the activity's MediaPlayer, so the next toggle click downloads
 * the file again and builds a new player. It also cancels the progress runnable on its handler and
 * resets the time label, progress bar and play icon.
 */
package app.diary;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;

import java.util.Arrays;

/**
 * 语音播放完成：
 * 停止并释放 [MediaPlayer]，移除进度任务，
 * 重置声音长度、进度条和播放图标
 */
public final class VoicePlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final /* synthetic */ ViewDiaryActivity activity;
    /**
     * minutes and seconds are the clip length captured when this listener was made; they are shown
     * again once playback ends.
     */
    public final /* synthetic */ long minutes;
    public final /* synthetic */ long seconds;

    public VoicePlaybackCompletionListener(final ViewDiaryActivity viewDiaryActivity, final long minutes, final long seconds) {
        this.activity = viewDiaryActivity;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        final ViewDiaryActivity activity = this.activity;
        final long minutes = this.minutes;
        final long seconds = this.seconds;
        ig.h_2.e(activity, "this$0");
        activity.playing = false;
        final MediaPlayer mediaPlayer2 = activity.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.stop();
        }
        final MediaPlayer mediaPlayer3 = activity.mediaPlayer;
        if (mediaPlayer3 != null) {
            mediaPlayer3.release();
        }
        // Nulling the player is what sends VoiceToggleClickListener down its download path on the
        // next click instead of calling start on a released player.
        activity.mediaPlayer = null;
        final Runnable tickRunnable = activity.tickRunnable;
        if (tickRunnable != null) {
            final Handler handler = activity.handler;
            if (handler != null) {
                // The runnable is removed before handler and tickRunnable are nulled; after that,
                // no queued run of it is left to update the progress bar.
                handler.removeCallbacks(tickRunnable);
            }
        }
        activity.handler = null;
        activity.tickRunnable = null;
        final TextView textView = (TextView)activity.findViewByIdCached(R.id.viewdiary_voicetime);
        final Object[] array = { minutes, seconds };
        // Formats as minutes, a dot, and seconds padded to two digits; for example, 3 and 7 give
        // "3.07".
        final String format = String.format("%d.%02d", Arrays.copyOf(array, array.length));
        ig.h_2.d(format, "format(this, *args)");
        textView.setText((CharSequence)format);
        ((ProgressBar)activity.findViewByIdCached(R.id.viewdiary_voiceprogress)).setProgress(0);
        ((ImageView)activity.findViewByIdCached(R.id.viewdiary_voiceimage)).setImageResource(R.drawable.ic_recorder_play);
    }
}
