// Stand-in: Crashlytics' CrashlyticsNativeComponentDeferredProxy under its minified name; b holds the native component once its provider is available.
package xb;

import java.util.concurrent.atomic.AtomicReference;

public class c_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>();
}
