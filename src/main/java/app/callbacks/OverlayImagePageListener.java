/*
 * Page listener for a frescoimageviewer viewer that keeps an ImageOverlayView in step with the
 * image shown. a receives a position, looks that position up in imageList and sets the result as
 * the overlay's image URL.
 */
package app.callbacks;

import java.util.ArrayList;

import app.callback3.ImageOverlayView;

public final class OverlayImagePageListener implements com.stfalcon.frescoimageviewer.d_2.c_2 {
        public OverlayImagePageListener(ImageOverlayView overlay, ArrayList imageList, int kind){
            this.kind = kind;
            this.overlay = overlay;
            this.imageList = imageList;
        }
        @Override
        public final void a(int position) {
            // Both values of kind run the same steps, so kind does not change the result.
            switch (kind) {
                case 0: {
                    ig.h_2.e(overlay, "$overlay");
                    ig.h_2.e(imageList, "$imageList");
                    // position must lie within imageList or get throws IndexOutOfBoundsException,
                    // and the element must be a String for the cast.
                    Object image = imageList.get(position);
                    ig.h_2.d(image, "imageList[position]");
                    overlay.setImageUrl((String) image);
                    break;
                }
                default: {
                    ig.h_2.e(overlay, "$overlay");
                    ig.h_2.e(imageList, "$imageList");
                    Object image = imageList.get(position);
                    ig.h_2.d(image, "imageList[position]");
                    overlay.setImageUrl((String) image);
                    break;
                }
            }

        }

        public final ArrayList imageList;
        public final ImageOverlayView overlay;
        public final int kind;
    }
