/*
 * Records one voice clip of up to five minutes into temp.m4a in the cache directory, then plays
 * that clip back in the same dialog. Two flags drive it: hasVoice picks the record side or the
 * play side, and recording or playing says whether that side is active. toggleRecording therefore
 * works as a four-way switch and then calls updateButtons to redraw. While a side is active,
 * timerTask reposts itself on a main-looper Handler to refresh the time label and, when recording,
 * the pulse alpha. Factory.newInstance packs the starting state into a Bundle that R reads back,
 * and f0 sets the title and listeners once the layout exists.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.main.MainActivity;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * Holds the recorder, player and visualizer as nullable fields. toggleRecording creates each one
 * and later releases and nulls it again, on both its success and failure paths.
 */
public final class VoiceRecorderDialog extends com.google.android.material.bottomsheet.c_2 {

    public static final class Factory {
        /**
         * Packs the starting state under the keys iVoiceDiary, existVoice and voiceTime, which R
         * reads back by the same names. A caller that already has a take passes existVoice true
         * and the take's length in milliseconds, so the dialog opens on the play side.
         */
        public static VoiceRecorderDialog newInstance(int iVoiceDiary, long voiceTime, boolean existVoice) {
            VoiceRecorderDialog dialog = new VoiceRecorderDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("iVoiceDiary", iVoiceDiary);
            bundle.putBoolean("existVoice", existVoice);
            bundle.putLong("voiceTime", voiceTime);
            dialog.v0(bundle);
            return dialog;
        }
    }

    // Default result callback; ignores the recorded file and its duration.
    public static final class NoOpCallback extends ig.i_2 implements hg.p_2 {
        public static final NoOpCallback INSTANCE = new NoOpCallback();

        public NoOpCallback() {
            super(2);
        }

        @Override
        public final Object e(Object o, Object o1) {
            return xf.e.a;
        }
    }

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    public int diaryType;
    public boolean hasVoice;
    /**
     * Set from SystemClock.uptimeMillis() when capture starts. timerTask and the stop branch
     * subtract it from the current uptime to get the elapsed milliseconds.
     */
    public long recordStartTime;
    /**
     * Length of the take in milliseconds. It comes from the uptime difference at stop, not from
     * the file, and updateButtons divides it into minutes and seconds.
     */
    public long voiceTime;
    public boolean recording;
    public boolean playing;
    public MediaRecorder recorder;
    public MediaPlayer player;
    public android.media.audiofx.Visualizer visualizer;
    /**
     * Full scale of MediaRecorder.getMaxAmplitude(), which reports a 16-bit peak. Dividing a peak
     * by it gives an alpha between 0 and 1.
     */
    public final int maxAmplitude = 32767;
    /**
     * Set only while a session runs. timerTask reposts itself only while this is non-null, so
     * removing its callbacks and nulling it ends the loop.
     */
    public Handler timerHandler;
    /**
     * Maps resource ids to views found by findCachedViewById; V empties it.
     */
    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Starts as the shared NoOpCallback, so it holds a callback before anyone assigns one. Its two
     * arguments are typed as a String and a Long.
     */
    public hg.p_2<? super String, ? super Long, kotlin.Unit> onResult = NoOpCallback.INSTANCE;
    public final Runnable timerTask;

    public VoiceRecorderDialog() {
        super();
        // Refreshes the time display every 50 ms while recording or playing
        timerTask = new Runnable() {
            @Override
            public final void run() {
                VoiceRecorderDialog dialog = VoiceRecorderDialog.this;
                boolean clamp = true;
                if (dialog.recording && dialog.recorder != null) {
                    // Elapsed milliseconds split into minutes and seconds. For example, 125000 ms
                    // gives sec 125, which is 2 minutes and 5 seconds, passed against the pattern
                    // as 2.05 of 5.00.
                    long recordTime = SystemClock.uptimeMillis() - dialog.recordStartTime;
                    long sec = recordTime / 1000;
                    long roundedSecond = sec / 60;
                    long recordSecond = sec % 60;
                    androidx.appcompat.widget.l_2.m(new Object[]{Long.valueOf(roundedSecond), Long.valueOf(recordSecond)}, 2, "%d.%02d / 5.00", "format(this, *args)",
                            (TextView) dialog.findCachedViewById(R.id.dialog_voicerecorder_playtime));
                    MediaRecorder mediaRecorder = dialog.recorder;
                    float currentAmt = 0;
                    if (mediaRecorder != null) {
                        // getMaxAmplitude returns the peak since its previous call, so each 50 ms
                        // tick reflects the loudness of the tick before it.
                        currentAmt = mediaRecorder.getMaxAmplitude();
                    }
                    // Scales the peak to an alpha; for example, 16384 / 32767 is about 0.5. The
                    // clamp caps anything above 1.0 at 1.0.
                    float alpha = currentAmt / dialog.maxAmplitude;
                    if (alpha <= 1.0f) clamp = false;
                    if (clamp) alpha = 1.0f;
                    dialog.findCachedViewById(R.id.dialog_voicerecorder_record).setAlpha(alpha);
                    // Recording is limited to five minutes
                    if (recordTime > 300000) {
                        // toggleRecording stops the take, removes this task and nulls the handler.
                        // Returning here keeps this tick from posting the task again.
                        dialog.toggleRecording();
                        return;
                    }
                } else if (dialog.playing) {
                    MediaPlayer mediaPlayer = dialog.player;
                    if (mediaPlayer != null) {
                        // Position and duration both arrive in milliseconds and are split the same
                        // way. For example, 65000 of 125000 ms gives 1 and 5 against 2 and 5,
                        // shown as 1.05 / 2.05.
                        int sec2 = mediaPlayer.getCurrentPosition() / 1000;
                        int roundedSec = sec2 / 60;
                        int curSec = sec2 % 60;
                        int sec3 = mediaPlayer.getDuration() / 1000;
                        int max_min = sec3 / 60;
                        int max_sec = sec3 % 60;
                        androidx.appcompat.widget.l_2.m(new Object[]{Integer.valueOf(roundedSec), Integer.valueOf(curSec), Integer.valueOf(max_min), Integer.valueOf(max_sec)}, 4, "%d.%02d / %d.%02d", "format(this, *args)",
                                (TextView) dialog.findCachedViewById(R.id.dialog_voicerecorder_playtime));
                    }
                }
                // Reposting depends only on the handler, so a tick where neither branch ran still
                // schedules the next one.
                Handler handler = dialog.timerHandler;
                if (handler != null) {
                    handler.postDelayed(this, 50L);
                }
            }
        };}

    /**
     * Gives the view a filled oval in the given ARGB color; shape 1 is GradientDrawable.OVAL.
     */
    public static void setCircleBackground(VoiceRecorderDialog dialog, View view, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(1);
        drawable.setColor(color);
        view.setBackground(drawable);
    }

    // Looks up a view of the dialog's layout, caching the result
    public final View findCachedViewById(int id) {
        // Misses are not cached. When the root view is absent or lacks the id, the method returns
        // null and the next call searches again.
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * Puts the message in the error label and makes the label visible. Failures to start recording
     * or playback, and a missing audio file, report here.
     */
    public final void showError(String msg) {
        ((TextView) findCachedViewById(R.id.dialog_voicerecorder_errormsg)).setText(msg);
        ((TextView) findCachedViewById(R.id.dialog_voicerecorder_errormsg)).setVisibility(View.VISIBLE);
    }

    /**
     * Redraws the controls from the current flags. toggleRecording and f0 call it after changes,
     * so it covers hasVoice combined with recording or playing.
     */
    public final void updateButtons() {
        ImageView recordImage;
        int imageRes;
        // On the record side, OK and reset become INVISIBLE, which keeps their layout space. Both
        // circles turn opaque red, since -65536 is 0xFFFF0000.
        if (!this.hasVoice) {
            ((MaterialButton) findCachedViewById(R.id.dialog_voicerecorder_okbutton)).setVisibility(View.INVISIBLE);
            ((MaterialButton) findCachedViewById(R.id.dialog_voicerecorder_resetbutton)).setVisibility(View.INVISIBLE);
            View recordView = findCachedViewById(R.id.dialog_voicerecorder_record);
            setCircleBackground(this, recordView, -65536);
            // Alpha starts at 0, so the pulse circle stays hidden until timerTask sets it from the
            // microphone level.
            findCachedViewById(R.id.dialog_voicerecorder_record).setAlpha(0.0f);
            ImageView recordImage2 = (ImageView) findCachedViewById(R.id.dialog_voicerecorder_recordimage);
            setCircleBackground(this, recordImage2, -65536);
            if (!this.recording) {
                ((TextView) findCachedViewById(R.id.dialog_voicerecorder_playtime)).setText(R.string.v120_recinfo);
                recordImage = (ImageView) findCachedViewById(R.id.dialog_voicerecorder_recordimage);
                imageRes = R.drawable.ic_recorder_record;
            } else {
                ((TextView) findCachedViewById(R.id.dialog_voicerecorder_playtime)).setText("0.00 / 5.00");
                recordImage = (ImageView) findCachedViewById(R.id.dialog_voicerecorder_recordimage);
                imageRes = R.drawable.ic_recorder_stop;
            }
        } else {
            ((MaterialButton) findCachedViewById(R.id.dialog_voicerecorder_okbutton)).setVisibility(View.VISIBLE);
            ((MaterialButton) findCachedViewById(R.id.dialog_voicerecorder_resetbutton)).setVisibility(View.VISIBLE);
            View recordView2 = findCachedViewById(R.id.dialog_voicerecorder_record);
            // The play side uses opaque black circles, since -16777216 is 0xFF000000.
            setCircleBackground(this, recordView2, -16777216);
            findCachedViewById(R.id.dialog_voicerecorder_record).setAlpha(0.0f);
            ImageView recordImage3 = (ImageView) findCachedViewById(R.id.dialog_voicerecorder_recordimage);
            setCircleBackground(this, recordImage3, -16777216);
            // Builds the duration label. For example, voiceTime 65000 gives sec 65, which is 1
            // minute 5 seconds, passed as 0.00 / 1.05.
            long sec = this.voiceTime / 1000;
            long min = sec / 60;
            long sec2 = sec % 60;
            androidx.appcompat.widget.l_2.m(new Object[]{Long.valueOf(min), Long.valueOf(sec2)}, 2, "0.00 / %d.%02d", "format(this, *args)",
                    (TextView) findCachedViewById(R.id.dialog_voicerecorder_playtime));
            if (!this.playing) {
                recordImage = (ImageView) findCachedViewById(R.id.dialog_voicerecorder_recordimage);
                imageRes = R.drawable.ic_recorder_play;
            } else {
                recordImage = (ImageView) findCachedViewById(R.id.dialog_voicerecorder_recordimage);
                imageRes = R.drawable.ic_recorder_stop;
            }
        }
        // The image shows stop while a side is active; otherwise it shows record or play for the
        // current side.
        recordImage.setImageResource(imageRes);
    }

    /**
     * With no take, this starts or stops recording; with a take, it starts or stops playback.
     * Every branch then redraws through updateButtons.
     */
    public final void toggleRecording() {
        if (!this.hasVoice) {
            if (!this.recording) {
                boolean success = false;
                try {
                    // Uses the MediaRecorder(Context) constructor from API 31 and the no-argument
                    // constructor before that.
                    MediaRecorder mediaRecorder = Build.VERSION.SDK_INT >= 31 ? new MediaRecorder(q0()) : new MediaRecorder();
                    this.recorder = mediaRecorder;
                    // Sets microphone source (1), MPEG-4 output (2) and AAC encoder (3), mono at
                    // 8000 Hz. The order matters because MediaRecorder needs the source and output
                    // format set before the encoder, the output file and prepare().
                    mediaRecorder.setAudioSource(1);
                    MediaRecorder mediaRecorder2 = this.recorder;
                    if (mediaRecorder2 != null) {
                        mediaRecorder2.setOutputFormat(2);
                    }
                    MediaRecorder mediaRecorder3 = this.recorder;
                    if (mediaRecorder3 != null) {
                        mediaRecorder3.setAudioEncoder(3);
                    }
                    MediaRecorder mediaRecorder4 = this.recorder;
                    if (mediaRecorder4 != null) {
                        mediaRecorder4.setAudioChannels(1);
                    }
                    MediaRecorder mediaRecorder5 = this.recorder;
                    if (mediaRecorder5 != null) {
                        mediaRecorder5.setAudioSamplingRate(8000);
                    }
                    MediaRecorder mediaRecorder6 = this.recorder;
                    if (mediaRecorder6 != null) {
                        Context context = q0();
                        File externalCacheDir = context.getExternalCacheDir();
                        // Falls back to the internal cache when there is no external cache dir.
                        // Playback builds the same path, so it finds this file.
                        File mediaStorageDir = externalCacheDir == null ? context.getCacheDir() : externalCacheDir;
                        Uri uri = Uri.fromFile(new File(mediaStorageDir, "temp.m4a"));
                        mediaRecorder6.setOutputFile(uri.getPath());
                    }
                    MediaRecorder mediaRecorder7 = this.recorder;
                    if (mediaRecorder7 != null) {
                        mediaRecorder7.prepare();
                    }
                    MediaRecorder mediaRecorder8 = this.recorder;
                    if (mediaRecorder8 != null) {
                        // Any exception up to here is caught below. The recorder is then released
                        // and nulled, and recording stays false.
                        mediaRecorder8.start();
                    }
                    success = true;
                } catch (Exception ex) {
                    MediaRecorder failedRecorder = this.recorder;
                    if (failedRecorder != null) {
                        failedRecorder.release();
                    }
                    this.recorder = null;
                    String msg = ex.getLocalizedMessage();
                    if (msg == null) {
                        msg = ex.toString();
                    }
                    showError(msg);
                }
                if (success) {
                    // The start time and timer are set only after start() succeeds, so a failed
                    // start leaves no loop running.
                    this.recordStartTime = SystemClock.uptimeMillis();
                    Handler handler = new Handler(Looper.getMainLooper());
                    this.timerHandler = handler;
                    handler.post(this.timerTask);
                    this.recording = true;
                }
            } else {
                // The take is kept before stop() runs. A failed stop discards the take, and the
                // recorder is released either way.
                this.hasVoice = true;
                this.recording = false;
                // The duration is stored even if stop() then fails. In that case hasVoice returns
                // to false, so the record side is drawn again.
                this.voiceTime = SystemClock.uptimeMillis() - this.recordStartTime;
                try {
                    MediaRecorder mediaRecorder9 = this.recorder;
                    if (mediaRecorder9 != null) {
                        mediaRecorder9.stop();
                    }
                } catch (Exception e) {
                    this.hasVoice = false;
                }
                MediaRecorder mediaRecorder10 = this.recorder;
                if (mediaRecorder10 != null) {
                    mediaRecorder10.release();
                }
                this.recorder = null;
                Handler handler2 = this.timerHandler;
                if (handler2 != null) {
                    // Removing the pending callback and nulling the handler together end the timer
                    // loop.
                    handler2.removeCallbacks(this.timerTask);
                }
                this.timerHandler = null;
            }
        } else if (!this.playing) {
            boolean success2 = false;
            Context context = q0();
            File externalCacheDir = context.getExternalCacheDir();
            // Uses the same directory choice as recording, so this looks for the file the last
            // take wrote.
            File mediaStorageDir2 = externalCacheDir == null ? context.getCacheDir() : externalCacheDir;
            File oTemp = new File(mediaStorageDir2, "temp.m4a");
            // A missing file only reports an error. playing stays false, so the play button stays
            // as it was.
            if (oTemp.exists()) {
                String filePath = oTemp.getAbsolutePath();
                try {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    this.player = mediaPlayer;
                    mediaPlayer.setDataSource(filePath);
                    MediaPlayer mediaPlayer2 = this.player;
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.prepare();
                    }
                    // Attaches a Visualizer to the player's audio session. The smallest capture
                    // size from getCaptureSizeRange is used, and the listener receives waveform
                    // data, not FFT, at the highest capture rate.
                    android.media.audiofx.Visualizer visualizer = new android.media.audiofx.Visualizer(this.player.getAudioSessionId());
                    this.visualizer = visualizer;
                    visualizer.setCaptureSize(android.media.audiofx.Visualizer.getCaptureSizeRange()[0]);
                    android.media.audiofx.Visualizer visualizer2 = this.visualizer;
                    if (visualizer2 != null) {
                        visualizer2.setDataCaptureListener(new WaveformAlphaListener(this), android.media.audiofx.Visualizer.getMaxCaptureRate(), true, false);
                    }
                    android.media.audiofx.Visualizer visualizer3 = this.visualizer;
                    if (visualizer3 != null) {
                        visualizer3.setEnabled(true);
                    }
                    MediaPlayer mediaPlayer3 = this.player;
                    if (mediaPlayer3 != null) {
                        mediaPlayer3.setOnCompletionListener(new PlaybackCompletionListener(this));
                    }
                    MediaPlayer mediaPlayer4 = this.player;
                    if (mediaPlayer4 != null) {
                        mediaPlayer4.start();
                    }
                    success2 = true;
                } catch (Exception e2) {
                    android.media.audiofx.Visualizer failedVisualizer = this.visualizer;
                    if (failedVisualizer != null) {
                        failedVisualizer.release();
                    }
                    this.visualizer = null;
                    MediaPlayer failedPlayer = this.player;
                    if (failedPlayer != null) {
                        failedPlayer.release();
                    }
                    this.player = null;
                    String msg2 = e2.getLocalizedMessage();
                    if (msg2 == null) {
                        msg2 = e2.toString();
                    }
                    showError(msg2);
                }
                if (success2) {
                    this.playing = true;
                    Handler handler3 = new Handler(Looper.getMainLooper());
                    this.timerHandler = handler3;
                    handler3.post(this.timerTask);
                }
            } else {
                showError("Audio file is missing.");
            }
        } else {
            // Stopping playback tears down in order: the visualizer is disabled and released, the
            // player is released, then the timer loop ends.
            this.playing = false;
            android.media.audiofx.Visualizer visualizer4 = this.visualizer;
            if (visualizer4 != null) {
                visualizer4.setEnabled(false);
            }
            android.media.audiofx.Visualizer visualizer5 = this.visualizer;
            if (visualizer5 != null) {
                visualizer5.release();
            }
            this.visualizer = null;
            try {
                MediaRecorder mediaRecorder11 = this.recorder;
                if (mediaRecorder11 != null) {
                    mediaRecorder11.stop();
                }
            } catch (Exception e3) {
            }
            MediaPlayer mediaPlayer5 = this.player;
            if (mediaPlayer5 != null) {
                mediaPlayer5.release();
            }
            this.player = null;
            Handler handler4 = this.timerHandler;
            if (handler4 != null) {
                handler4.removeCallbacks(this.timerTask);
            }
            this.timerHandler = null;
        }
        // Runs after every branch, including failed starts, so the controls are redrawn from
        // whatever the flags now hold.
        updateButtons();
    }

    @Override
    public final void R(Bundle bundle) {
        super.R(bundle);
        Bundle bundle2 = this.w;
        this.diaryType = bundle2 != null ? bundle2.getInt("iVoiceDiary", 0) : 0;
        this.hasVoice = bundle2 != null ? bundle2.getBoolean("existVoice") : false;
        this.voiceTime = bundle2 != null ? bundle2.getLong("voiceTime") : 0L;
    }

    @Override
    public final View T(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflates dialog_voicerecorder without attaching it to the container.
        return inflater.inflate(R.layout.dialog_voicerecorder, container, false);
    }

    @Override
    public final void V() {
        super.V();
        // Empties the view cache so later lookups search the current root view instead of
        // returning views from an earlier layout.
        this.viewCache.clear();
    }

    // Ends an active recording or playback
    @Override
    public final void Z() {
        this.U = true;
        // Toggling while active ends the session. A running recording is kept as the take, and
        // playback is torn down.
        if (this.playing || this.recording) {
            toggleRecording();
        }
    }

    @Override
    public final void f0(View view, Bundle bundle) {
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        // The custom typeface is applied only when the root is a ViewGroup and App.customTypeface
        // is set.
        if (!(viewGroup == null || App.customTypeface == null)) {
            MainActivity.Companion mainHelper = MainActivity.Companion;
            Typeface oTypeFace = App.customTypeface;
            MainActivity.Companion.applyTypeface(mainHelper, viewGroup, oTypeFace);
        }
        Dialog dialog = this.y0;
        if (dialog != null) {
            // Touches outside the dialog do not cancel it.
            dialog.setCanceledOnTouchOutside(false);
        }
        int type = this.diaryType;
        // Type 1 titles the dialog v120_voicemessage with a send button. Type 2 uses
        // v120_voiceletter, 3 uses obmetix_voice and any other value uses v120_voicediary, each
        // with a save button.
        if (type != 1) {
            TextView textView = (TextView) findCachedViewById(R.id.dialog_voicerecorder_title);
            int res2 = type != 2 ? type != 3 ? R.string.v120_voicediary : R.string.obmetix_voice : R.string.v120_voiceletter;
            textView.setText(res2);
            ((MaterialButton) findCachedViewById(R.id.dialog_voicerecorder_okbutton)).setText(R.string.common_save);
        } else {
            ((TextView) findCachedViewById(R.id.dialog_voicerecorder_title)).setText(R.string.v120_voicemessage);
            ((MaterialButton) findCachedViewById(R.id.dialog_voicerecorder_okbutton)).setText(R.string.common_send);
        }
        // The controls are drawn from the starting flags before any listener is attached.
        updateButtons();
        ((ImageButton) findCachedViewById(R.id.dialog_voicerecorder_closebutton)).setOnClickListener(new SwitchClickListener(1, this));
        ((MaterialButton) findCachedViewById(R.id.dialog_voicerecorder_resetbutton)).setOnClickListener(new ActionClickListener4(1, this));
        ((MaterialButton) findCachedViewById(R.id.dialog_voicerecorder_okbutton)).setOnClickListener(new ClickDispatcher(2, this));
        findCachedViewById(R.id.dialog_voicerecorder_record).setOnClickListener(new ClickHandler2(1, this));
    }
}
