/*
 * Keeps an image viewer's overlay in step with its images: a(position) reads that entry of
 * imageList, casts it to String and passes it to overlay.setImageUrl. Type 0 and every other type
 * do the same work; the default path only reads one more constant first. The list must hold
 * strings and position must be in range, or the cast or get throws.
 */
package app.callbacks;

import app.obmetix.ui.PictureAdapter;
import app.callback3.ImageOverlayView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayImageChangeListener2 implements com.stfalcon.frescoimageviewer.d_2.c_2 {
    public final int type;
    public final ArrayList imageList;
    public final ImageOverlayView overlay;

    public OverlayImageChangeListener2(ImageOverlayView imageOverlayView, ArrayList imageList, int type) {
        this.type = type;
        this.overlay = imageOverlayView;
        this.imageList = imageList;
    }

    @Override
    public final void a(int position) {
        switch(this.type) {
            case 0: {
                ImageOverlayView overlay = this.overlay;
                ArrayList imageList = this.imageList;
                Intrinsics.checkNotNullParameter(overlay, "$overlay");
                Intrinsics.checkNotNullParameter(imageList, "$imageList");
                // For example, position 2 over [x, y, z] sets the overlay to z; a position past
                // the end throws IndexOutOfBoundsException.
                Object imageUrl = imageList.get(position);
                Intrinsics.checkNotNullExpressionValue(imageUrl, "imageList[position]");
                overlay.setImageUrl(((String)imageUrl));
                return;
            }
        }

        // Any type other than 0 continues here.
        ImageOverlayView capsuleOverlay = this.overlay;
        ArrayList capsuleImages = this.imageList;
        int defaultType = PictureAdapter.PictureViewHolder.itemType;
        Intrinsics.checkNotNullParameter(capsuleOverlay, "$overlay");
        Intrinsics.checkNotNullParameter(capsuleImages, "$imageList");
        Object capsuleImageUrl = capsuleImages.get(position);
        Intrinsics.checkNotNullExpressionValue(capsuleImageUrl, "imageList[position]");
        capsuleOverlay.setImageUrl(((String)capsuleImageUrl));
    }
}
