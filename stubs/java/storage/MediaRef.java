// Another name the files give Firebase Storage's StorageReference; the one made (see com.google.firebase.storage.StorageReference).
package storage;

import com.google.firebase.storage.FirebaseStorage;

import java.io.File;

public class MediaRef extends yd.k_2 {
    public MediaRef(FirebaseStorage storage, String path) {
        super(storage, path);
    }

    /** getFile */
    public FileDownload download(File destination) { return getFile(destination); }
}
