/*
 * Passes an already-built Drawable through decoding unchanged, wrapping it in a
 * SizedDrawableResource. The width, height and options are ignored, every input is accepted, and a
 * null drawable yields null.
 */
package app.drawable;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.Options;
import t3.j_2;
import v3.w_2;

public final class DrawableDecoder implements j_2<Drawable, Drawable> {
    @Override // t3.j_2
    public final w_2<Drawable> b(Drawable drawable, int i9, int i10, Options h_2Var) {
        Drawable drawable2 = drawable;
        if (drawable2 != null) {
            return new SizedDrawableResource(drawable2);
        }
        return null;
    }

    @Override // t3.j_2
    public final boolean a(Drawable drawable, Options h_2Var) {
        Drawable drawable2 = drawable;
        return true;
    }
}
