// Stand-in: another name the files give AndroidX's ContextCompat (see d0.a_2).
package d0;

import android.content.Context;

public class ColorCompat extends a_2 {
    public static class Resolver extends a_2.d_2 {
        public static int getColor(Context context, int id) { return a(context, id); }
    }

    public static class d_2 extends a_2.d_2 {
    }
}
