// Another name the files give FirebaseStorage (see com.google.firebase.storage.FirebaseStorage).
package storage;

public class StorageClient extends yd.StorageClient {
    public StorageClient(String bucket) {
        super(bucket);
    }

    /** getInstance(url) */
    public static app.storage.StorageClient forBucket(String url) { return getInstance(url); }

    /** getReference() */
    public MediaRef getRoot() { return getReference(); }

    /** getReference() */
    public MediaRef root() { return getReference(); }
}
