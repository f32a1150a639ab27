// Second name of fg.c_2 (Kotlin's FilesKt), its copyTo under the name copy.
package io;

import java.io.File;

public class FileUtils extends fg.c_2 {
    public static File copy(File source, File target) {
        return J(source, target);
    }
}
