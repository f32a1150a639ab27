/*
 * Adapter for the layer list of a polaroid editor, backed by a StickerView. Rows show stickers
 * top-most first, so a row position maps to the reversed sticker index, and one extra row at the
 * end stands for the background image. The current sticker's row is highlighted. Drawable stickers
 * show their image from the cache directory, and text stickers show a text icon with their text.
 * Tapping a row goes through StickerClickListener, which makes that sticker current and refreshes
 * this adapter. The edit button and the sort handle are wired to ItemClickListener and
 * ItemTouchListener with the row's position.
 */
package app.diary;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ItemClickListener;
import app.bridge.FileImageLoader;
import app.bucketlist.ViewHolderCallback;
import app.callbacks.ItemTouchListener;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.App;
import com.jallavo.android.luvda.common.sticker.StickerView;
import com.jallavo.android.luvda.main.MainActivity;
import com.jallavo.android.luvda.main.diary.PolaroidActivity;

import sticker.DrawableSticker;
import sticker.Sticker;
import sticker.TextSticker;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;

public final class LayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final PolaroidActivity activity;
    public ViewHolderCallback dragListener;
    /**
     * dragPosition and selectedPosition both start at -1, outside the valid row range.
     */
    public int dragPosition;
    public int selectedPosition;
    /**
     * Shared with StickerClickListener, which reads the same sticker order and sets the current
     * sticker.
     */
    public StickerView stickerView;

    public static final class LayerViewHolder extends RecyclerView.ViewHolder {
        public final LayerAdapter adapter;
        public final ImageButton editButton;
        public final TextView label;
        public final ImageView sortHandle;
        public final ImageView stickerImage;
        public final View view;

        public LayerViewHolder(LayerAdapter layerAdapter, View view) {
            super(view);
            Intrinsics.checkNotNullParameter(layerAdapter, "adapter");
            this.adapter = layerAdapter;
            this.view = view;
            this.stickerImage = (ImageView) view.findViewById(R.id.list_layer_image);
            this.label = (TextView) view.findViewById(R.id.list_layer_name);
            this.editButton = (ImageButton) view.findViewById(R.id.list__layer_button);
            this.sortHandle = (ImageView) view.findViewById(R.id.list_layer_sort);
        }
    }

    public LayerAdapter(PolaroidActivity polaroidActivity, StickerView stickerView, ViewHolderCallback viewHolderCallback) {
        Intrinsics.checkNotNullParameter(polaroidActivity, "activity");
        Intrinsics.checkNotNullParameter(viewHolderCallback, "mStartDragListener");
        this.activity = polaroidActivity;
        this.stickerView = stickerView;
        this.dragListener = viewHolderCallback;
        this.selectedPosition = -1;
        this.dragPosition = -1;
    }

    // One row per sticker plus the background image row at the end.
    @Override
    public final int getItemCount() {
        return this.stickerView.getStickerCount() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses the same layout, so one view type is enough.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context;
        int colorRes;
        LayerViewHolder layerViewHolder = holder instanceof LayerViewHolder ? (LayerViewHolder) holder : null;
        if (layerViewHolder == null) {
            return;
        }
        // Any position outside 0 to count minus 1, including the last row, takes the background
        // branch.
        if (position >= 0 && position < layerViewHolder.adapter.stickerView.getStickerCount()) {
            // Reverses the order so the top-most sticker is listed first; with 3 stickers,
            // position 0 maps to index 2 and position 2 to index 0.
            int index = (layerViewHolder.adapter.stickerView.getStickerCount() - position) - 1;
            Sticker sticker = layerViewHolder.adapter.stickerView.getStickerAt(index);
            // If the lookup gives null, the row keeps its old background and label, but it still
            // gets the sticker-row button and handle below.
            if (sticker != null) {
                View view = layerViewHolder.view;
                if (sticker.equals(layerViewHolder.adapter.stickerView.getCurrentSticker())) {
                    context = layerViewHolder.view.getContext();
                    colorRes = R.color.color_systemgray4;
                } else {
                    context = layerViewHolder.view.getContext();
                    colorRes = R.color.color_background;
                }
                view.setBackgroundColor(ContextCompat.getColor(context, colorRes));
                if (sticker instanceof DrawableSticker) {
                    // The filter and image are cleared first so that a recycled row shows no stale
                    // picture when the file is missing.
                    layerViewHolder.stickerImage.setColorFilter(0);
                    layerViewHolder.stickerImage.setImageDrawable(null);
                    DrawableSticker drawableSticker = (DrawableSticker) sticker;
                    String str = drawableSticker.filePath;
                    // filePath is resolved relative to the external cache directory, or the
                    // internal cache when external storage returns null.
                    if (str != null && !StringsKt.isBlank(str)) {
                        Context context1 = layerViewHolder.view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context1, "view.context");
                        String path = drawableSticker.filePath;
                        Intrinsics.checkNotNullExpressionValue(path, "sticker.filePath");
                        boolean exists = false;
                        try {
                            File cacheDir = context1.getExternalCacheDir();
                            exists = new File(cacheDir == null ? context1.getCacheDir() : cacheDir, path).exists();
                        } catch (Exception e) {
                            // an unreadable cache location counts as a missing file
                        }
                        // The image is loaded only when the file exists; otherwise the row stays
                        // without an image.
                        if (exists) {
                            ImageView imageView = layerViewHolder.stickerImage;
                            Context context2 = layerViewHolder.view.getContext();
                            Intrinsics.checkNotNullExpressionValue(context2, "view.context");
                            String filePath = drawableSticker.filePath;
                            Intrinsics.checkNotNullExpressionValue(filePath, "sticker.filePath");
                            File cacheDir2 = context2.getExternalCacheDir();
                            FileImageLoader.loadFromFile(new File(cacheDir2 == null ? context2.getCacheDir() : cacheDir2, filePath), "fromFile(this)", imageView);
                        }
                    }
                    // Type 1 gets the market-sticker label; every other type gets the same
                    // alternative label.
                    if (drawableSticker.type == 1) {
                        layerViewHolder.label.setText(R.string.v300_market_sticker);
                    } else {
                        layerViewHolder.label.setText(R.string.v300_polaroid_menu5);
                    }
                } else if (sticker instanceof TextSticker) {
                    layerViewHolder.stickerImage.setColorFilter(ContextCompat.getColor(layerViewHolder.view.getContext(), R.color.color_on_surface));
                    layerViewHolder.stickerImage.setImageResource(R.drawable.ic_polaroid_text);
                    TextView textView = layerViewHolder.label;
                    String text = ((TextSticker) sticker).text;
                    // A sticker with null text shows a fixed fallback string instead.
                    if (text == null) {
                        text = layerViewHolder.view.getContext().getString(R.string.v120_cardtype2);
                    }
                    textView.setText(text);
                }
            }
            // Sticker rows get a close icon and a visible drag handle.
            layerViewHolder.editButton.setImageResource(R.drawable.ic_polaroid_close);
            layerViewHolder.sortHandle.setVisibility(View.VISIBLE);
        } else {
            ImageView imageView2 = layerViewHolder.stickerImage;
            Context context3 = layerViewHolder.view.getContext();
            imageView2.setColorFilter(ContextCompat.getColor(context3, R.color.color_on_surface));
            layerViewHolder.stickerImage.setImageResource(R.drawable.ic_polaroid_image);
            layerViewHolder.label.setText(R.string.v300_polaroid_menu1);
            layerViewHolder.editButton.setImageResource(R.drawable.ic_polaroid_edit);
            // INVISIBLE hides the handle on the background row but keeps its space, so rows stay
            // aligned.
            layerViewHolder.sortHandle.setVisibility(View.INVISIBLE);
        }
        // Listeners capture the position at bind time, so the adapter must be refreshed after the
        // sticker order changes.
        layerViewHolder.editButton.setOnClickListener(new ItemClickListener(layerViewHolder, position, 1));
        layerViewHolder.sortHandle.setOnTouchListener(new ItemTouchListener(layerViewHolder, 1));
        layerViewHolder.view.setOnClickListener(new StickerClickListener(position, layerViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is ignored; rows are inflated with the activity as context and get the app
        // typeface when one is set.
        View viewInflate = LayoutInflater.from(this.activity).inflate(R.layout.listitem_layer, parent, false);
        ViewGroup viewGroup = viewInflate instanceof ViewGroup ? (ViewGroup) viewInflate : null;
        if (App.customTypeface != null && viewGroup != null) {
            MainActivity.Companion mainHelper = MainActivity.Companion;
            Typeface typeface = App.customTypeface;
            Intrinsics.checkNotNull(typeface);
            MainActivity.Companion.applyTypeface(mainHelper, viewGroup, typeface);
        }
        Intrinsics.checkNotNullExpressionValue(viewInflate, "view");
        return new LayerViewHolder(this, viewInflate);
    }
}
