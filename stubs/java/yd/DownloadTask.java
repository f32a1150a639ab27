// Another name the files give Firebase Storage's FileDownloadTask (see com.google.firebase.storage.FileDownloadTask); Snapshot is its TaskSnapshot.
package yd;

import java.io.File;

public class DownloadTask extends b_2 {
    public DownloadTask(k_2 reference, File destination) {
        super(reference, destination);
    }

    public static class Snapshot extends b_2.a_2 {
        public Snapshot(Exception error, long totalByteCount) {
            super(error, totalByteCount);
        }
    }
}
