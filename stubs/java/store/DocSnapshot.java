// Stand-in: another name the files give Firestore's DocumentSnapshot.
package store;

public class DocSnapshot extends snapshots.DocumentSnapshot {
    public DocSnapshot(com.google.firebase.firestore.FirebaseFirestore firestore, yc.j_2 key, yc.g_2 doc) {
        super(firestore, key, doc);
    }
}
