// Another name the files give FirebaseStorage (see com.google.firebase.storage.FirebaseStorage).
package yd;

public class StorageClient extends c_2 {
    public StorageClient(String bucket) {
        super(bucket);
    }

    /** getInstance(url) */
    public static StorageClient c(String url) { return getInstance(url); }
}
