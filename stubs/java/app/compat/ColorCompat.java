// Stand-in: another name the files give AndroidX's ContextCompat (see d0.a_2); lock is its lock object.
package app.compat;

import android.content.Context;

public class ColorCompat extends d0.a_2 {
    public static final Object lock = a;

    public static class ColorResolver extends d0.a_2.d_2 {
        public static int getColor(Context context, int id) { return a(context, id); }
    }
}
