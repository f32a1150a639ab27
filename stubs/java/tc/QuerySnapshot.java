// Stand-in: another name the files give Firestore's QuerySnapshot.
package tc;

public class QuerySnapshot extends com.google.firebase.firestore.QuerySnapshot {
    public QuerySnapshot(com.google.firebase.firestore.Query query, java.util.List<tc.s_2> docs, java.util.List<tc.c_2> changes) {
        super(query, docs, changes);
    }
}
