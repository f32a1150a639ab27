// Stand-in: FirebaseFunctions under its minified name. No callable function is served here, so each call fails plainly (see d_2).
package dd;

import android.content.Context;

import java.util.concurrent.Executor;

public class g_2 {
    /** providerInstalled: done at once, as no security provider is installed here. */
    public static final w9.j_2<Void> h = new w9.j_2<>();

    static {
        h.b(null);
    }

    final Context b;
    final String projectId;
    /** executor */
    public final Executor c;

    public g_2(Context context, String projectId, Executor executor) {
        this.b = context;
        this.projectId = projectId;
        this.c = executor;
    }
}
