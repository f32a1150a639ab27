/*
 * ImageView target that shows a loaded resource by casting it to Bitmap and handing it to
 * setImageBitmap.
 */
package app.image.target;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapViewTarget extends ImageViewTarget {

    public BitmapViewTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public final void setResource(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        ((ImageView) this.view).setImageBitmap(bitmap);
    }
}
