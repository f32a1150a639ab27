// Minified name of AndroidX's ContextCompat; hands on to androidx.core.content.ContextCompat.
// a is its lock object; c_2 and d_2 stand for its nested Api21Impl (drawables) and Api23Impl (colours).
package d0;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class a_2 {
    /** sLock */
    public static final Object a = new Object();

    /** checkSelfPermission */
    public static int a(Context context, String permission) { return ContextCompat.checkSelfPermission(context, permission); }

    public static class c_2 {
        /** getDrawable */
        public static Drawable b(Context context, int id) { return ContextCompat.getDrawable(context, id); }
    }

    public static class d_2 {
        /** getColor */
        public static int a(Context context, int id) { return ContextCompat.getColor(context, id); }
    }
}
