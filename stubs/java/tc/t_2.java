// Stand-in: Firestore's QuerySnapshot under its minified name; see com.google.firebase.firestore.QuerySnapshot.
package tc;

public class t_2 extends com.google.firebase.firestore.QuerySnapshot {
    public t_2(com.google.firebase.firestore.Query query, java.util.List<tc.s_2> docs, java.util.List<tc.c_2> changes) {
        super(query, docs, changes);
    }
}
