package app.diary;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.jallavo.android.luvda.main.diary.ViewDiaryActivity;

import java.io.File;

/**
 * Download result of a diary's voice file on the diary screen: plays the file, and starts the
 * tick (DiaryTaskRunnable2 mode 1) that shows the progress and the time left.
 * VoicePlaybackCompletionListener resets the screen when the clip ends.
 */
public final class VoicePlayer extends ig.i_2 implements hg.l_2 {
    public final ViewDiaryActivity activity;
    public final File voiceFile;
    public final long minutes;
    public final long seconds;

    public VoicePlayer(ViewDiaryActivity activity, File voiceFile, long minutes, long seconds) {
        super(1);
        this.activity = activity;
        this.voiceFile = voiceFile;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override
    public final Object f(Object o) {
        try {
            MediaPlayer player = new MediaPlayer();
            activity.mediaPlayer = player;
            player.setDataSource(voiceFile.getPath());
            player.prepare();
            player.setOnCompletionListener(new VoicePlaybackCompletionListener(activity, minutes, seconds));
            player.start();
            activity.playing = true;
            activity.handler = new Handler(Looper.getMainLooper());
            activity.tickRunnable = new DiaryTaskRunnable2(activity, 1);
            activity.handler.post(activity.tickRunnable);
        } catch (java.io.IOException e) {
            // The file cannot be played: the screen goes back to its stopped state.
            new VoicePlaybackCompletionListener(activity, minutes, seconds).onCompletion(activity.mediaPlayer);
        }
        return xf.e.a;
    }
}
