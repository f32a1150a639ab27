// Stand-in name for the image picker library's builder (second name of o2.b_2, with its descriptive member names).
package imagepicker;

import android.app.Activity;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import picker.Item;

public class ImagePicker extends o2.b_2 {
    public WeakReference<Activity> activity;
    public int pickMode;
    public int spanCount;
    public boolean compressEnabled;
    public boolean resizeEnabled;
    public float maxSize;
    public String destinationPath;

    public final void setMaxCount(int maxCount) {
        d(maxCount);
    }

    public final void setCompressFormat(Bitmap.CompressFormat format) {
        b(format);
    }

    public final void setQuality(int quality) {
        c(quality);
    }

    public final void start(Function1<? super List<? extends Item>, Unit> callback) {
        this.a = this.activity;
        this.b = this.pickMode;
        this.d = this.spanCount;
        this.e = this.compressEnabled;
        this.f = this.resizeEnabled;
        this.g = this.maxSize;
        this.j = this.destinationPath;
        a(callback);
    }
}
