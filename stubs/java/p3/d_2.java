// Minified name of androidx.arch.core.executor.ArchTaskExecutor; hands on to the served ArchTaskExecutor.
package p3;

import androidx.arch.core.executor.ArchTaskExecutor;

/** b is the instance, a its delegate, a(Runnable) executeOnDiskIO. */
public final class d_2 {
    public static final d_2 b = new d_2();
    public final d_2 a = this;

    private d_2() {
    }

    public final void a(Runnable runnable) {
        ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
    }
}
