package app.drawable;

import android.graphics.drawable.Drawable;

/**
 * Drawable resource whose reported size is an estimate from the drawable's intrinsic dimensions,
 * at four bytes per pixel.
 */
public final class SizedDrawableResource extends DrawableResource<Drawable> {
    public SizedDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override // v3.w_2
    public final int a() {
        // A 100 by 50 drawable reports 100*50*4 = 20000; a product of zero or less, for example
        // when one dimension is -1 for no intrinsic size, becomes 1.
        return Math.max(1, this.drawable.getIntrinsicHeight() * this.drawable.getIntrinsicWidth() * 4);
    }

    @Override // v3.w_2
    public final Class<Drawable> d() {
        // Reports the runtime class of the wrapped drawable rather than Drawable itself.
        return (Class<Drawable>) this.drawable.getClass();
    }

    @Override // v3.w_2
    public final void c() {
    }
}
