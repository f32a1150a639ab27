package app.drawable;

import android.graphics.drawable.Drawable;
import t3.h_2;
import t3.j_2;
import v3.w_2;

public final class DrawableDecoder implements j_2<Drawable, Drawable> {
    @Override // t3.j_2
    public final w_2<Drawable> b(Drawable drawable, int i9, int i10, h_2 h_2Var) {
        Drawable drawable2 = drawable;
        if (drawable2 != null) {
            return new SizedDrawableResource(drawable2);
        }
        return null;
    }

    @Override // t3.j_2
    public final boolean a(Drawable drawable, h_2 h_2Var) {
        Drawable drawable2 = drawable;
        return true;
    }
}
