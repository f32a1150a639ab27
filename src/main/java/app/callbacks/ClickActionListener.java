/*
 * Handles taps on voice-play controls for two kinds of owner, selected by type. Code 0 passes the
 * start and end times to a chat VoiceHolder's togglePlayback. Any other code drives playback in
 * ViewContentActivity: a last-click time kept in LuvdaHelpers debounces taps, and the activity's
 * playing flag then decides between play and pause. When the activity has no MediaPlayer yet, the
 * voice file is downloaded from storage into a cache file. VoicePlayerSetupAction, wrapped in
 * SuccessForwarder and attached to the download, receives the file and both times.
 */
package app.callbacks;

import chat.ChatAdapter;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import app.obmetix.ui.VoicePlayerSetupAction;
import app.callback3.SuccessForwarder;
import app.callback3.LuvdaHelpers;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.obmetix.ViewContentActivity;

import java.io.File;

public final class ClickActionListener implements android.view.View.OnClickListener {
    /**
     * 0 means owner is a ChatAdapter.VoiceHolder; any other value means a ViewContentActivity. The
     * owner is cast to match, so a mismatch throws ClassCastException.
     */
    public final int type;
    public final java.lang.Object owner;
    /**
     * startTime and endTime are not read here; they are passed unchanged to togglePlayback or
     * VoicePlayerSetupAction.
     */
    public final long startTime;
    public final long endTime;

    public ClickActionListener(@org.jetbrains.annotations.NotNull()
    java.lang.Object owner, long startTime, long endTime, int type) {
        super();
        this.type = type;
        this.owner = owner;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @java.lang.Override()
    public final void onClick(@org.jetbrains.annotations.Nullable()
    android.view.View v) {
        switch (type) {
            case 0: {
                ChatAdapter.VoiceHolder holder = (ChatAdapter.VoiceHolder) this.owner;
                long startTime = this.startTime;
                long endTime = this.endTime;
                holder.togglePlayback(startTime, endTime);
                return;
            }
            default: {
                ViewContentActivity activity = (ViewContentActivity) this.owner;
                long startTime = this.startTime;
                long endTime = this.endTime;
                // Ignore clicks repeated within one second
                boolean tooSoon;
                // The timestamp is updated only when a tap is accepted, so the one-second window
                // is measured from the last accepted tap. For example, with taps at 5000 ms and
                // 5600 ms elapsed, the difference is 600, which is below 1000, so the second tap
                // is dropped. Because lastClickTime lives in LuvdaHelpers, any other code that
                // sets it shares this window.
                if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000L) {
                    tooSoon = true;
                } else {
                    LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
                    tooSoon = false;
                }
                if (!tooSoon) {
                    // playing is set before any download starts, so the pause icon shows while
                    // the file is fetched.
                    if (!activity.playing) {
                        activity.playing = true;
                        ((ImageView) activity.findCachedView(R.id.viewcontent_voiceimage))
                                .setImageResource(R.drawable.ic_recorder_pause);
                        // An existing player is resumed directly, with no new download.
                        MediaPlayer player = activity.mediaPlayer;
                        if (player != null) {
                            player.start();
                            activity.playing = true;
                        } else {
                            // Download the voice file to the cache before playing it
                            yd.c_2 storage = yd.c_2.c(MainActivity.Companion.getBucketId());
                            yd.k_2 reference = storage.g(activity.oContent.voiceUrl);
                            File externalCacheDir = activity.getExternalCacheDir();
                            // Falls back to the internal cache when getExternalCacheDir returns
                            // null. The fixed name voicetemp.m4a gives every download the same
                            // path.
                            File file = new File(externalCacheDir == null
                                    ? activity.getCacheDir() : externalCacheDir, "voicetemp.m4a");
                            // deleteOnExit only registers the path for removal when the VM
                            // terminates normally.
                            file.deleteOnExit();
                            yd.p_2 download = reference.m(file);
                            VoicePlayerSetupAction callback = new VoicePlayerSetupAction(activity, file, startTime, endTime);
                            SuccessForwarder listener = new SuccessForwarder(callback, 16);
                            download.b.a(null, null, listener);
                        }
                    } else {
                        // If the player is still null because the download has not finished, only
                        // the flag and the icon change here.
                        activity.playing = false;
                        ((ImageView) activity.findCachedView(R.id.viewcontent_voiceimage))
                                .setImageResource(R.drawable.ic_recorder_play);
                        MediaPlayer player = activity.mediaPlayer;
                        if (player != null) {
                            player.pause();
                        }
                    }
                }
                return;
            }
        }
    }
}
