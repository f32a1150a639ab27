// Stand-in name for Glide's load.resource.bitmap.DownsampleStrategy (second name of c4.l_2; CENTER = CENTER_OUTSIDE).
package app.bitmap;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class ScaleMode extends c4.l_2 {
    public static final DownsampleStrategy CENTER = c;
}
