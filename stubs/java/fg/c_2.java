// Minified name of Kotlin's FilesKt; hands on to kotlin.io.FilesKt.
package fg;

import java.io.File;

public class c_2 {
    public static File J(File source, File target) {
        return kotlin.io.FilesKt.copyTo(source, target, false, 8192);
    }
}
