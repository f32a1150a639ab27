/*
 * One-argument callback that plays a local voice file for DiaryFragment. It builds a MediaPlayer
 * on the fragment, sets voiceFile as its source and prepares it synchronously. It adds a
 * PlayerCompletionListener, starts playback, marks the fragment as playing, and posts a
 * DiaryTaskRunnable with argument 1 on a main-looper Handler. Any exception from these steps is
 * rethrown unchanged.
 */
package app.diary;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 语音文件下载完成回调：
 * 创建 [MediaPlayer] 播放该文件，
 * 并在主线程投递 [DiaryTaskRunnable]
 */
public final class VoicePlaybackStarter extends ig.i_2 implements hg.l_2 {
    public final /* synthetic */ DiaryFragment owner;
    /**
     * filePath is only recorded as currentVoiceFile; the player reads from voiceFile's path.
     */
    public final /* synthetic */ String filePath;
    public final /* synthetic */ File voiceFile;

    public VoicePlaybackStarter(final DiaryFragment owner, final String filePath, final File voiceFile) {
        super(1);
        this.owner = owner;
        this.filePath = filePath;
        this.voiceFile = voiceFile;
    }

    @Override
    public final Object f(final Object o) {
        try {
            // Set before the player exists, so it is already updated if setDataSource or prepare
            // throws.
            this.owner.currentVoiceFile = this.filePath;
            this.owner.mediaPlayer = new MediaPlayer();
            final MediaPlayer mediaPlayer = this.owner.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.setDataSource(this.voiceFile.getPath());
            }
            final MediaPlayer mediaPlayer2 = this.owner.mediaPlayer;
            if (mediaPlayer2 != null) {
                // prepare blocks until the source is ready; MediaPlayer requires it before start.
                mediaPlayer2.prepare();
            }
            final DiaryFragment owner = this.owner;
            final MediaPlayer mediaPlayer3 = owner.mediaPlayer;
            if (mediaPlayer3 != null) {
                // The listener is attached before start, so the end of even a very short clip is
                // observed.
                mediaPlayer3.setOnCompletionListener((MediaPlayer.OnCompletionListener)new PlayerCompletionListener(owner));
            }
            final MediaPlayer mediaPlayer4 = this.owner.mediaPlayer;
            if (mediaPlayer4 != null) {
                mediaPlayer4.start();
            }
            final DiaryFragment owner2 = this.owner;
            owner2.isVoicePlaying = true;
            // Bound to the main looper, so the posted runnable runs on the UI thread whichever
            // thread calls f.
            owner2.playbackHandler = new Handler(Looper.getMainLooper());
            final DiaryFragment owner3 = this.owner;
            final DiaryTaskRunnable playbackRunnable = new DiaryTaskRunnable(owner3, 1);
            owner3.playbackRunnable = playbackRunnable;
            final Handler playbackHandler = owner3.playbackHandler;
            if (playbackHandler != null) {
                playbackHandler.post(playbackRunnable);
            }
            return xf.e.a;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常，原样重新抛出（如 MediaPlayer 的 IOException）
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // T is erased at runtime, so the cast never fails: the original Throwable itself is thrown
        // and the method never returns normally.
        throw (T) thrown;
    }
}
