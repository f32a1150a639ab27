// Stand-in: Firestore's CollectionReference under its minified name (r = document, q = add); see com.google.firebase.firestore.CollectionReference.
package tc;

public class b_2 extends com.google.firebase.firestore.CollectionReference {
    public b_2(queries.QueryInternal query, com.google.firebase.firestore.FirebaseFirestore firestore) {
        super(query, firestore);
    }
}
