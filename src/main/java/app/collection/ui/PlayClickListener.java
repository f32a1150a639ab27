/*
 * Starts or stops a diary's voice playback when the voice row is clicked, and ignores a click that
 * comes less than a second after the last accepted one. Starting sets playing, shows the pause
 * icon and passes the voice URL with a progress callback to the adapter's onSelect. Stopping
 * clears playing, shows the play icon and calls the adapter's onRefresh. The progress callback
 * treats a negative position as stopped and otherwise shows the percentage played and the time
 * left.
 */
package app.collection.ui;

import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.l_2;

import app.callback3.LuvdaHelpers;
import app.model.Diary;

import com.jallavo.android.luvda.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayClickListener implements View.OnClickListener {
    public final /* synthetic */ CollectionAdapter.DiaryViewHolder holder;
    public final /* synthetic */ Diary diary;
    /**
     * Despite the names, bind passes the minutes and seconds of the full voice length into these
     * two fields.
     */
    public final /* synthetic */ long startMillis;
    public final /* synthetic */ long endMillis;

    public PlayClickListener(CollectionAdapter.DiaryViewHolder diaryViewHolder, Diary diary, long startMillis,
                             long endMillis) {
        this.holder = diaryViewHolder;
        this.diary = diary;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    @Override
    public final void onClick(View view) {
        CollectionAdapter.DiaryViewHolder diaryViewHolder = this.holder;
        Diary diary = this.diary;
        long startMillis = this.startMillis;
        long endMillis = this.endMillis;
        int multipleClick;
        // Ignore clicks that follow the previous one within a second
        if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000L) {
            multipleClick = 1;
        } else {
            LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();
            multipleClick = 0;
        }
        if (multipleClick == 0) {
            if (!diaryViewHolder.playing) {
                diaryViewHolder.playing = true;
                diaryViewHolder.voiceImage.setImageResource(R.drawable.ic_recorder_pause);
                Function2<? super String, ? super Function2<? super Integer, ? super Integer, Unit>, Unit> function2 = diaryViewHolder.adapter.onSelect;
                if (function2 != null) {
                    function2.invoke(diary.voiceUrl, new Function2<Integer, Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer position, Integer duration) {
                            int intValue = position.intValue();
                            int intValue2 = duration.intValue();
                            // A negative position means playback ended; -2 also puts back the full
                            // length and clears the progress bar.
                            if (intValue < 0) {
                                diaryViewHolder.playing = false;
                                diaryViewHolder.voiceImage.setImageResource(R.drawable.ic_recorder_play);
                                if (intValue == -2) {
                                    l_2.m(new Object[]{Long.valueOf(startMillis), Long.valueOf(endMillis)}, 2, "%d.%02d", "format(this, *args)", diaryViewHolder.voiceTimeText);
                                    diaryViewHolder.voiceProgress.setProgress(0);
                                }
                            } else {
                                diaryViewHolder.playing = true;
                                diaryViewHolder.voiceImage.setImageResource(R.drawable.ic_recorder_pause);
                                // Example: position 30000 of duration 125000 gives 24 percent and
                                // (125000 - 30000) / 1000 = 95 s left, which is 1 min 35 s.
                                diaryViewHolder.voiceProgress.setProgress((int) ((double) intValue / intValue2 * 100.0));
                                int i = (intValue2 - intValue) / 1000;
                                int minutes = i / 60;
                                int seconds = i % 60;
                                l_2.m(new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}, 2, "%d.%02d", "format(this, *args)", diaryViewHolder.voiceTimeText);
                            }
                            return Unit.INSTANCE;
                        }
                    });
                }
            } else {
                diaryViewHolder.playing = false;
                diaryViewHolder.voiceImage.setImageResource(R.drawable.ic_recorder_play);
                // Stopping does nothing further when onRefresh is not set.
                Function0<Unit> callback = diaryViewHolder.adapter.onRefresh;
                if (callback != null) {
                    callback.invoke();
                }
            }
        }
    }
}
