// Stand-in name for Glide's request.BaseRequestOptions (second name of l4.a_2); hands on to it.
package app.options;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import l4.a_2;

public abstract class BaseLoadOptions extends a_2 {
    public final a_2 transform(DownsampleStrategy strategy, Transformation<Bitmap> transformation) {
        return downsample(strategy).transform(transformation);
    }
}
