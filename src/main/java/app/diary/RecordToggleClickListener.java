/*
 * Click handler for a diary row's voice button that toggles between play and pause. A click within
 * 1000 ms of the last accepted click, tracked in the shared LuvdaHelpers.lastClickTime, is
 * dropped. Starting sets isPlaying, shows the pause icon and calls the adapter's voiceAction with
 * the voice URL and a DownPlaybackProgress. Stopping clears isPlaying, shows the play icon and
 * calls onEmptyClick.
 */
package app.diary;

import android.os.SystemClock;
import android.view.View;

import com.jallavo.android.luvda.R;

import app.callback3.LuvdaHelpers;
import app.model.Diary;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecordToggleClickListener implements View.OnClickListener {
    public final DiaryAdapter2.DownViewHolder holder;
    public final Diary oDiary;
    public final long savePosition;
    public final long position;

    public RecordToggleClickListener(DiaryAdapter2.DownViewHolder holder, Diary oDiary, long savePosition,
            long position) {
        this.holder = holder;
        this.oDiary = oDiary;
        this.savePosition = savePosition;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // mis-clicking prevention, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - LuvdaHelpers.lastClickTime < 1000L) {
            return;
        }
        // lastClickTime is static, so a click on any control using it blocks this one too, e.g. a
        // click at 1500 ms after one accepted at 800 ms is dropped.
        LuvdaHelpers.lastClickTime = SystemClock.elapsedRealtime();

        if (!holder.isPlaying) {
            holder.isPlaying = true;
            holder.voiceIcon.setImageResource(R.drawable.ic_recorder_pause);

            // Either adapter callback may be null; the icon and isPlaying change regardless.
            Function2 onVoiceClick = holder.adapter.voiceAction;
            if (onVoiceClick != null) {
                onVoiceClick.invoke(oDiary.voiceUrl, new DownPlaybackProgress(holder, savePosition, position));
            }
        } else {
            holder.isPlaying = false;
            holder.voiceIcon.setImageResource(R.drawable.ic_recorder_play);

            Function0<Unit> onEmptyClick = holder.adapter.onEmptyClick;
            if (onEmptyClick != null) {
                onEmptyClick.invoke();
            }
        }
    }
}
