package app.ui;

import android.media.audiofx.Visualizer;

import com.jallavo.android.luvda.R;

import java.nio.ByteBuffer;

public final class WaveformAlphaListener implements Visualizer.OnDataCaptureListener {
    public final VoiceRecorderDialog dialog;

    @Override
    public final void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
        if (waveform != null) {
            // The first four waveform bytes are read as a big-endian float and shifted up by 0.5
            // to give the button's alpha.
            float alpha = ByteBuffer.wrap(waveform).getFloat(0) + (float)0.5;
            if (this.dialog.findCachedViewById(R.id.dialog_voicerecorder_record) != null) {
                this.dialog.findCachedViewById(R.id.dialog_voicerecorder_record).setAlpha(alpha);
            }
        }

    }

    @Override
    public final void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
    }

    public WaveformAlphaListener(VoiceRecorderDialog dialog) {
        this.dialog = dialog;
    }
}
