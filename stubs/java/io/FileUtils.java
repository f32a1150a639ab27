// Second name of fg.c_2 (Kotlin's FilesKt): copyTo under the name copy, replacing a target that exists; hands on to kotlin.io.FilesKt.
package io;

import java.io.File;

public class FileUtils extends fg.c_2 {
    public static File copy(File source, File target) {
        return kotlin.io.FilesKt.copyTo(source, target, true, 8192);
    }
}
