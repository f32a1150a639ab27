/*
 * When the fragment's MediaPlayer finishes, this tears down the playback state it shares with
 * PlaybackProgressTask. It clears audioPlaying, stops and releases the player, cancels the pending
 * progress post and drops those references. Finally it reports position -2 and duration 0 to the
 * progress callback and then drops that callback.
 */
package app.callbacks;

import android.media.MediaPlayer;
import android.os.Handler;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final ChattingFragment fragment;

    public PlaybackCompletionListener(ChattingFragment chattingFragment) {
        this.fragment = chattingFragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        ChattingFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.audioPlaying = false;
        // Exceptions from stop or release are swallowed, so the remaining cleanup still runs.
        try {
            MediaPlayer player = fragment.mediaPlayer;
            if (player != null) {
                player.stop();
            }
            player = fragment.mediaPlayer;
            if (player != null) {
                player.release();
            }
        } catch (Exception ignored) {
        }
        fragment.mediaPlayer = null;
        // Removing the pending post and then nulling progressHandler both end the 100 ms tick
        // loop, because the tick reposts itself only while progressHandler is set.
        Runnable runnable = fragment.progressRunnable;
        if (runnable != null) {
            Handler handler = fragment.progressHandler;
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        }
        fragment.progressHandler = null;
        fragment.progressRunnable = null;

        Function2 progressCallback = fragment.audioProgressCallback;
        if (progressCallback != null) {
            progressCallback.invoke(-2, 0);
        }
        // Clearing the callback after the final report means no later tick can reach it.
        fragment.audioProgressCallback = null;
    }
}
