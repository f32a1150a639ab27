// Minified name of AndroidX's ResourcesCompat: a is its TypedValue cache, a_2 its Api21Impl
// (a is getDrawable); hands on to androidx.core.content.res.ResourcesCompat.
package e0;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

public class f_2 {
    /** sTempTypedValue */
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();

    public static class a_2 {
        /** getDrawable */
        public static Drawable a(Resources resources, int id, Resources.Theme theme) { return ResourcesCompat.getDrawable(resources, id, theme); }
    }
}
