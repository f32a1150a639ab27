// Stand-in: Firestore's util.Executors under its minified name (b = the direct executor).
package cd;

import java.util.concurrent.Executor;

public final class h_2 {
    public static final Executor b = Runnable::run;

    private h_2() {
    }
}
