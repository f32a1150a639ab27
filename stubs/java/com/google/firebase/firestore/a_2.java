// Stand-in: Firestore's DocumentReference under its minified name; see DocumentReference.
package com.google.firebase.firestore;

public class a_2 extends DocumentReference {
    public a_2(documents.DocumentKey key, FirebaseFirestore firestore) {
        super(key, firestore);
    }
}
