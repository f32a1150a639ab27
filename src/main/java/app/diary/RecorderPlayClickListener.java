/*
 * Click handler for a diary row's voice button that toggles playback through the holder's
 * isPlaying flag. A tap while idle marks the holder playing, shows the pause icon and asks the
 * adapter's voiceAction to play diary.voiceUrl, with an UpPlaybackProgress built from the start
 * and end times. A tap while playing restores the play icon and calls the adapter's onEmptyClick.
 */
package app.diary;

import android.os.SystemClock;
import android.view.View;

import com.jallavo.android.luvda.R;

import app.callback3.LuvdaHelpers;
import app.model.Diary;

public final class RecorderPlayClickListener implements View.OnClickListener {
    public final DiaryAdapter2.UpViewHolder owner;
    public final Diary diary;
    public final long startTime;
    public final long endTime;

    public RecorderPlayClickListener(DiaryAdapter2.UpViewHolder owner, Diary diary, long startTime, long endTime) {
        this.owner = owner;
        this.diary = diary;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void onClick(View v) {
        DiaryAdapter2.UpViewHolder owner = this.owner;
        Diary diary = this.diary;
        long startTime = this.startTime;
        long endTime = this.endTime;
        // Ignore taps that come within one second of the last accepted one
        boolean tooSoon;
        // lastClickTime is a static field shared with any other code that sets it. For example, if
        // the last accepted tap was at 5000 ms, a tap at 5800 ms is ignored and a tap at 6000 ms
        // is accepted.
        if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000L) {
            tooSoon = true;
        } else {
            LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
            tooSoon = false;
        }
        if (!tooSoon) {
            if (!owner.isPlaying) {
                owner.isPlaying = true;
                owner.voiceIcon.setImageResource(R.drawable.ic_recorder_pause);
                hg.p_2 voiceAction = owner.adapter.voiceAction;
                // With no voiceAction set, the holder still switches to playing and shows the
                // pause icon, but nothing plays.
                if (voiceAction != null) {
                    voiceAction.e(diary.voiceUrl,
                            new UpPlaybackProgress(owner, startTime, endTime));
                }
            } else {
                owner.isPlaying = false;
                owner.voiceIcon.setImageResource(R.drawable.ic_recorder_play);
                hg.a_2<kotlin.Unit> callback = owner.adapter.onEmptyClick;
                if (callback != null) {
                    callback.g();
                }
            }
        }
    }
}
