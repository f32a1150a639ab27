/*
 * Handles row clicks for two lists, chosen by actionType. 0 passes the position to an emoticon
 * holder's selectEvent; any other value selects the matching sticker from a layer list. The holder
 * must be of the type actionType implies, or the cast throws ClassCastException.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.main.diary.PolaroidActivity;

import app.diary.LayerAdapter;
import sticker.Sticker;

public final class ItemClickListener implements View.OnClickListener {
    public final int actionType;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0: {
                EmoticonAdapter.EmoticonViewHolder emoticonHolder = (EmoticonAdapter.EmoticonViewHolder) this.holder;
                emoticonHolder.selectEvent.f(this.position);
                return;
            }
            default: {
                LayerAdapter.LayerViewHolder layerHolder = (LayerAdapter.LayerViewHolder) this.holder;
                // Layers are listed in reverse order of the stickers
                int index = layerHolder.adapter.stickerView.getStickerCount() - this.position - 1;
                // With 5 stickers, position 0 maps to index 4 and position 4 to index 0, while
                // position 5 gives -1 and falls to the menu branch.
                if (index >= 0 && index < layerHolder.adapter.stickerView.getStickerCount()) {
                    Sticker it = layerHolder.adapter.stickerView.getStickerAt(index);
                    // Only a successful selection redraws the sticker view and refreshes the layer
                    // list.
                    if (it != null && layerHolder.adapter.stickerView.selectSticker(it, true)) {
                        layerHolder.adapter.stickerView.invalidate();
                        layerHolder.adapter.notifyDataSetChanged();
                    }
                } else if (layerHolder.adapter.activity.findViewCached(R.id.polaroid_menu1) != null) {
                    // A row with no matching sticker acts as a click on polaroid_menu1, and only
                    // when that view exists.
                    PolaroidActivity activity = layerHolder.adapter.activity;
                    activity.onClick(activity.findViewCached(R.id.polaroid_menu1));
                }
                return;
            }
        }
    }

    public ItemClickListener(RecyclerView.ViewHolder holder, int position, int actionType) {
        this.actionType = actionType;
        this.holder = holder;
        this.position = position;
    }
}
