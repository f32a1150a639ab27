// Another name the files give FirebaseStorage; the one made (see com.google.firebase.storage.FirebaseStorage).
package app.storage;

public class StorageClient extends storage.StorageClient {
    public StorageClient(String bucket) {
        super(bucket);
    }
}
