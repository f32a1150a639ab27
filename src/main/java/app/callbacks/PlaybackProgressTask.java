/*
 * Runnable whose behaviour depends on kind. Kind 0 empties and hides the fragment's
 * received-message text view if that view is found. Any other kind is the audio progress tick:
 * while audio plays it reports the MediaPlayer position and duration to audioProgressCallback, and
 * it reposts progressRunnable every 100 ms for as long as progressHandler is set.
 */
package app.callbacks;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackProgressTask implements Runnable {

    public final int kind;

    public final ChattingFragment fragment;

    public PlaybackProgressTask(ChattingFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0: {
                ChattingFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null lookup result skips the update.
                if ((TextView) fragment.findViewCached(R.id.chatting_receivemsg) != null) {
                    ((TextView) fragment.findViewCached(R.id.chatting_receivemsg)).setText("");
                    ((TextView) fragment.findViewCached(R.id.chatting_receivemsg)).setVisibility(View.INVISIBLE);
                }
                break;
            }
            default: {
                ChattingFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MediaPlayer mp = fragment.mediaPlayer;
                if (mp != null) {
                    // Progress is reported only when a player exists, audioPlaying is true and a
                    // callback is set. For example, 2.5 s into a 10 s clip the callback receives
                    // (2500, 10000).
                    if (fragment.audioPlaying && fragment.audioProgressCallback != null) {
                        Function2 progressCallback = fragment.audioProgressCallback;
                        Intrinsics.checkNotNull(progressCallback);
                        MediaPlayer player = fragment.mediaPlayer;
                        Intrinsics.checkNotNull(player);
                        progressCallback.invoke(mp.getCurrentPosition(), player.getDuration());
                    }
                }

                // The loop reposts progressRunnable rather than this object, so progressRunnable
                // must be non-null whenever progressHandler is set, or checkNotNull throws;
                // clearing progressHandler is what ends the loop.
                Handler handler = fragment.progressHandler;
                if (handler != null) {
                    Runnable runnable = fragment.progressRunnable;
                    Intrinsics.checkNotNull(runnable);
                    handler.postDelayed(runnable, 100L);
                }
                break;
            }
        }
    }
}
