// Minified name of Firebase Storage's StorageReference (see com.google.firebase.storage.StorageReference).
package yd;

import android.net.Uri;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;

import java.io.File;

public class k_2 extends com.google.firebase.storage.StorageReference {
    public k_2(FirebaseStorage storage, String path) {
        super(storage, path);
    }

    /** child */
    public k_2 d(String pathString) { return child(pathString); }
    /** delete */
    public w9.z<Void> e() { return delete(); }
    /** getFile(uri) */
    public storage.FileDownload h(Uri uri) { return getFile(uri); }
    /** getFile */
    public storage.FileDownload m(File destination) { return getFile(destination); }
    /** getName */
    public String n() { return getName(); }
    /** getMetadata */
    public w9.z<j_2> o() { return getMetadata(); }
    /** putFile(uri, metadata) */
    public t_2 q(Uri uri, StorageMetadata metadata) { return putFile(uri, metadata); }
}
