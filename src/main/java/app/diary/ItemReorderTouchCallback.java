/*
 * Drag-to-reorder callback for a RecyclerView that serves one of two adapters, chosen by the
 * constructor. Mode 0 drives a LayerAdapter, whose rows mirror the stickers of its StickerView in
 * reverse order. Mode 1 drives a BucketListAdapter, whose rows sit one position after their
 * bucketList index. The drag hooks switch on mode. h resets the adapter's start and target markers
 * when a row is picked up, and g applies each step of the move while recording the first start and
 * the latest target. a then restores colours and refreshes; in mode 1 it rebuilds bucketList from
 * the copy taken in h and moves the dragged item's whole group.
 */
package app.diary;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.sticker.StickerView;

import java.util.Collections;

import app.bucketlist.BucketListAdapter;

/**
 * 列表拖动排序回调：
 * mode 0 用于 [LayerAdapter]（贴纸图层），mode 1 用于 [BucketListAdapter]
 */
public final class ItemReorderTouchCallback extends androidx.recyclerview.widget.l_2.d_2 {
    /**
     * 0 for LayerAdapter and 1 for BucketListAdapter; each hook casts adapter to the type that
     * matches this value.
     */
    public final int mode;
    /**
     * Set once by the constructor that also fixes mode, so the casts in each branch match the
     * stored adapter.
     */
    public final RecyclerView.Adapter adapter;

    /**
     * 仅允许上下拖动，不允许滑动
     */
    @Override
    public final int b(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        // Both branches return the same flag constant; only the argument checks differ by mode.
        switch (mode) {
            case 0: {
                ig.h_2.e(recyclerView, "recyclerView");
                ig.h_2.e(viewHolder, "viewHolder");
                return 196611;
            }
            default: {
                ig.h_2.e(recyclerView, "recyclerView");
                ig.h_2.e(viewHolder, "viewHolder");
                return 196611;
            }
        }
    }

    /**
     * 不启用长按拖动
     */
    @Override
    public final boolean d() {
        return false;
    }

    /**
     * 拖动中移动条目
     */
    @Override
    public final boolean g(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final RecyclerView.ViewHolder target) {
        switch (mode) {
            case 0: {
                ig.h_2.e(recyclerView, "recyclerView");
                ig.h_2.e(viewHolder, "viewHolder");
                // Rejects a target with a negative adapter position, such as RecyclerView's -1 for
                // a holder with no position.
                if (target.getAdapterPosition() < 0) {
                    return false;
                }
                final LayerAdapter layerAdapter = (LayerAdapter)adapter;
                final int c3 = viewHolder.getAdapterPosition();
                final int c4 = target.getAdapterPosition();
                layerAdapter.getClass();
                System.out.println((Object)("onRowMoved: fromPosition=" + c3 + ", toPosition=" + c4));
                // Row p shows sticker count - p - 1; for example, with 5 stickers row 0 is sticker
                // 4 and row 3 is sticker 1.
                int n4 = layerAdapter.stickerView.getStickerCount() - c3 - 1;
                final int n5 = layerAdapter.stickerView.getStickerCount() - c4 - 1;
                // Moving to a higher sticker index bubbles the sticker up by adjacent swaps. With
                // 5 stickers, dragging row 3 to row 1 gives n4=1 and n5=3, swaps (1,2) then (2,3),
                // and sticker 1 ends at index 3.
                if (n4 < n5) {
                    // Any index outside the sticker range skips the swaps, but the row move below
                    // is still reported.
                    if (n4 >= 0 && n4 <= layerAdapter.stickerView.getStickerCount() - 2 && n5 > n4 && n5 <= layerAdapter.stickerView.getStickerCount() - 1) {
                        int i = n4;
                        while (i < n5) {
                            final StickerView stickerView = layerAdapter.stickerView;
                            final int n6 = i + 1;
                            stickerView.swapStickers(i, n6);
                            i = n6;
                        }
                    }
                }
                else if (n4 >= 0 && n4 < layerAdapter.stickerView.getStickerCount() && n5 >= 0 && n5 < layerAdapter.stickerView.getStickerCount()) {
                    final int stop = n5 + 1;
                    if (stop <= n4) {
                        while (true) {
                            final StickerView stickerView2 = layerAdapter.stickerView;
                            final int previous = n4 - 1;
                            stickerView2.swapStickers(n4, previous);
                            if (n4 == stop) {
                                break;
                            }
                            n4 = previous;
                        }
                    }
                }
                // 只记录第一次移动的起始位置
                if (layerAdapter.selectedPosition < 0) {
                    layerAdapter.selectedPosition = c3;
                }
                // The target is overwritten on each step, so after the drag it holds the final
                // drop row, while selectedPosition keeps the first start.
                layerAdapter.dragPosition = c4;
                layerAdapter.notifyItemMoved(c3, c4);
                return true;
            }
            default: {
                ig.h_2.e(recyclerView, "recyclerView");
                ig.h_2.e(viewHolder, "viewHolder");
                // Position 0 is refused as a target, so no row can be dropped onto row 0; row p
                // maps to bucketList index p-1.
                if (target.getAdapterPosition() <= 0) {
                    return false;
                }
                final BucketListAdapter bucketListAdapter = (BucketListAdapter)adapter;
                final int c = viewHolder.getAdapterPosition();
                final int c2 = target.getAdapterPosition();
                bucketListAdapter.getClass();
                System.out.println((Object)("onRowMoved: fromPosition=" + c + ", toPosition=" + c2));
                // Moving down swaps list items n-1 and n for each row n from c to c2-1. For
                // example, c=2 and c2=4 swap indexes (1,2) then (2,3), so item 1 ends at index 3.
                if (c < c2) {
                    for (int n = c; n < c2; n++) {
                        if (n >= 1) {
                            Collections.swap(bucketListAdapter.bucketList, n - 1, n);
                        }
                    }
                }
                else {
                    // Moving up walks n3 from c down to c2+1 and swaps n3-1 with n3-2. For
                    // example, c=4 and c2=2 swap (3,2) then (2,1), so item 3 ends at index 1.
                    final int stop = c2 + 1;
                    if (stop <= c) {
                        int n3 = c;
                        while (true) {
                            // The n3 >= 2 test keeps n3-2 from going negative when the walk
                            // reaches row 1.
                            if (n3 >= 2) {
                                Collections.swap(bucketListAdapter.bucketList, n3 - 1, n3 - 2);
                            }
                            if (n3 == stop) {
                                break;
                            }
                            n3--;
                        }
                    }
                }
                // 只记录第一次移动的起始位置
                if (bucketListAdapter.selectedIndex < 0) {
                    bucketListAdapter.selectedIndex = c;
                }
                // Holds the latest target row, which a() later reads as the drop position after
                // subtracting one.
                bucketListAdapter.focusIndex = c2;
                bucketListAdapter.notifyItemMoved(c, c2);
                return true;
            }
        }
    }

    /**
     * 不启用滑动
     */
    @Override
    public final boolean e() {
        return false;
    }

    @Override
    public final void h(final RecyclerView.ViewHolder viewHolder, final int n) {
        switch (mode) {
            case 0: {
                // ItemTouchHelper reports state 0 (idle) when a drag ends, so only a non-idle
                // state begins a new drag session here.
                if (n == 0) {
                    return;
                }
                LayerAdapter.LayerViewHolder layerViewHolder = null;
                // Holders of any other type leave the adapter untouched.
                if (viewHolder instanceof LayerAdapter.LayerViewHolder) {
                    layerViewHolder = (LayerAdapter.LayerViewHolder)viewHolder;
                }
                if (layerViewHolder != null) {
                    final LayerAdapter layerAdapter = (LayerAdapter)adapter;
                    layerAdapter.getClass();
                    System.out.println((Object)"onRowSelected: ");
                    layerViewHolder.view.setBackgroundColor(d0.a_2.d_2.a(layerAdapter.activity, R.color.color_background));
                    // 重置拖动的起止位置
                    layerAdapter.selectedPosition = -1;
                    layerAdapter.dragPosition = -1;
                }
                return;
            }
            default: {
                if (n == 0) {
                    return;
                }
                BucketListAdapter.BucketItemViewHolder bucketItemViewHolder = null;
                if (viewHolder instanceof BucketListAdapter.BucketItemViewHolder) {
                    bucketItemViewHolder = (BucketListAdapter.BucketItemViewHolder)viewHolder;
                }
                if (bucketItemViewHolder != null) {
                    final BucketListAdapter bucketListAdapter = (BucketListAdapter)adapter;
                    bucketListAdapter.getClass();
                    System.out.println((Object)"onRowSelected: ");
                    bucketItemViewHolder.itemView.setBackgroundColor(d0.a_2.d_2.a(bucketListAdapter.context, R.color.color_surface));
                    // 重置拖动的起止位置，并备份当前列表
                    bucketListAdapter.selectedIndex = -1;
                    bucketListAdapter.focusIndex = -1;
                    // contentBuffer is the snapshot that a() restores from, so the per-step swaps
                    // in g only drive what the rows show during the drag.
                    bucketListAdapter.contentBuffer.clear();
                    bucketListAdapter.contentBuffer.addAll(bucketListAdapter.bucketList);
                }
                return;
            }
        }
    }

    @Override
    public final void a(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        switch (mode) {
            case 0: {
                ig.h_2.e(recyclerView, "recyclerView");
                ig.h_2.e(viewHolder, "viewHolder");
                super.a(recyclerView, viewHolder);
                LayerAdapter.LayerViewHolder layerViewHolder = null;
                if (viewHolder instanceof LayerAdapter.LayerViewHolder) {
                    layerViewHolder = (LayerAdapter.LayerViewHolder)viewHolder;
                }
                if (layerViewHolder != null) {
                    final LayerAdapter layerAdapter = (LayerAdapter)adapter;
                    layerAdapter.getClass();
                    System.out.println((Object)("onRowClear: fromPosition=" + layerAdapter.selectedPosition + ", toPosition=" + layerAdapter.dragPosition));
                    layerViewHolder.view.setBackgroundColor(d0.a_2.d_2.a(layerAdapter.activity, R.color.color_surface));
                    // The stickers were already reordered in g, so this only rebinds every row and
                    // redraws the sticker view.
                    layerAdapter.notifyDataSetChanged();
                    layerAdapter.stickerView.invalidate();
                }
                return;
            }
            default: {
                ig.h_2.e(recyclerView, "recyclerView");
                ig.h_2.e(viewHolder, "viewHolder");
                super.a(recyclerView, viewHolder);
                BucketListAdapter.BucketItemViewHolder bucketItemViewHolder = null;
                if (viewHolder instanceof BucketListAdapter.BucketItemViewHolder) {
                    bucketItemViewHolder = (BucketListAdapter.BucketItemViewHolder)viewHolder;
                }
                if (bucketItemViewHolder != null) {
                    final BucketListAdapter bucketListAdapter = (BucketListAdapter)adapter;
                    bucketListAdapter.getClass();
                    System.out.println((Object)("onRowClear: fromPosition=" + bucketListAdapter.selectedIndex + ", toPosition=" + bucketListAdapter.focusIndex));
                    bucketItemViewHolder.itemView.setBackgroundColor(d0.a_2.d_2.a(bucketListAdapter.context, R.color.color_background));
                    // Replaces bucketList with the snapshot from h, discarding g's single-item
                    // swaps before the group move below redoes the reorder.
                    bucketListAdapter.bucketList.clear();
                    bucketListAdapter.bucketList.addAll(bucketListAdapter.contentBuffer);
                    final int selectedIndex = bucketListAdapter.selectedIndex;
                    // Needs both markers at 1 or more, meaning at least one accepted move since h
                    // reset them to -1, and a start inside the list; otherwise only the full
                    // refresh runs.
                    if (selectedIndex >= 1 && bucketListAdapter.focusIndex >= 1 && selectedIndex <= bucketListAdapter.bucketList.size()) {
                        // n is the list index of the dragged item, and j starts as the list index
                        // of the drop row.
                        final int n = bucketListAdapter.selectedIndex - 1;
                        int j = bucketListAdapter.focusIndex - 1;
                        int i = n + 1;
                        final int size = bucketListAdapter.bucketList.size();
                        // n3 ends at the group's last index: the dragged item plus each following
                        // item whose first character is neither '0' nor '1'. For ["0a","xb","1c"],
                        // dragging index 0 gives n3=1.
                        int n3 = n;
                        int count = 0;
                        // 被拖动的条目连同其后不以 '0' 或 '1' 开头的条目一起移动
                        while (i < size && i < bucketListAdapter.bucketList.size()
                                && bucketListAdapter.bucketList.get(i).charAt(0) != '0'
                                && bucketListAdapter.bucketList.get(i).charAt(0) != '1') {
                            n3 = i;
                            i++;
                        }
                        // 目标位置对齐到以 '0' 或 '1' 开头的条目
                        if (n > j) {
                            while (j > 0) {
                                if (j < bucketListAdapter.bucketList.size() && bucketListAdapter.bucketList.get(j).charAt(0) != '0' && bucketListAdapter.bucketList.get(j).charAt(0) != '1') {
                                    j--;
                                    continue;
                                }
                                // A start past the end of the list falls back to index 0.
                                if (j >= bucketListAdapter.bucketList.size()) {
                                    j = 0;
                                }
                                break;
                            }
                        }
                        else {
                            // Moving down starts after the drop item, skips to the next item
                            // starting with '0' or '1' (or the end), then steps back one. j thus
                            // becomes the last index of the target's group, and the moved group
                            // lands after that group.
                            j++;
                            while (j < bucketListAdapter.bucketList.size()) {
                                if (j >= 0 && j < bucketListAdapter.bucketList.size() && bucketListAdapter.bucketList.get(j).charAt(0) != '0'
                                        && bucketListAdapter.bucketList.get(j).charAt(0) != '1') {
                                    j++;
                                    continue;
                                }
                                if (j < 0 || j >= bucketListAdapter.bucketList.size()) {
                                    j = bucketListAdapter.bucketList.size() - 1;
                                }
                                break;
                            }
                            j--;
                        }
                        // A drop inside the dragged group itself (n <= j <= n3) leaves the
                        // restored list as it was.
                        if (j < n || j > n3) {
                            final int end = n3 + 1;
                            for (int n8 = n; n8 < end; n8++) {
                                // Each group item is removed at n+count and reinserted at j+count.
                                // count grows only when moving up, because each insertion before
                                // the source pushes the remaining group one index later. Moving
                                // down, the next group item shifts into index n by itself.
                                final Object remove = bucketListAdapter.bucketList.remove(n + count);
                                ig.h_2.d(remove, "bucketList.removeAt(sourceStart + count)");
                                final String s = (String)remove;
                                bucketListAdapter.bucketList.add(j + count, s);
                                if (n > j) {
                                    count++;
                                }
                                // Adding 1 turns list indexes back into adapter rows, matching the
                                // one-row offset used in g.
                                bucketListAdapter.notifyItemMoved(n + count + 1, j + count + 1);
                            }
                        }
                    }
                    bucketListAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }

    /**
     * Called when a ViewHolder is swiped by the user.
     */
    @Override
    public final void i(final RecyclerView.ViewHolder viewHolder) {
        // Swipes are turned off by e(), and neither branch changes any state for one.
        switch (mode) {
            case 0: {
                ig.h_2.e(viewHolder, "viewHolder");
                return;
            }
            default: {
                ig.h_2.e(viewHolder, "viewHolder");
                return;
            }
        }
    }

    /**
     * Pairs mode 1 with the bucket list adapter, so every hook takes the list branch.
     */
    public ItemReorderTouchCallback(final BucketListAdapter bucketListAdapter) {
        super();
        mode = 1;
        adapter = bucketListAdapter;
    }

    /**
     * Pairs mode 0 with the layer adapter, so every hook takes the sticker branch.
     */
    public ItemReorderTouchCallback(final LayerAdapter layerAdapter) {
        super();
        mode = 0;
        adapter = layerAdapter;
    }
}
