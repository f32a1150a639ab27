/*
 * Tears down DiaryFragment's voice playback when the MediaPlayer reaches its end, leaving the
 * player, handler, runnable and progress listener all null.
 */
package app.diary;

import android.media.MediaPlayer;
import android.os.Handler;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final DiaryFragment owner;

    public PlayerCompletionListener(DiaryFragment diaryFragment) {
        this.owner = diaryFragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        DiaryFragment diaryFragment = this.owner;
        Intrinsics.checkNotNullParameter(diaryFragment, "this$0");
        diaryFragment.isVoicePlaying = false;

        MediaPlayer player = diaryFragment.mediaPlayer;
        if (player != null) {
            player.stop();
        }

        // release follows stop. The field is cleared right after, so the released player is never
        // reused.
        player = diaryFragment.mediaPlayer;
        if (player != null) {
            player.release();
        }

        diaryFragment.mediaPlayer = null;
        // The pending playbackRunnable is removed before the handler and runnable are nulled.
        // Nulling them first would leave the update still posted, with no reference left to cancel
        // it.
        Runnable updater = diaryFragment.playbackRunnable;
        if (updater != null) {
            Handler handler = diaryFragment.playbackHandler;
            if (handler != null) {
                handler.removeCallbacks(updater);
            }
        }

        diaryFragment.playbackHandler = null;
        diaryFragment.playbackRunnable = null;
        Function2 progressListener = diaryFragment.voiceProgressListener;
        if (progressListener != null) {
            // -2 tells the listener that playback has ended
            Integer playbackProgress = -2;
            progressListener.invoke(playbackProgress, 0);
        }

        // The listener is dropped after its final call, so the end of playback is reported once.
        diaryFragment.voiceProgressListener = null;
    }
}
