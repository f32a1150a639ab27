// Stand-in: another name the files give AndroidX's ContextCompat (see d0.a_2).
package compat;

import android.content.Context;

public class ColorCompat extends d0.a_2 {
    public static class ColorResolver extends d0.a_2.d_2 {
        public static int getColor(Context context, int id) { return a(context, id); }
    }

    public static class Impl extends d0.a_2.d_2 {
        public static int resolve(Context context, int id) { return a(context, id); }
    }
}
