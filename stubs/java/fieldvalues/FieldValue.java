// Stand-in: another name the files give Firestore's FieldValue; see com.google.firebase.firestore.FieldValue.
package fieldvalues;

public abstract class FieldValue extends com.google.firebase.firestore.FieldValue {
}
