/*
 * Drives drag-to-reorder for the emoticon settings list through ItemTouchHelper. A drag begins in
 * onSelectedChanged, which highlights the held row and resets fromPosition and toPosition to -1;
 * each onMove then shifts adapter.emoticonTypes one slot at a time, keeps the first fromPosition
 * and the latest toPosition, and notifies the move; clearView logs that pair, restores the row
 * color and rebinds the list. onSelectedChanged and clearView act only on EmoticonViewHolder rows.
 */
package app.callbacks;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;

import ig.Intrinsics;
import app.model.EmoticonType;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Forwards drag events to EmoticonSettingAdapter: it reorders adapter.emoticonTypes, logs positions,
 * and recolors the row while it is held.
 */
public final class RowDragCallback extends ItemTouchHelper.Callback {
    public final EmoticonSettingAdapter adapter;
    public RowDragCallback(EmoticonSettingAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.e(recyclerView, "recyclerView");
        Intrinsics.e(viewHolder, "viewHolder");
        super.clearView(recyclerView, viewHolder);
        EmoticonSettingAdapter.EmoticonViewHolder rowHolder = viewHolder instanceof EmoticonSettingAdapter.EmoticonViewHolder ? (EmoticonSettingAdapter.EmoticonViewHolder) viewHolder : null;
        if (rowHolder != null) {
            EmoticonSettingAdapter adapter = this.adapter;
            adapter.getClass();
            StringBuilder out = new StringBuilder("onRowClear: fromPosition=");
            out.append(adapter.fromPosition);
            out.append(", toPosition=");
            out.append(adapter.toPosition);
            System.out.println(out.toString());
            // notifyDataSetChanged rebinds every row once the drop is done, after the per-step
            // notifyItemMoved calls.
            rowHolder.itemView.setBackgroundColor(d0.a_2.d_2.a(adapter.context, R.color.color_background));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.e(recyclerView, "recyclerView");
        Intrinsics.e(viewHolder, "viewHolder");
        // drag up and down, no swipe
        return 196611;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.e(recyclerView, "recyclerView");
        Intrinsics.e(viewHolder, "viewHolder");
        boolean result2 = false;
        // A negative target position, such as RecyclerView.NO_POSITION (-1), rejects the move and
        // returns false without touching the list.
        if (target.getAdapterPosition() >= 0) {
            EmoticonSettingAdapter adapter = this.adapter;
            int i = viewHolder.getAdapterPosition();
            int i11 = target.getAdapterPosition();
            adapter.getClass();
            StringBuilder out = new StringBuilder("onRowMoved: fromPosition=");
            out.append(i);
            out.append(", toPosition=");
            out.append(i11);
            System.out.println(out.toString());
            // Moving down walks the item one slot at a time: from 1 to 4 swaps (1,2), (2,3),
            // (3,4), so the rows between shift up by one and the list matches notifyItemMoved.
            if (i < i11) {
                int i2 = i;
                while (true) {
                    ArrayList<EmoticonType> emoticonTypes = adapter.emoticonTypes;
                    int i3 = i2 + 1;
                    Collections.swap(emoticonTypes, i2, i3);
                    if (i3 == i11) {
                        break;
                    }
                    i2 = i3;
                }
            } else {
                // Moving up does the reverse: from 5 to 2 swaps (5,4), (4,3), (3,2); when from
                // equals to, i4 exceeds i and nothing is swapped.
                int i4 = i11 + 1;
                if (i4 <= i) {
                    int i5 = i;
                    while (true) {
                        ArrayList<EmoticonType> emoticonTypes2 = adapter.emoticonTypes;
                        int i6 = i5 - 1;
                        Collections.swap(emoticonTypes2, i5, i6);
                        if (i5 == i4) {
                            break;
                        }
                        i5 = i6;
                    }
                }
            }
            // fromPosition keeps the start of the whole drag because onSelectedChanged set it to
            // -1, while toPosition follows each step: moves 1 to 2 then 2 to 3 leave 1 and 3.
            if (adapter.fromPosition < 0) {
                adapter.fromPosition = i;
            }
            adapter.toPosition = i11;
            adapter.notifyItemMoved(i, i11);
            result2 = true;
        }
        return result2;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        // A non-zero action state means a row was picked up; 0 is
        // ItemTouchHelper.ACTION_STATE_IDLE, sent on release, and is ignored here.
        if (i != 0) {
            EmoticonSettingAdapter.EmoticonViewHolder rowHolder = viewHolder instanceof EmoticonSettingAdapter.EmoticonViewHolder ? (EmoticonSettingAdapter.EmoticonViewHolder) viewHolder : null;
            if (rowHolder != null) {
                EmoticonSettingAdapter adapter = this.adapter;
                adapter.getClass();
                System.out.println("onRowSelected: ");
                rowHolder.itemView.setBackgroundColor(d0.a_2.d_2.a(adapter.context, R.color.color_surface));
                adapter.fromPosition = -1;
                adapter.toPosition = -1;
            }
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Only the argument check runs; nothing is removed from the list.
        Intrinsics.e(viewHolder, "viewHolder");
    }
}
