// Stand-in: Firestore's FieldPath under its minified name; see com.google.firebase.firestore.FieldPath.
package tc;

public class j_2 extends com.google.firebase.firestore.FieldPath {
    public j_2(documents.FieldPath a) {
        super(a);
    }
}
