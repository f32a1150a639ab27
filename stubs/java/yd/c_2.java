// Minified name of FirebaseStorage (see com.google.firebase.storage.FirebaseStorage).
package yd;

public class c_2 extends com.google.firebase.storage.FirebaseStorage {
    public c_2(String bucket) {
        super(bucket);
    }

    /** getInstance(url) */
    public static c_2 c(String url) { return getInstance(url); }
    /** getReference() */
    public k_2 e() { return getReference(); }
    /** getReference(path) */
    public k_2 g(String path) { return getReference(path); }
    /** getReferenceFromUrl */
    public k_2 h(String url) { return getReferenceFromUrl(url); }
}
