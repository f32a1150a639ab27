// Stand-in: another name the files give Firestore's FieldValue; Increment names its increment value.
package store;

public abstract class FieldOps extends fieldvalues.FieldValue {
    /** FieldValue's increment value. */
    public static class Increment extends com.google.firebase.firestore.FieldValue.NumericIncrementFieldValue {
        public Increment(Number operand) {
            super(operand);
        }
    }
}
