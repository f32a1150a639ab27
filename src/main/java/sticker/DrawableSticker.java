/*
 * Gives an image sticker its box: the width is baseWidth when that is set and otherwise the
 * image's intrinsic width, and the height is scaled to keep the image's proportions. draw fits the
 * drawable to that box.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker that shows an image. With a baseWidth its box is that wide and keeps the image's
 * proportions.
 */
public class DrawableSticker extends Sticker {

    public final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        if (this.baseWidth > 0) {
            return Math.max(1, Math.round(this.baseWidth));
        }
        return Math.max(1, this.drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        int intrinsicWidth = this.drawable.getIntrinsicWidth();
        int intrinsicHeight = this.drawable.getIntrinsicHeight();
        if (this.baseWidth > 0 && intrinsicWidth > 0 && intrinsicHeight > 0) {
            // Example: baseWidth 300 on a 600×400 image gives round(300*400/600)=200. The
            // positive-size checks skip images that report no intrinsic size.
            return Math.max(1, Math.round(this.baseWidth * intrinsicHeight / intrinsicWidth));
        }
        return Math.max(1, intrinsicHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        this.drawable.setBounds(0, 0, getWidth(), getHeight());
        this.drawable.draw(canvas);
    }
}
