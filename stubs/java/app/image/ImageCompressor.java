// Stand-in name for the image picker library's builder (third name of o2.b_2, under the names the market screens give its members).
package app.image;

import android.app.Activity;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

public class ImageCompressor extends o2.b_2 {
    public WeakReference<Activity> contextRef;
    public int sampleSize;
    public int maxCount;
    public boolean keepExif;
    public boolean keepRatio;
    public float maxWidth;
    public String destinationPath;

    public final void setLevel(int maxCount) {
        d(maxCount);
    }

    public final void setFormat(Bitmap.CompressFormat format) {
        b(format);
    }

    public final void setQuality(int quality) {
        c(quality);
    }

    public final void start(Function1 callback) {
        this.a = this.contextRef;
        this.b = this.sampleSize;
        this.d = this.maxCount;
        this.e = this.keepExif;
        this.f = this.keepRatio;
        this.g = this.maxWidth;
        this.j = this.destinationPath;
        a(callback);
    }
}
