// Stand-in: Firestore's QueryDocumentSnapshot (a document of a query's result, always there); tc.s_2 is the one made.
package com.google.firebase.firestore;

public class QueryDocumentSnapshot extends tc.g_2 {
    public QueryDocumentSnapshot(com.google.firebase.firestore.FirebaseFirestore firestore, yc.j_2 key, yc.g_2 doc) {
        super(firestore, key, doc);
    }
}
