// Stand-in: Firestore's FieldValue under its minified name (b = increment); see com.google.firebase.firestore.FieldValue.
package tc;

public abstract class k_2 extends FieldValue {
}
