// Stand-in name for Glide's request.RequestOptions (second name of l4.f_2; size = override); hands on to it.
package app.options;

import l4.a_2;
import l4.f_2;

public class LoadOptions extends f_2 {
    public final a_2 size(int width, int height) {
        return override(width, height);
    }
}
