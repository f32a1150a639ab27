// Stand-in: Firebase Storage's FileDownloadTask; copies the reference's file to the destination at once.
package com.google.firebase.storage;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The copy finishes inside the constructor, before any listener can attach, whereas Firebase
 * downloads in the background.
 */
public class FileDownloadTask extends storage.DownloadTask<yd.b_2.a_2> {
    protected FileDownloadTask(yd.k_2 reference, File destination) {
        File file = reference.file();
        try {
            if (!file.isFile()) {
                throw ((StorageReference) reference).notFound();
            }
            File parent = destination.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Files.copy(file.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            succeed(new storage.FileDownload.ImageResult(null, file.length()));
        } catch (Exception e) {
            fail(new storage.FileDownload.ImageResult(e, 0));
        }
    }
}
