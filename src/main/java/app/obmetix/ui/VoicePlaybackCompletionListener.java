/*
 * Returns ViewContentActivity's voice playback to its idle state once the MediaPlayer finishes. It
 * clears playing, stops and releases the player, and cancels the runnable that
 * VoicePlayerSetupAction posted. It then resets the time label, progress bar and play icon,
 * writing back the seconds and fraction given at construction.
 */
package app.obmetix.ui;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.obmetix.ViewContentActivity;

import java.util.Arrays;

public final class VoicePlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
        public final ViewContentActivity activity;
        public final long seconds;
        public final long fraction;

        public VoicePlaybackCompletionListener(ViewContentActivity activity, long seconds, long fraction) {
            this.activity = activity;
            this.seconds = seconds;
            this.fraction = fraction;
        }

        @Override
        public final void onCompletion(MediaPlayer mediaPlayer) {
            ViewContentActivity this$0 = this.activity;
            long seconds = this.seconds;
            long fraction = this.fraction;

            ig.h_2.e(this$0, "this$0");
            this$0.playing = false;
            MediaPlayer amp = this$0.mediaPlayer;
            // stop runs before release, and the field is then nulled so no released instance stays
            // stored on the activity.
            if(amp != null) amp.stop();
            MediaPlayer amp_1 = this$0.mediaPlayer;
            if(amp_1 != null) amp_1.release();
            this$0.mediaPlayer = null;
            Runnable run = this$0.pendingRunnable;
            if(run != null) {
                Handler handler = this$0.handler;
                // removeCallbacks drops the runnable if it is still queued, before handler and
                // pendingRunnable are cleared.
                if(handler != null) handler.removeCallbacks(run);
            }
            this$0.handler = null;
            this$0.pendingRunnable = null;
            TextView view = (TextView)this$0.findCachedView(R.id.viewcontent_voicetime);
            Object[] args = new Object[]{seconds, fraction};
            // %02d pads fraction to two digits, so seconds 12 and fraction 5 give "12.05", while a
            // fraction of 123 prints all three digits.
            view.setText(String.format("%d.%02d", Arrays.copyOf(args, 2)));
            ((ProgressBar)this$0.findCachedView(R.id.viewcontent_voiceprogress)).setProgress(0);
            ((ImageView)this$0.findCachedView(R.id.viewcontent_voiceimage)).setImageResource(R.drawable.ic_recorder_play);
        }
}
