/*
 * Resets ViewLetterActivity's voice playback when the MediaPlayer reports completion. It clears
 * the playing flag, stops and releases the player, then sets the player field to null. It cancels
 * the pending progress runnable on the activity's handler and restores the time label, the
 * progress bar and the play icon. The time label is rebuilt from the two numbers captured at
 * construction.
 */
package app.callbacks;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.chatting.ViewLetterActivity;

public final class VoicePlaybackCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    public final ViewLetterActivity activity;
    public final long startTime;
    public final long endTime;

    public VoicePlaybackCompletionListener(@org.jetbrains.annotations.NotNull()
    ViewLetterActivity activity, long startTime, long endTime) {
        super();
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    // Releases the player, stops progress updates and resets the voice controls
    @java.lang.Override()
    public final void onCompletion(android.media.MediaPlayer it) {
        ViewLetterActivity activity = this.activity;
        long startTime = this.startTime;
        long endTime = this.endTime;
        activity.isVoicePlaying = false;
        // The player is stopped before it is released, and the field is nulled afterwards so no
        // code reuses a released player.
        MediaPlayer player = activity.mediaPlayer;
        if (player != null) {
            player.stop();
        }
        MediaPlayer player1 = activity.mediaPlayer;
        if (player1 != null) {
            player1.release();
        }
        activity.mediaPlayer = null;
        // removeCallbacks runs only when both the task and the handler exist. Both fields are
        // cleared either way, so the next playback has to create new ones.
        ActionRunnable runnable = activity.progressTask;
        if (runnable != null) {
            Handler handler = activity.progressHandler;
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        }
        activity.progressHandler = null;
        activity.progressTask = null;
        TextView view = (TextView) activity.findCachedView(R.id.viewletter_voicetime);
        // %02d zero-pads the second number: startTime 1 and endTime 5 give "1.05", and endTime 12
        // gives "1.12".
        String text = String.format("%d.%02d", startTime, endTime);
        view.setText(text);
        ((ProgressBar) activity.findCachedView(R.id.viewletter_voiceprogress)).setProgress(0);
        ((ImageView) activity.findCachedView(R.id.viewletter_voiceimage)).setImageResource(R.drawable.ic_recorder_play);
    }
}
