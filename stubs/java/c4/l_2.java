// Minified name of Glide's load.resource.bitmap.DownsampleStrategy, holding the constant the files read (c = CENTER_OUTSIDE).
package c4;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class l_2 {
    public static final DownsampleStrategy c = DownsampleStrategy.CENTER_OUTSIDE;
}
