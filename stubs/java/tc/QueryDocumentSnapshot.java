// Stand-in: another name the files give Firestore's QueryDocumentSnapshot.
package tc;

public class QueryDocumentSnapshot extends com.google.firebase.firestore.QueryDocumentSnapshot {
    public QueryDocumentSnapshot(com.google.firebase.firestore.FirebaseFirestore firestore, yc.j_2 key, yc.g_2 doc) {
        super(firestore, key, doc);
    }
}
