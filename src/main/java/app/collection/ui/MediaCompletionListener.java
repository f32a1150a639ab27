/*
 * Tears down audio playback in ViewCollectionActivity once the MediaPlayer reports completion. It
 * clears isPlaying, stops and releases the player and drops the reference. It then cancels the
 * pending progress tick and clears its handler and runnable. Finally it notifies progressListener
 * with -2 and 0 before clearing that field too.
 */
package app.collection.ui;

import android.media.MediaPlayer;
import android.os.Handler;

import com.jallavo.android.luvda.main.collection.ViewCollectionActivity;

import kotlin.jvm.functions.Function2;

import ig.Intrinsics;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ViewCollectionActivity activity;

    public MediaCompletionListener(ViewCollectionActivity viewCollectionActivity) {
        this.activity = viewCollectionActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        ViewCollectionActivity viewCollectionActivity = this.activity;
        Intrinsics.e((Object)viewCollectionActivity, "this$0");
        viewCollectionActivity.isPlaying = false;
        MediaPlayer mediaPlayer2 = viewCollectionActivity.player;
        if (mediaPlayer2 != null) {
            mediaPlayer2.stop();
        }
        mediaPlayer2 = viewCollectionActivity.player;
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
        }
        viewCollectionActivity.player = null;
        // Callbacks are removed while both references are still held. Clearing progressHandler
        // also stops CollectionTaskRunnable type 0 from rescheduling itself.
        Runnable runnable = viewCollectionActivity.progressRunnable;
        if (runnable != null) {
            Handler handler = viewCollectionActivity.progressHandler;
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        }
        viewCollectionActivity.progressHandler = null;
        viewCollectionActivity.progressRunnable = null;
        Function2 function2 = viewCollectionActivity.progressListener;
        // The listener is called before it is cleared, so it receives one last report.
        if (function2 != null) {
            function2.invoke(-2, 0);
        }
        viewCollectionActivity.progressListener = null;
    }
}
