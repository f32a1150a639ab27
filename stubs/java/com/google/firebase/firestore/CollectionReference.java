// Stand-in: Firestore's CollectionReference over the in-memory store (documents, generated ids,
// add); tc.b_2, its minified name, is the one made. Minified members beside the real ones.
package com.google.firebase.firestore;

import java.util.Map;

import w9.z;

public class CollectionReference extends e {
    public CollectionReference(queries.QueryInternal query, FirebaseFirestore firestore) {
        super(query, firestore);
    }

    public String getId() {
        return query.path.getLastSegment();
    }

    public String getPath() {
        return query.path.toString();
    }

    public a_2 getParent() {
        return query.path.length() < 2 ? null : firestore.document(query.path.popLast().toString());
    }

    public a_2 document() {
        return document(FirebaseFirestore.autoId());
    }

    public a_2 document(String path) {
        return new a_2(new yc.j_2(query.path.append(documents.ResourcePath.fromString(path))), firestore);
    }

    /** document */
    public a_2 r(String path) {
        return document(path);
    }

    public z<a_2> add(Object data) {
        a_2 ref = document();
        Map<String, Object> map = DocumentReference.asMap(data);
        firestore.write(ref.getPath(), map, FirebaseFirestore.Write.SET);
        return FirebaseFirestore.done(ref);
    }

    /** add */
    public z<a_2> q(Object data) {
        return add(data);
    }
}
