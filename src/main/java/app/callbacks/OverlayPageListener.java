/*
 * Position callback from the Fresco image viewer that keeps the overlay in step with the image
 * shown. Each call takes the URL at the reported position and passes it to the overlay's
 * setImageUrl. Every kind value runs identical code, so kind has no effect on behaviour.
 */
package app.callbacks;

import app.callback3.ImageOverlayView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class OverlayPageListener implements com.stfalcon.frescoimageviewer.d_2.c_2 {
    public final int kind;
    public final ImageOverlayView overlay;
    /**
     * Indexed by viewer position. Entries must be Strings, and the list must cover every position
     * the viewer reports, or get throws IndexOutOfBoundsException.
     */
    public final ArrayList imageList;


    public OverlayPageListener(ImageOverlayView overlay, ArrayList imageList, int i) {
        this.kind = i;
        this.overlay = overlay;
        this.imageList = imageList;
    }


    @Override
    public final void a(int pos) {
        ImageOverlayView overlay = this.overlay;
        ArrayList list = this.imageList;
        switch (this.kind) {
            case 0: {
                ImageOverlayView vol = overlay;
                ArrayList listUrls = list;

                Intrinsics.checkNotNullParameter(vol, "$overlay");
                Intrinsics.checkNotNullParameter(listUrls, "$imageList");
                // For example, pos 2 with [a, b, c] sets the overlay URL to c.
                Object str = listUrls.get(pos);
                Intrinsics.checkNotNullExpressionValue(str, "imageList[position]");
                String var4 = (String) str;
                vol.setImageUrl(var4);
                break;
            }
            case 1: {
                ImageOverlayView vol = overlay;
                ArrayList listUrls = list;
                Intrinsics.checkNotNullParameter(vol, "$overlay");
                // Same lookup as kind 0; kinds 2, 3 and any other value repeat it too.
                Intrinsics.checkNotNullParameter(listUrls, "$imageList");
                Object str = listUrls.get(pos);
                Intrinsics.checkNotNullExpressionValue(str, "imageList[position]");
                String var4 = (String) str;
                vol.setImageUrl(var4);
                break;
            }
            case 2: {
                ImageOverlayView vol = overlay;
                ArrayList listUrls = list;
                Intrinsics.checkNotNullParameter(vol, "$overlay");
                Intrinsics.checkNotNullParameter(listUrls, "$imageList");
                Object str = listUrls.get(pos);
                Intrinsics.checkNotNullExpressionValue(str, "imageList[position]");
                String var4 = (String) str;
                vol.setImageUrl(var4);
                break;
            }
            case 3: {
                ImageOverlayView vol = overlay;
                ArrayList listUrls = list;
                Intrinsics.checkNotNullParameter(vol, "$overlay");
                Intrinsics.checkNotNullParameter(listUrls, "$imageList");
                Object str = listUrls.get(pos);
                Intrinsics.checkNotNullExpressionValue(str, "imageList[position]");
                String var4 = (String) str;
                vol.setImageUrl(var4);
                break;
            }
            default: {
                ImageOverlayView vol = overlay;
                ArrayList listUrls = list;
                Intrinsics.checkNotNullParameter(vol, "$overlay");
                Intrinsics.checkNotNullParameter(listUrls, "$imageList");
                Object str = listUrls.get(pos);
                Intrinsics.checkNotNullExpressionValue(str, "imageList[position]");
                String var4 = (String) str;
                vol.setImageUrl(var4);
                break;
            }
        }

    }
}
