/*
 * Updates a DownViewHolder's voice row from two numbers reported during playback, both received as
 * Number. A negative first value means not playing: isPlaying becomes false and the play icon
 * returns. A value of -2 also restores the minute and second this object was built with and
 * empties the progress bar. Otherwise the first value is taken as a share of the second. For 30000
 * of 120000 the progress is 25, and (120000 - 30000) / 1000 = 90 leaves 1 minute 30 seconds, shown
 * with %d.%02d as 1.30.
 */
package app.diary;

import android.widget.TextView;

import com.jallavo.android.luvda.R;

import hg.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DownPlaybackProgress extends Lambda implements Function2 {
    public final DiaryAdapter2.DownViewHolder $holder;
    public final long $minute;
    public final long $second;

    public DownPlaybackProgress(DiaryAdapter2.DownViewHolder downViewHolder, long minute, long second) {
        super(2);
        this.$holder = downViewHolder;
        this.$minute = minute;
        this.$second = second;
    }

    @Override
    public final Object invoke(Object num, Object num2) {
        int intValue = ((Number) num).intValue();
        int intValue2 = ((Number) num2).intValue();
        // Negative values other than -2 only switch the icon and flag, and keep the last time and
        // progress on screen.
        if (intValue < 0) {
            DiaryAdapter2.DownViewHolder downViewHolder = this.$holder;
            downViewHolder.isPlaying = false;
            downViewHolder.voiceIcon.setImageResource(R.drawable.ic_recorder_play);
            if (intValue == -2) {
                TextView textView = this.$holder.voiceTime;
                Object[] objArr = {Long.valueOf(this.$minute), Long.valueOf(this.$second)};
                androidx.appcompat.widget.l_2.m(objArr, 2, "%d.%02d", "format(this, *args)", textView);
                this.$holder.voiceProgress.setProgress(0);
            }
        } else {
            DiaryAdapter2.DownViewHolder downViewHolder2 = this.$holder;
            downViewHolder2.isPlaying = true;
            downViewHolder2.voiceIcon.setImageResource(R.drawable.ic_recorder_pause);
            this.$holder.voiceProgress.setProgress((int) ((((double) intValue) / ((double) intValue2)) * 100.0d));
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
