/*
 * Places a sticker on the polaroid canvas at fixed base values multiplied by scale, then redraws
 * the canvas; it does nothing when the canvas view is absent.
 */
package app.diary;

import com.jallavo.android.luvda.R;
import com.jallavo.android.luvda.common.sticker.StickerView;
import com.jallavo.android.luvda.main.diary.PolaroidActivity;

import sticker.Sticker;

public final class StickerPlaceTask implements Runnable {
    public final PolaroidActivity activity;
    public final Sticker sticker;
    public final float scale;

    public StickerPlaceTask(PolaroidActivity activity, Sticker sticker, float scale) {
        this.activity = activity;
        this.sticker = sticker;
        this.scale = scale;
    }

    @Override
    public final void run() {
        if (activity.findViewCached(R.id.polaroid_canvas) != null) {
            // Only the first three values scale; 23.988985F and false pass through unchanged, e.g.
            // scale 2 gives 1465.008 and 598.87524.
            StickerView.layoutSticker(sticker, 732.504F * scale, 299.43762F * scale, 0.62446F * scale, 23.988985F, false);

            ((StickerView) activity.findViewCached(R.id.polaroid_canvas)).invalidate();
        }
    }
}
