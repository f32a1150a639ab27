/*
 * Click handler that forwards action code 3 and its captured row position to the holder's
 * itemAction, with no check on the item.
 */
package calendar;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemActionClickListener implements View.OnClickListener {
    public final CalendarAdapter.ItemViewHolder $item;
    public final int $position;

    public ItemActionClickListener(CalendarAdapter.ItemViewHolder itemViewHolder, int position) {
        this.$item = itemViewHolder;
        this.$position = position;
    }

    @Override
    public final void onClick(View view) {
        CalendarAdapter.ItemViewHolder holder = this.$item;
        int position = this.$position;
        // Throws at once if the holder is null, rather than failing later inside itemAction.
        Intrinsics.checkNotNullParameter(holder, "this$0");
        holder.itemAction.invoke(3, Integer.valueOf(position));
    }
}
