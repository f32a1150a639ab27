/*
 * Click listener for a layer row: it keeps the row position captured at bind time and passes it to
 * selectSticker on each click.
 */
package app.diary;

import android.view.View;

import sticker.Sticker;

import kotlin.jvm.internal.Intrinsics;

public final class StickerClickListener implements View.OnClickListener {
    public final int position;

    public final LayerAdapter.LayerViewHolder holder;

    public StickerClickListener(int i, LayerAdapter.LayerViewHolder layerViewHolder) {
        this.position = i;
        this.holder = layerViewHolder;
    }

    // Layer rows are listed top-most first, so the row position maps to the reversed sticker index.
    static void selectSticker(int i, LayerAdapter.LayerViewHolder layerViewHolder) {
        Sticker sticker;
        int index;
        Intrinsics.checkNotNullParameter(layerViewHolder, "this$0");
        // Positions outside the sticker range, such as the background row, become index -1 and do
        // nothing; with 3 stickers, position 3 gives -1.
        if (i >= 0 && i < layerViewHolder.adapter.stickerView.getStickerCount()) {
            index = (layerViewHolder.adapter.stickerView.getStickerCount() - i) - 1;
        } else {
            index = -1;
        }
        if (index < 0 || (sticker = layerViewHolder.adapter.stickerView.getStickerAt(index)) == null) {
            return;
        }
        // Setting the current sticker and then refreshing the whole list moves the highlight to
        // the tapped row.
        layerViewHolder.adapter.stickerView.setCurrentSticker(sticker);
        layerViewHolder.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onClick(View view) {
        StickerClickListener.selectSticker(this.position, this.holder);
    }
}
