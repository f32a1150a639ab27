/*
 * Click handler for a schedule row. It forwards action code 1 and the captured position to the
 * holder's itemAction, but only when the schedule's memberId is "ALL" or equals the current user
 * id.
 */
package calendar;

import android.view.View;

import com.jallavo.android.luvda.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import app.model.ScheduleItem;

public final class ScheduleEditClickListener implements View.OnClickListener {
    public final ScheduleItem $oSchedule;
    public final int $position;
    public final CalendarAdapter.ItemViewHolder $this;

    public ScheduleEditClickListener(ScheduleItem scheduleItem, CalendarAdapter.ItemViewHolder itemViewHolder, int position) {
        this.$oSchedule = scheduleItem;
        this.$this = itemViewHolder;
        this.$position = position;
    }

    @Override
    public final void onClick(View view) {
        ScheduleItem oSchedule = this.$oSchedule;
        CalendarAdapter.ItemViewHolder holder = this.$this;
        int position = this.$position;
        Intrinsics.checkNotNullParameter(oSchedule, "$oSchedule");
        // Both checks run before the member filter, so a listener built with a null schedule or
        // holder throws on click.
        Intrinsics.checkNotNullParameter(holder, "this$0");
        // Only shared schedules or the current user's own ones react to clicks
        if (!Intrinsics.areEqual(oSchedule.memberId, "ALL") && !Intrinsics.areEqual(oSchedule.memberId, MainActivity.Companion.getUserId())) {
            // A schedule owned by another user id returns here, so the click is ignored.
            return;
        }
        holder.itemAction.invoke(1, Integer.valueOf(position));
    }
}
