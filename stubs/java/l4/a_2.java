// Minified name of Glide's request.BaseRequestOptions (i = placeholder, o = optional transform with a downsample strategy); hands on to it.
package l4;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

public abstract class a_2 extends BaseRequestOptions<a_2> {
    public final a_2 i(Drawable drawable) {
        return placeholder(drawable);
    }

    public final a_2 o(DownsampleStrategy strategy, Transformation<Bitmap> transformation) {
        return downsample(strategy).optionalTransform(transformation);
    }
}
