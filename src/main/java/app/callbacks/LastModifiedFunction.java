/*
 * Stateless function object mapping a File to its lastModified() time as a Long; the shared
 * INSTANCE can serve every caller.
 */
package app.callbacks;

import java.io.File;

public final class LastModifiedFunction extends ig.g_2 implements hg.l_2 {

    public static final LastModifiedFunction INSTANCE = new LastModifiedFunction();

    public LastModifiedFunction() {
        super(File.class, "lastModified", "lastModified()J", 0);
    }

    @Override
    public final Object f(Object obj) {
        File file = (File) obj;
        ig.h_2.e(file, "p0");
        return Long.valueOf(file.lastModified());
    }
}
