// Minified name of Fresco's drawee.backends.pipeline.Fresco (a() = newDraweeControllerBuilder, b = the initialised flag that App keeps); hands on to Fresco.
package o5;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

public final class b_2 {
    public static volatile boolean b;

    public static PipelineDraweeControllerBuilder a() {
        return Fresco.newDraweeControllerBuilder();
    }
}
