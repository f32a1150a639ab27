// Stand-in: Firestore's Query under its minified name; every query of the store is one. See Query.
package com.google.firebase.firestore;

public class e extends Query {
    public e(queries.QueryInternal query, FirebaseFirestore firestore) {
        super(query, firestore);
    }
}
