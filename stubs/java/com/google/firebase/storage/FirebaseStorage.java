// Stand-in: Firebase Storage, a small working replacement that keeps each bucket's files under the app's files directory (files/storage/<bucket>/...) and serves them over https (see StorageServer).
package com.google.firebase.storage;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static final Map<String, app.storage.StorageClient> instances = new HashMap<>();

    final String bucket;

    protected FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    /** The instance for a bucket ("gs://name" or "name"); an empty or null bucket is the default one. */
    public static synchronized app.storage.StorageClient getInstance(String url) {
        String bucket = url == null ? "" : url;
        if (bucket.startsWith("gs://")) {
            bucket = bucket.substring(5);
        }
        while (bucket.endsWith("/")) {
            bucket = bucket.substring(0, bucket.length() - 1);
        }
        if (bucket.isEmpty()) {
            bucket = "default";
        }
        app.storage.StorageClient storage = instances.get(bucket);
        if (storage == null) {
            storage = new app.storage.StorageClient(bucket);
            instances.put(bucket, storage);
        }
        return storage;
    }

    public storage.MediaRef getReference() {
        return new storage.MediaRef(this, "");
    }

    public storage.MediaRef getReference(String path) {
        return getReference().child(path);
    }

    /** Takes a gs:// address or an https address of the storage service (".../o/<path>"), as getDownloadUrl gives. */
    public storage.MediaRef getReferenceFromUrl(String url) {
        if (url == null) {
            throw new IllegalArgumentException("url must not be null");
        }
        String path;
        if (url.startsWith("gs://")) {
            String rest = url.substring(5);
            int slash = rest.indexOf('/');
            path = slash < 0 ? "" : rest.substring(slash + 1);
        } else if (url.startsWith("http") && url.contains("/o/")) {
            String rest = url.substring(url.indexOf("/o/") + 3);
            int query = rest.indexOf('?');
            path = android.net.Uri.decode(query < 0 ? rest : rest.substring(0, query));
        } else {
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        }
        return getReference().child(path);
    }

    /** The directory that holds this bucket's files. */
    File root() {
        return new File(new File(appContext().getFilesDir(), "storage"), bucket);
    }

    static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
