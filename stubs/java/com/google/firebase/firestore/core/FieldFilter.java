// Stand-in: Firestore's core.FieldFilter (field, operator, value) and its Operator; decides
// whether a stored document matches.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.StoreValues;

import java.util.List;

public class FieldFilter {
    /**
     * Lacks the real Operator's NOT_EQUAL, ARRAY_CONTAINS, ARRAY_CONTAINS_ANY and NOT_IN.
     */
    public enum Operator {
        LESS_THAN, LESS_THAN_OR_EQUAL, EQUAL, GREATER_THAN, GREATER_THAN_OR_EQUAL, IN
    }

    public final documents.FieldPath field;
    public final Operator operator;
    public final protos.FieldValue value;

    public FieldFilter(documents.FieldPath field, Operator operator, protos.FieldValue value) {
        this.field = field;
        this.operator = operator;
        this.value = value;
    }

    public boolean isInequality() {
        return operator == Operator.LESS_THAN || operator == Operator.LESS_THAN_OR_EQUAL
                || operator == Operator.GREATER_THAN || operator == Operator.GREATER_THAN_OR_EQUAL;
    }

    public boolean matches(yc.g_2 doc) {
        if (!field.isKeyField() && !StoreValues.has(doc.data, field.path)) {
            return false;
        }
        Object v = doc.value(field);
        Object want = value.value;
        switch (operator) {
            case EQUAL:
                return StoreValues.same(v, want);
            case IN:
                return contains((List<?>) want, v);
            default:
                if (!StoreValues.sameType(v, want)) {
                    return false;
                }
                int c = StoreValues.compare(v, want);
                switch (operator) {
                    case LESS_THAN:
                        return c < 0;
                    case LESS_THAN_OR_EQUAL:
                        return c <= 0;
                    case GREATER_THAN:
                        return c > 0;
                    default:
                        return c >= 0;
                }
        }
    }

    static boolean contains(List<?> list, Object v) {
        for (Object o : list) {
            if (StoreValues.same(o, v)) {
                return true;
            }
        }
        return false;
    }
}
