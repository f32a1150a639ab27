// Stand-in: Firestore's FirebaseFirestoreException under its minified name; see FirebaseFirestoreException.
package com.google.firebase.firestore;

public class c_2 extends FirebaseFirestoreException {
    public c_2(String message, Code code) {
        super(message, code);
    }

    public c_2(String message, Code code, Throwable cause) {
        super(message, code, cause);
    }
}
