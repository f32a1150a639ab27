/*
 * Runs one of two self-rescheduling jobs for a DiaryFragment, chosen by mode. Mode 0 waits for
 * MainActivity.loginChecked by posting the fragment's refreshRunnable again every 500 ms. Once the
 * check is done, it clears that handler and runnable and applies the saved DiaryMode preference.
 * Any other mode reports the voice playback position every 100 ms while playbackHandler is set.
 * Both modes post the runnable stored in the fragment's field, not this, so that field must hold
 * the runnable to keep the loop going.
 */
package app.diary;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;

import androidx.preference.PreferenceManager;

import com.jallavo.android.luvda.main.MainActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DiaryTaskRunnable implements Runnable {
    public final int mode;
    public final DiaryFragment fragment;

    public DiaryTaskRunnable(DiaryFragment diaryFragment, int mode) {
        this.mode = mode;
        this.fragment = diaryFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                DiaryFragment diaryFragment = this.fragment;
                Intrinsics.checkNotNullParameter(diaryFragment, "this$0");
                if (!MainActivity.loginChecked) {
                    // Polls again until the login check has finished
                    Handler handler = diaryFragment.handler;
                    // While polling, both handler and refreshRunnable must be non-null, or the
                    // check throws.
                    Intrinsics.checkNotNull(handler);
                    DiaryTaskRunnable diaryTaskRunnable = diaryFragment.refreshRunnable;
                    Intrinsics.checkNotNull(diaryTaskRunnable);
                    handler.postDelayed(diaryTaskRunnable, 500);
                    return;
                }
                // Clearing both fields ends the polling, so each load triggers the mode step below
                // just once.
                diaryFragment.handler = null;
                diaryFragment.refreshRunnable = null;
                Context requireContext = diaryFragment.q0();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext);
                // DiaryMode defaults to 0 when the key is unset.
                int diaryMode = sharedPreferences.getInt("DiaryMode", 0);
                // A value of 1 selects the normal view and 2 selects polaroid. Any other value,
                // including the default 0, loads local diaries and shows
                // DisplayModeDialogFragment, whose DiaryModeSelectCallback receives the choice.
                if (diaryMode != 1) {
                    if (diaryMode != 2) {
                        diaryFragment.loadLocalDiaries();
                        DisplayModeDialogFragment displayModeDialogFragment = new DisplayModeDialogFragment();
                        displayModeDialogFragment.onModeChanged = new DiaryModeSelectCallback(diaryFragment);
                        displayModeDialogFragment.E0(diaryFragment.E(), "DisplayModeDialog");
                        return;
                    }
                    DiaryFragment.polaroidMode = true;
                } else {
                    DiaryFragment.polaroidMode = false;
                }
                // applyViewMode(true) runs only after DiaryMode 1 or 2 has set polaroidMode.
                diaryFragment.applyViewMode(true);
                return;
            default:
                DiaryFragment diaryFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(diaryFragment2, "this$0");
                MediaPlayer mediaPlayer = diaryFragment2.mediaPlayer;
                // Progress is reported only while a player exists and isVoicePlaying is true. Both
                // values are MediaPlayer milliseconds, for example 1500 of 60000.
                if (mediaPlayer != null && diaryFragment2.isVoicePlaying) {
                    Function2 function2 = diaryFragment2.voiceProgressListener;
                    if (function2 != null) {
                        Integer currentPosition = mediaPlayer.getCurrentPosition();
                        MediaPlayer mediaPlayer2 = diaryFragment2.mediaPlayer;
                        Intrinsics.checkNotNull(mediaPlayer2);
                        function2.invoke(currentPosition, Integer.valueOf(mediaPlayer2.getDuration()));
                    }
                }
                // The loop goes on while playbackHandler is non-null, even when nothing is
                // playing. Setting the handler to null stops the next repost.
                Handler handler2 = diaryFragment2.playbackHandler;
                if (handler2 != null) {
                    Runnable runnable = diaryFragment2.playbackRunnable;
                    Intrinsics.checkNotNull(runnable);
                    handler2.postDelayed(runnable, 100);
                    return;
                }
                return;
        }
    }
}
