// Minified name of Fresco's imagepipeline.systrace.FrescoSystrace (b = isTracing); hands on to it.
package z6;

import com.facebook.imagepipeline.systrace.FrescoSystrace;

public final class b_2 {
    public static boolean b() {
        return FrescoSystrace.isTracing();
    }
}
