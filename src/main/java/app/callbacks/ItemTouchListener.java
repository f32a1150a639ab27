/*
 * Touch listener for rows of two reorderable lists. Mode 0 serves emoticon setting rows and any
 * other mode serves layer rows. On a finger-down event, the holder is passed to its adapter's drag
 * listener. The touch is never consumed.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.diary.LayerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ItemTouchListener implements View.OnTouchListener {
    public final int mode;
    /**
     * Cast to the holder type that matches mode, so the two must agree.
     */
    public final RecyclerView.ViewHolder holder;

    public ItemTouchListener(RecyclerView.ViewHolder holder, int i) {
        this.mode = i;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (mode) {
            case 0:
                EmoticonSettingAdapter.EmoticonViewHolder emoticonViewHolder = (EmoticonSettingAdapter.EmoticonViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(emoticonViewHolder, "this$0");
                // Action 0 is ACTION_DOWN; moves and releases are ignored here.
                if (motionEvent.getAction() != 0) {
                    return false;
                }
                emoticonViewHolder.adapter.dragListener.onItemBound(emoticonViewHolder);
                // Returning false lets the view go on with its own handling of the event.
                return false;
            default:
                LayerAdapter.LayerViewHolder layerViewHolder = (LayerAdapter.LayerViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(layerViewHolder, "this$0");
                // Same down-only rule as the emoticon branch.
                if (motionEvent.getAction() != 0) {
                    return false;
                }
                layerViewHolder.adapter.dragListener.onItemBound(layerViewHolder);
                return false;
        }
    }
}
