/*
 * Single-argument lambda, shared through INSTANCE, that configures the r4.n_2 it receives. It
 * calls b() and a(1, 1) on it, then sets its CropImageOptions to a free aspect ratio and an output
 * compress quality of 60.
 */
package app.mood;

import hg.Function1;
import ig.Intrinsics;
import kotlin.jvm.internal.Lambda;
import r4.n_2;
import com.canhub.cropper.CropImageOptions;
import xf.Unit;

public final class RequestOptionsInit extends Lambda implements Function1 {
    public static final RequestOptionsInit INSTANCE = new RequestOptionsInit();

    public RequestOptionsInit() {
        super(1);
    }

    @Override
    public final Object f(Object p0) {
        n_2 options = (n_2) p0;
        Intrinsics.e(options, "$this$options");
        options.b();
        options.a(1, 1);
        CropImageOptions cropOptions = options.b;
        cropOptions.fixAspectRatio = false;
        cropOptions.outputCompressQuality = 60;
        return Unit.a;
    }
}
