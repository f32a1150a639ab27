// Stand-in: Firestore's QueryDocumentSnapshot under its minified name; see com.google.firebase.firestore.QueryDocumentSnapshot.
package tc;

public class s_2 extends com.google.firebase.firestore.QueryDocumentSnapshot {
    public s_2(com.google.firebase.firestore.FirebaseFirestore firestore, yc.j_2 key, yc.g_2 doc) {
        super(firestore, key, doc);
    }
}
