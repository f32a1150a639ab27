// Stand-in: Firebase Functions' multi-resource component (one FirebaseFunctions a region) under its minified name.
package dd;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class i_2 {
    /** instances by region */
    public final Map<String, g_2> a = new HashMap<>();
    public final Context b;
    public final Executor c;
    public final lb.e d;

    public i_2(lb.e app) {
        this.d = app;
        Context context;
        try {
            context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            context = null;
        }
        this.b = context;
        this.c = Runnable::run;
    }
}
