// Stand-in: Firestore's core.FieldFilter under its minified name; a_2 holds its Operator values.
package vc;

public class m_2 extends com.google.firebase.firestore.core.FieldFilter {
    public m_2(documents.FieldPath field, Operator operator, protos.FieldValue value) {
        super(field, operator, value);
    }

    /** FieldFilter.Operator under its minified name (the values the files name). */
    public static final class a_2 {
        public static final Operator IN = Operator.IN;
        public static final Operator LESS_THAN = Operator.LESS_THAN;
        public static final Operator LESS_THAN_OR_EQUAL = Operator.LESS_THAN_OR_EQUAL;

        private a_2() {
        }
    }
}
