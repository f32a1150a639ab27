/*
 * Click handler for an event row: it forwards action code 2 and the row position to the holder's
 * itemAction, but only when the event's type is 9; clicks on any other type do nothing.
 */
package calendar;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.model.EventItem;

public final class EventClickListener implements View.OnClickListener {
    public final CalendarAdapter.ItemViewHolder $item;
    public final EventItem $oEvent;
    public final int $position;

    public EventClickListener(EventItem eventItem, CalendarAdapter.ItemViewHolder itemViewHolder, int position) {
        this.$oEvent = eventItem;
        this.$item = itemViewHolder;
        this.$position = position;
    }

    @Override
    public final void onClick(View view) {
        EventItem oEvent = this.$oEvent;
        CalendarAdapter.ItemViewHolder holder = this.$item;
        // The position is the one captured when the listener was built, not read again at click
        // time.
        int position = this.$position;
        Intrinsics.checkNotNullParameter(oEvent, "$oEvent");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        if (oEvent.type == 9) {
            holder.itemAction.invoke(2, Integer.valueOf(position));
        }
    }
}
