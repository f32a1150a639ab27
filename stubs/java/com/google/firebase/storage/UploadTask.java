// Stand-in: Firebase Storage's UploadTask; once queued it copies the bytes of a Uri into the reference's file at once.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * After F(2) queues it once, I() copies the Uri's bytes on the calling thread, unlike Firebase's
 * background upload.
 */
public class UploadTask extends storage.DownloadTask<yd.t_2.b_2> {
    final yd.k_2 reference;
    final StorageMetadata metadata;
    final Uri uri;
    boolean queued;

    protected UploadTask(yd.k_2 reference, StorageMetadata metadata, Uri uri) {
        this.reference = reference;
        this.metadata = metadata;
        this.uri = uri;
    }

    /** getStorage */
    public yd.k_2 getStorage() {
        return reference;
    }

    /** tryChangeState: only the first change to queued (2) is taken. */
    public boolean F(int state) {
        // Every state except queued is refused, where Firebase also accepts pausing and
        // cancelling.
        if (state != 2 || queued) {
            return false;
        }
        queued = true;
        return true;
    }

    /** queue: does the upload now. */
    public void I() {
        File file = reference.file();
        try {
            file.getParentFile().mkdirs();
            try (InputStream in = FirebaseStorage.appContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            if (metadata != null && metadata.getContentType() != null) {
                StorageReference.contentTypes.put(file.getPath(), metadata.getContentType());
            }
            succeed(new yd.t_2.b_2((yd.t_2) this, null, ((StorageReference) reference).metadataOf(file)));
        } catch (Exception e) {
            fail(new yd.t_2.b_2((yd.t_2) this, e, null));
        }
    }
}
