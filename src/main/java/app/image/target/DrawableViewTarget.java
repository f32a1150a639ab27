/*
 * ImageView target that shows a loaded resource by casting it to Drawable and handing it to
 * setImageDrawable.
 */
package app.image.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class DrawableViewTarget extends ImageViewTarget {

    public DrawableViewTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public final void setResource(Object obj) {
        Drawable drawable = (Drawable) obj;
        ((ImageView) this.view).setImageDrawable(drawable);
    }
}
