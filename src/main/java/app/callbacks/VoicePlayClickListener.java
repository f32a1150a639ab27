/*
 * Click handler for a letter's voice button that toggles between playing and pausing. The shared
 * LuvdaHelpers.lastClickTime drops clicks that come too close to one another, across every user of
 * that field. When starting with no MediaPlayer yet, a voiceUrl that passes the "couples/" check
 * is resolved through a storage reference for the couple's bucket into a cache file and handed to
 * VoicePlaybackStarter with the start and end times. Any other URL goes straight to
 * activity.playVoice. The isVoicePlaying flag and the button icon change before playback begins,
 * so they switch even while the file is still pending.
 */
package app.callbacks;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.chatting.ViewLetterActivity;
import com.jallavo.android.luvda.main.chatting.VoicePlaybackStarter;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import app.callback.NavigationForwardingConsumer;
import app.model.Message;
import app.callback3.LuvdaHelpers;

public final class VoicePlayClickListener implements View.OnClickListener {
    public final ViewLetterActivity activity;
    /**
     * startTime and endTime are passed unchanged to playVoice or VoicePlaybackStarter, whose code
     * decides how they are used.
     */
    public final long startTime;
    public final long endTime;

    public VoicePlayClickListener(ViewLetterActivity activity, long startTime, long endTime) {
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void onClick(View it) {
        ViewLetterActivity activity = this.activity;
        long start = this.startTime;
        long end = this.endTime;
        int noArg = ViewLetterActivity.NO_ARG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Ignore clicks that come within a second of the previous one
        boolean tooSoon;
        // Example: with the last click at 10,000 ms and now at 10,700 ms, the gap of 700 is below
        // 1000, so the click is dropped and lastClickTime stays 10,000. At 11,000 ms the gap is
        // 1000, not below the limit, so the click goes through.
        if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000L) {
            tooSoon = true;
        } else {
            // Only accepted clicks update the timestamp, so a burst of fast taps does not keep
            // extending the quiet period.
            LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
            tooSoon = false;
        }

        if (!tooSoon) {
            // The flag lives on the activity and alone decides between play and pause, whether or
            // not a MediaPlayer exists.
            if (!activity.isVoicePlaying) {
                activity.isVoicePlaying = true;
                ((ImageView) activity.findCachedView(R.id.viewletter_voiceimage)).setImageResource(R.drawable.ic_recorder_pause);
                MediaPlayer player = activity.mediaPlayer;
                // An existing player is resumed from its current position; start and end are not
                // applied again.
                if (player != null) {
                    player.start();
                    activity.isVoicePlaying = true;
                } else {
                    Message letter = activity.letter;
                    if (letter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("oMessage");
                        throw null;
                    }

                    if (pg.h_2.a0(letter.voiceUrl, "couples/", false)) {
                        // Voice file is in storage: download it to the cache before playing
                        MainActivity.Companion companion = MainActivity.Companion;
                        yd.k_2 rootRef = yd.c_2.c(MainActivity.Companion.getBucketId()).e();
                        Message storedLetter = activity.letter;
                        if (storedLetter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("oMessage");
                            throw null;
                        }

                        yd.k_2 voiceRef = rootRef.d(storedLetter.voiceUrl);
                        File cacheDir = activity.getExternalCacheDir();
                        // getExternalCacheDir can return null, in which case the internal cache
                        // directory is used instead.
                        if (cacheDir == null) {
                            cacheDir = activity.getCacheDir();
                        }

                        // The same fixed file name is reused for every letter played this way.
                        File voiceFile = new File(cacheDir, "voicetemp.m4a");
                        // deleteOnExit removes the file only when the JVM exits normally.
                        voiceFile.deleteOnExit();
                        yd.p_2 downloadTask = voiceRef.m(voiceFile);
                        VoicePlaybackStarter starter = new VoicePlaybackStarter(activity, voiceFile, start, end);
                        NavigationForwardingConsumer listener = new NavigationForwardingConsumer(starter, 7);
                        downloadTask.b.a(null, null, listener);
                    } else {
                        Message storedLetter = activity.letter;
                        if (storedLetter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("oMessage");
                            throw null;
                        }

                        activity.playVoice(start, end, storedLetter.voiceUrl);
                    }
                }
            } else {
                activity.isVoicePlaying = false;
                ((ImageView) activity.findCachedView(R.id.viewletter_voiceimage)).setImageResource(R.drawable.ic_recorder_play);
                // With no player, pausing changes only the flag and the icon.
                MediaPlayer player = activity.mediaPlayer;
                if (player != null) {
                    player.pause();
                }
            }
        }
    }
}
