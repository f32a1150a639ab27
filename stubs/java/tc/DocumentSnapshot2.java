// Stand-in: another name the files give Firestore's DocumentSnapshot.
package tc;

public class DocumentSnapshot2 extends tc.DocumentSnapshot {
    public DocumentSnapshot2(com.google.firebase.firestore.FirebaseFirestore firestore, yc.j_2 key, yc.g_2 doc) {
        super(firestore, key, doc);
    }
}
