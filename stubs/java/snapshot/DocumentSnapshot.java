// Stand-in: another name the files give Firestore's DocumentSnapshot.
package snapshot;

public class DocumentSnapshot extends tc.DocumentSnapshot2 {
    public DocumentSnapshot(com.google.firebase.firestore.FirebaseFirestore firestore, yc.j_2 key, yc.g_2 doc) {
        super(firestore, key, doc);
    }
}
