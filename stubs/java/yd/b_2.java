// Minified name of Firebase Storage's FileDownloadTask (see com.google.firebase.storage.FileDownloadTask); a_2 is its TaskSnapshot.
package yd;

import java.io.File;

public class b_2 extends com.google.firebase.storage.FileDownloadTask {
    public b_2(k_2 reference, File destination) {
        super(reference, destination);
    }

    /** FileDownloadTask's TaskSnapshot. */
    public static class a_2 extends p_2.a_2 {
        final long totalByteCount;

        public a_2(Exception error, long totalByteCount) {
            super(error);
            this.totalByteCount = totalByteCount;
        }
    }
}
