// Stand-in: Firestore's component registrar; a makes the Firestore component (the one in-memory store).
package com.google.firebase.firestore;

public class FirestoreRegistrar {
    /** The component factory: the store itself. */
    public static Object a(Object container) {
        return FirebaseFirestore.getInstance();
    }
}
