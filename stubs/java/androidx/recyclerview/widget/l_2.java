// Minified name of AndroidX's ItemTouchHelper; extends it (i attachToRecyclerView, t startDrag).
// d_2 is its Callback and g_2 its SimpleCallback: each real method calls the minified one that the
// app's callbacks override (a clearView, b getMovementFlags, d isLongPressDragEnabled,
// e isItemViewSwipeEnabled, f onChildDraw, g onMove, h onSelectedChanged, i onSwiped; the
// parameters that the app never reads are left out).
package androidx.recyclerview.widget;

import android.graphics.Canvas;

public class l_2 extends ItemTouchHelper {
    public l_2(ItemTouchHelper.Callback callback) {
        super(callback);
    }

    /** attachToRecyclerView */
    public void i(RecyclerView recyclerView) { attachToRecyclerView(recyclerView); }

    /** startDrag */
    public void t(RecyclerView.ViewHolder viewHolder) { startDrag(viewHolder); }

    public abstract static class d_2 extends ItemTouchHelper.Callback {
        public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) { super.clearView(recyclerView, viewHolder); }
        public abstract int b(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
        public boolean d() { return super.isLongPressDragEnabled(); }
        public boolean e() { return super.isItemViewSwipeEnabled(); }
        public void f(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
        public abstract boolean g(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);
        public void h(RecyclerView.ViewHolder viewHolder, int actionState) { super.onSelectedChanged(viewHolder, actionState); }
        public void i(RecyclerView.ViewHolder viewHolder) { }

        @Override public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) { a(recyclerView, viewHolder); }
        @Override public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) { return b(recyclerView, viewHolder); }
        @Override public boolean isLongPressDragEnabled() { return d(); }
        @Override public boolean isItemViewSwipeEnabled() { return e(); }
        @Override public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            f(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
        @Override public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) { return g(recyclerView, viewHolder, target); }
        @Override public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) { h(viewHolder, actionState); }
        @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) { i(viewHolder); }
    }

    /**
     * SimpleCallback: d the drag directions, c the swipe directions. The app's one simple callback
     * swipes left and does not drag.
     */
    public abstract static class g_2 extends d_2 {
        public int c = ItemTouchHelper.LEFT;
        public int d = 0;

        @Override
        public int b(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) { return makeMovementFlags(d, c); }
    }
}
