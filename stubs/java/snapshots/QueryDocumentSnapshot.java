// Stand-in: another name the files give Firestore's QueryDocumentSnapshot.
package snapshots;

public class QueryDocumentSnapshot extends tc.QueryDocumentSnapshot {
    public QueryDocumentSnapshot(com.google.firebase.firestore.FirebaseFirestore firestore, yc.j_2 key, yc.g_2 doc) {
        super(firestore, key, doc);
    }
}
