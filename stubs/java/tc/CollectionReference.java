// Stand-in: another name the files give Firestore's CollectionReference.
package tc;

public class CollectionReference extends com.google.firebase.firestore.CollectionReference {
    public CollectionReference(queries.QueryInternal query, com.google.firebase.firestore.FirebaseFirestore firestore) {
        super(query, firestore);
    }
}
