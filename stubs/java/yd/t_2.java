// Minified name of Firebase Storage's UploadTask (see com.google.firebase.storage.UploadTask); b_2 is its TaskSnapshot.
package yd;

import android.net.Uri;

import com.google.firebase.storage.StorageMetadata;

public class t_2 extends com.google.firebase.storage.UploadTask {
    public t_2(k_2 reference, StorageMetadata metadata, Uri uri) {
        super(reference, metadata, uri);
    }

    /** getStorage */
    public k_2 A() { return getStorage(); }

    /** UploadTask's TaskSnapshot: c is the stored metadata; this$0 the task. */
    public static class b_2 extends p_2.a_2 {
        public final t_2 this$0;
        public final j_2 c;

        public b_2(t_2 task, Exception error, j_2 metadata) {
            super(error);
            this.this$0 = task;
            this.c = metadata;
        }
    }
}
