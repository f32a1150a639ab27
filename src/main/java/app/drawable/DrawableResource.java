/*
 * Wraps a Drawable so it can serve as a cached resource. On each get it hands out a fresh copy
 * built from the drawable's ConstantState, falling back to the wrapped drawable when there is
 * none. On preparation it warms the underlying bitmap. Subclasses supply the size, class and
 * release behaviour.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import v3.s_2;
import v3.w_2;

public abstract class DrawableResource<T extends Drawable> implements w_2<T>, s_2 {
    /**
     * Never null, because the constructor checks its argument before storing it.
     */
    public final T drawable;

    public DrawableResource(T t10) {
        com.bumptech.glide.util.Preconditions.checkNotNull(t10);
        this.drawable = t10;
    }

    @Override // v3.w_2
    public final T get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        if (constantState == null) {
            return this.drawable;
        }
        // The copy shares state with the wrapped drawable but has its own instance, so changes
        // such as bounds made by one caller do not reach another.
        return (T) constantState.newDrawable();
    }

    @Override // v3.s_2
    public void b() {
        Bitmap bitmap;
        // Only a BitmapDrawable or a GifDrawable has a bitmap to prepare; any other type returns
        // without doing anything.
        Drawable drawable = this.drawable;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (!(drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable)) {
            return;
        } else {
            // For a GIF only the first frame is prepared.
            bitmap = ((com.bumptech.glide.load.resource.gif.GifDrawable) drawable).getFirstFrame();
        }
        bitmap.prepareToDraw();
    }
}
