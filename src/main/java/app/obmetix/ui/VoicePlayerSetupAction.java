/*
 * Starts playback of $file in ViewContentActivity when f is called. It creates a MediaPlayer on
 * the activity, loads the file's path, prepares it, attaches a VoicePlaybackCompletionListener
 * carrying $seconds and $fraction, and starts it. It then posts a runnable on a main-looper
 * Handler. mediaPlayer, handler, pendingRunnable and playing are activity state that the
 * completion listener clears.
 */
package app.obmetix.ui;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.jallavo.android.luvda.main.obmetix.ViewContentActivity;

import java.io.File;

public final class VoicePlayerSetupAction extends ig.i_2 implements hg.l_2 {
        public final ViewContentActivity $activity;
        public final File $file;
        public final long $seconds;
        public final long $fraction;

        public VoicePlayerSetupAction(ViewContentActivity $activity, File $file, long $seconds, long $fraction) {
            super(1);
            this.$activity = $activity;
            this.$file = $file;
            this.$seconds = $seconds;
            this.$fraction = $fraction;
        }

        @Override
        public final Object f(Object obj) {
            try {
                // obj is only cast and not otherwise read; an argument of another type throws
                // ClassCastException.
                yd.b_2.a_2 it = (yd.b_2.a_2)obj;
                ViewContentActivity activity = this.$activity;

                activity.mediaPlayer = new MediaPlayer();
                MediaPlayer player = activity.mediaPlayer;
                if(player != null) player.setDataSource($file.getPath());
                MediaPlayer player_1 = activity.mediaPlayer;
                // prepare blocks until the source is ready and has to follow setDataSource and
                // precede start.
                if(player_1 != null) player_1.prepare();

                MediaPlayer player_2 = activity.mediaPlayer;
                if(player_2 != null)
                  player_2.setOnCompletionListener(new VoicePlaybackCompletionListener(activity, $seconds, $fraction));

                MediaPlayer player_3 = activity.mediaPlayer;
                if(player_3 != null) player_3.start();

                activity.playing = true;
                // The handler and runnable are kept in activity fields so the completion listener
                // can remove the runnable later.
                activity.handler = new Handler(Looper.getMainLooper());
                activity.pendingRunnable = new androidx.appcompat.widget.j_2(4, activity);
                Handler handler = activity.handler;
                if(handler != null) handler.post(activity.pendingRunnable);
                return xf.e.a;
            } catch (Throwable thrown) {
                // setDataSource and prepare throw IOException, which f does not declare, so
                // rethrow passes it and any other Throwable out unchanged.
                throw rethrow(thrown);
            }
        }

        // rethrows a checked exception without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
}
