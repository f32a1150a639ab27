// Stand-in: Firestore's QuerySnapshot: the documents a query found and the changes since the
// listener's last snapshot; tc.t_2, its minified name, is the one made (e = getDocuments, d = getDocumentChanges).
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<tc.s_2> {
    public final Query query;
    public final List<tc.s_2> docs;
    final List<tc.c_2> changes;

    public QuerySnapshot(Query query, List<tc.s_2> docs, List<tc.c_2> changes) {
        this.query = query;
        this.docs = docs;
        this.changes = changes;
    }

    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<DocumentSnapshot>(docs);
    }

    /** getDocuments */
    public ArrayList<tc.g_2> e() {
        return new ArrayList<tc.g_2>(docs);
    }

    public List<DocumentChange> getDocumentChanges() {
        return new ArrayList<DocumentChange>(changes);
    }

    /** getDocumentChanges */
    public List<tc.c_2> d() {
        return new ArrayList<>(changes);
    }

    public int size() {
        return docs.size();
    }

    public boolean isEmpty() {
        return docs.isEmpty();
    }

    @Override
    public Iterator<tc.s_2> iterator() {
        return new ArrayList<>(docs).iterator();
    }
}
