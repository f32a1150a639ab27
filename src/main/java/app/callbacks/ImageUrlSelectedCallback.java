/*
 * Implements a, which gets a position, by setting the overlay's image URL to the imageList entry
 * at that position. Both branches of the kind switch run identical steps, so every kind value
 * gives the same result.
 */
package app.callbacks;

import java.util.ArrayList;

import app.callback3.ImageOverlayView;

public final class ImageUrlSelectedCallback implements com.stfalcon.frescoimageviewer.d_2.c_2 {
    public final int kind;
    public final ImageOverlayView overlay;
    public final ArrayList imageList;

    public ImageUrlSelectedCallback(final ImageOverlayView overlay, final ArrayList imageList, final int kind) {
        this.kind = kind;
        this.overlay = overlay;
        this.imageList = imageList;
    }

    @Override
    public final void a(final int position) {
        switch (this.kind) {
            default:
                final ImageOverlayView overlay = this.overlay;
                final ArrayList imageList = this.imageList;
                ig.h_2.e(overlay, "$overlay");
                ig.h_2.e(imageList, "$imageList");
                // position must be in the range 0 to size-1, or ArrayList.get throws
                // IndexOutOfBoundsException. The element is then cast to String, so the list must
                // hold strings.
                final Object value = imageList.get(position);
                ig.h_2.d(value, "imageList[position]");
                overlay.setImageUrl((String) value);
                break;
            case 0:
                final ImageOverlayView imageOverlayView = this.overlay;
                final ArrayList imageList2 = this.imageList;
                ig.h_2.e((Object)imageOverlayView, "$overlay");
                ig.h_2.e((Object)imageList2, "$imageList");
                final Object value2 = imageList2.get(position);
                ig.h_2.d(value2, "imageList[position]");
                imageOverlayView.setImageUrl((String)value2);
        }
    }
}
