// Stand-in: another name the files give Firestore's FieldValue; d_2 is its increment value.
package tc;

public abstract class FieldValue extends com.google.firebase.firestore.FieldValue {
    /** The increment value (FieldValue.NumericIncrementFieldValue) under its minified name. */
    public static class d_2 extends com.google.firebase.firestore.FieldValue.NumericIncrementFieldValue {
        public d_2(Number operand) {
            super(operand);
        }
    }
}
