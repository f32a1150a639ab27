// Stand-in: Firestore's Filter under its minified name; a_2 is a field filter (field, operator, value).
package com.google.firebase.firestore;

import com.google.firebase.firestore.core.FieldFilter;

public class b_2 {
    b_2() {
    }

    /** A filter on one field. */
    public static class a_2 extends b_2 {
        final FieldPath field;
        final FieldFilter.Operator operator;
        final Object value;

        public a_2(FieldPath field, FieldFilter.Operator operator, Object value) {
            this.field = field;
            this.operator = operator;
            this.value = value;
        }
    }
}
