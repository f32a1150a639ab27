// Stand-in: another name the files give Firestore's DocumentSnapshot.
package firestore;

public class DocumentSnapshot extends com.google.firebase.firestore.DocumentSnapshot {
    public DocumentSnapshot(com.google.firebase.firestore.FirebaseFirestore firestore, yc.j_2 key, yc.g_2 doc) {
        super(firestore, key, doc);
    }
}
