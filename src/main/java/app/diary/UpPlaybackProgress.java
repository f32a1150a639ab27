/*
 * Does for an UpViewHolder the same work that DownPlaybackProgress does for the same-day row. It
 * turns two numbers reported during playback into the play or pause icon, the isPlaying flag, a
 * percentage on the progress bar and the remaining time. A negative first value stops the display,
 * and -2 restores the minute and second given at construction and resets progress to 0. For 15000
 * of 60000 the progress is 25, and (60000 - 15000) / 1000 = 45 leaves 0 minutes 45 seconds, shown
 * with %d.%02d as 0.45.
 */
package app.diary;

import android.widget.TextView;

import com.jallavo.android.luvda.R;

import hg.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UpPlaybackProgress extends Lambda implements Function2 {
    public final DiaryAdapter2.UpViewHolder $holder;
    public final long $minute;
    public final long $second;

    public UpPlaybackProgress(DiaryAdapter2.UpViewHolder upViewHolder, long minute, long second) {
        super(2);
        this.$holder = upViewHolder;
        this.$minute = minute;
        this.$second = second;
    }

    @Override
    public final Object invoke(Object num, Object num2) {
        int intValue = ((Number) num).intValue();
        int intValue2 = ((Number) num2).intValue();
        if (intValue < 0) {
            DiaryAdapter2.UpViewHolder upViewHolder = this.$holder;
            upViewHolder.isPlaying = false;
            upViewHolder.voiceIcon.setImageResource(R.drawable.ic_recorder_play);
            if (intValue == -2) {
                TextView textView = this.$holder.voiceTime;
                Object[] objArr = {Long.valueOf(this.$minute), Long.valueOf(this.$second)};
                androidx.appcompat.widget.l_2.m(objArr, 2, "%d.%02d", "format(this, *args)", textView);
                this.$holder.voiceProgress.setProgress(0);
            }
        } else {
            DiaryAdapter2.UpViewHolder upViewHolder2 = this.$holder;
            upViewHolder2.isPlaying = true;
            upViewHolder2.voiceIcon.setImageResource(R.drawable.ic_recorder_pause);
            this.$holder.voiceProgress.setProgress((int) ((((double) intValue) / ((double) intValue2)) * 100.0d));
            // The remaining time is found with whole-number division, so 44500 left counts as 44
            // seconds.
            int i = (intValue2 - intValue) / 1000;
            int i2 = i / 60;
            int i3 = i % 60;
            TextView textView2 = this.$holder.voiceTime;
            Object[] objArr2 = {Integer.valueOf(i2), Integer.valueOf(i3)};
            androidx.appcompat.widget.l_2.m(objArr2, 2, "%d.%02d", "format(this, *args)", textView2);
        }
        return Unit.INSTANCE;
    }
}
