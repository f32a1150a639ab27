package app.ui;

import android.media.MediaPlayer;

/**
 * End of the voice recorder dialog's playback: the toggle takes its "voice and playing" path,
 * which stops the player and returns the controls to idle.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VoiceRecorderDialog dialog;

    public PlaybackCompletionListener(VoiceRecorderDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (dialog.playing) {
            dialog.toggleRecording();
        }
    }
}
