// Stand-in: another name the files give Firestore's CollectionReference.
package firestore;

public class CollectionReference extends tc.CollectionReference {
    public CollectionReference(queries.QueryInternal query, com.google.firebase.firestore.FirebaseFirestore firestore) {
        super(query, firestore);
    }
}
