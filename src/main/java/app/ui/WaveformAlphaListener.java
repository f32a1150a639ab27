/*
 * Sets the alpha of the voice recorder's record button from each Visualizer waveform capture, so
 * the button's opacity follows the loudness; FFT captures are ignored.
 */
package app.ui;

import android.media.audiofx.Visualizer;

import com.jallavo.android.luvda.R;


public final class WaveformAlphaListener implements Visualizer.OnDataCaptureListener {
    public final VoiceRecorderDialog dialog;

    @Override
    public final void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
        if (waveform != null) {
            // The peak amplitude of the unsigned 8-bit samples, scaled to 0..1, is shifted up by 0.5
            // to give the button's alpha.
            int peak = 0;
            // Samples centre on 128. Silence gives peak 0 and alpha 0.5, a sample of 192 gives
            // peak 64 and alpha 1.0, and a sample of 0 gives peak 128 and alpha 1.5.
            for (byte sample : waveform) {
                peak = Math.max(peak, Math.abs((sample & 0xFF) - 128));
            }
            float alpha = peak / (float)128 + (float)0.5;
            // No alpha is set when the dialog has no record button view.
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
