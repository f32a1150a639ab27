// Stand-in: another name the files give Firestore's core.FieldFilter (and, through it, its Operator).
package core;

public class FieldOperator extends com.google.firebase.firestore.core.FieldFilter {
    public FieldOperator(documents.FieldPath field, Operator operator, protos.FieldValue value) {
        super(field, operator, value);
    }
}
