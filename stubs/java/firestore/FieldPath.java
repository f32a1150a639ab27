// Stand-in: another name the files give Firestore's FieldPath.
package firestore;

public class FieldPath extends com.google.firebase.firestore.FieldPath {
    protected FieldPath(documents.FieldPath a) {
        super(a);
    }
}
