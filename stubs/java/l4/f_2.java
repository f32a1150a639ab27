// Minified name of Glide's request.RequestOptions (h = override); hands on to BaseRequestOptions.
package l4;

import app.options.BaseLoadOptions;

public class f_2 extends BaseLoadOptions {
    public final a_2 h(int width, int height) {
        return override(width, height);
    }
}
