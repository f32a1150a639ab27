// Stand-in: Firestore's DocumentSnapshot under its minified name (h = getString, g = getLong, e = getDate, f = getId, b = exists); see com.google.firebase.firestore.DocumentSnapshot.
package tc;

public class g_2 extends com.google.firebase.firestore.DocumentSnapshot {
    public g_2(com.google.firebase.firestore.FirebaseFirestore firestore, yc.j_2 key, yc.g_2 doc) {
        super(firestore, key, doc);
    }
}
