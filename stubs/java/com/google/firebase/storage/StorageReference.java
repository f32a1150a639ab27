// Stand-in: Firebase Storage's StorageReference; a path under its bucket's directory on this machine (see FirebaseStorage).
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * Resolves to a file under the bucket's directory; each call works on local files at once, so the
 * tasks it returns are already settled.
 */
public class StorageReference {
    /** Content types given at upload, by file path (the files themselves keep only the bytes). */
    static final Map<String, String> contentTypes = new HashMap<>();

    final FirebaseStorage storage;
    final String path;

    protected StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public storage.MediaRef child(String pathString) {
        StringBuilder sb = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(part);
        }
        return new storage.MediaRef(storage, sb.toString());
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    /** The file that holds this reference's bytes. */
    public File file() {
        return path.isEmpty() ? storage.root() : new File(storage.root(), path);
    }

    public yd.t_2 putFile(Uri uri) {
        return putFile(uri, null);
    }

    public yd.t_2 putFile(Uri uri, StorageMetadata metadata) {
        yd.t_2 task = new yd.t_2((yd.k_2) this, metadata, uri);
        // Uploads on the calling thread before returning, unlike Firebase, which uploads in the
        // background.
        if (task.F(2)) {
            task.I();
        }
        return task;
    }

    public storage.FileDownload getFile(File destination) {
        return new storage.FileDownload((yd.k_2) this, destination);
    }

    public storage.FileDownload getFile(Uri destination) {
        return getFile(new File(destination.getPath()));
    }

    /** The https address at which StorageServer serves the stored bytes, in the storage service's shape. */
    public w9.z<Uri> getDownloadUrl() {
        w9.j_2<Uri> source = new w9.j_2<>();
        File file = file();
        if (file.isFile()) {
            source.b(Uri.parse(StorageServer.origin() + "/v0/b/" + Uri.encode(storage.bucket) + "/o/" + Uri.encode(path) + "?alt=media"));
        } else {
            source.a(notFound());
        }
        return source.getTask();
    }

    /** getDownloadUrl */
    public w9.z<Uri> g() {
        return getDownloadUrl();
    }

    public w9.z<Void> delete() {
        w9.j_2<Void> source = new w9.j_2<>();
        File file = file();
        if (file.isFile() && file.delete()) {
            contentTypes.remove(file.getPath());
            source.b(null);
        } else {
            source.a(notFound());
        }
        return source.getTask();
    }

    public w9.z<yd.j_2> getMetadata() {
        w9.j_2<yd.j_2> source = new w9.j_2<>();
        File file = file();
        if (file.isFile()) {
            source.b(metadataOf(file));
        } else {
            source.a(notFound());
        }
        return source.getTask();
    }

    yd.j_2 metadataOf(File file) {
        yd.j_2 metadata = new yd.j_2();
        String type = contentTypes.get(file.getPath());
        if (type != null) {
            metadata.a = yd.j_2.b_2.b(type);
        }
        metadata.b = file.length();
        return metadata;
    }

    /**
     * Failures are a FileNotFoundException here, where Firebase gives a StorageException with an
     * object-not-found code.
     */
    Exception notFound() {
        return new FileNotFoundException("Object does not exist at location: " + getPath());
    }

    @Override
    public String toString() {
        return "gs://" + storage.bucket + getPath();
    }
}
