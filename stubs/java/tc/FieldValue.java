// Stand-in: another name the files give Firestore's FieldValue; d_2 is its increment value.
package tc;

public abstract class FieldValue extends store.FieldOps {
    /** The increment value (FieldValue.NumericIncrementFieldValue) under its minified name. */
    public static class d_2 extends store.FieldOps.Increment {
        public d_2(Number operand) {
            super(operand);
        }
    }
}
