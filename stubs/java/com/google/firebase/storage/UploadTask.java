// Stand-in: Firebase Storage's UploadTask; copies the bytes of a Uri into the reference's file at once.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadTask extends yd.p_2<yd.t_2.b_2> {
    final yd.k_2 reference;

    protected UploadTask(yd.k_2 reference, Uri uri, StorageMetadata metadata) {
        this.reference = reference;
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

    /** getStorage */
    public yd.k_2 getStorage() {
        return reference;
    }
}
