/*
 * Keeps an image overlay in step with a viewer: on each position change, it sets the overlay's url
 * to the list entry at that position.
 */
package app.callbacks;

import java.util.ArrayList;

import app.callback3.ImageOverlayView;

public final class OverlayImageChangeListener implements com.stfalcon.frescoimageviewer.d_2.c_2 {
    public final ArrayList $imageList;
    public final ImageOverlayView $overlay;

    public OverlayImageChangeListener(ImageOverlayView imageOverlayView, ArrayList arrayList) {
        this.$overlay = imageOverlayView;
        this.$imageList = arrayList;
    }

    @Override
    public final void a(int position) {
        ig.h_2.e(this.$overlay, "$overlay");
        ig.h_2.e(this.$imageList, "$imageList");
        // The position must lie inside the list, or get throws. The entry must be a String, or the
        // cast below throws.
        Object image = this.$imageList.get(position);
        ig.h_2.d(image, "imageList[position]");
        this.$overlay.setImageUrl((String) image);
    }
}
