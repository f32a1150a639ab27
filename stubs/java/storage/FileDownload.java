// Another name the files give Firebase Storage's FileDownloadTask; the one made (see com.google.firebase.storage.FileDownloadTask). ImageResult is its TaskSnapshot.
package storage;

import java.io.File;

public class FileDownload extends yd.DownloadTask {
    public FileDownload(yd.k_2 reference, File destination) {
        super(reference, destination);
    }

    public static class ImageResult extends yd.DownloadTask.Snapshot {
        public ImageResult(Exception error, long totalByteCount) {
            super(error, totalByteCount);
        }
    }
}
