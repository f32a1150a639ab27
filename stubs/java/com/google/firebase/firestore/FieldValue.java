// Stand-in: Firestore's FieldValue (delete and increment), each
// applied by the in-memory store when a write names it. increment's result is tc.FieldValue.d_2.
package com.google.firebase.firestore;

import java.util.Map;

public abstract class FieldValue {
    /** Puts the result of this field value at key in m. */
    abstract void applyTo(Map<String, Object> m, String key);

    public static FieldValue delete() {
        return new FieldValue() {
            @Override
            void applyTo(Map<String, Object> m, String key) {
                m.remove(key);
            }
        };
    }

    public static tc.FieldValue.d_2 increment(long l) {
        return new tc.FieldValue.d_2(l);
    }

    public static tc.FieldValue.d_2 increment(double d) {
        return new tc.FieldValue.d_2(d);
    }

    /** increment */
    public static tc.FieldValue.d_2 b(long l) {
        return increment(l);
    }

    /** Adds a number to the field (whole numbers stay Long), or sets it if the field holds none. */
    public static class NumericIncrementFieldValue extends FieldValue {
        final Number operand;

        public NumericIncrementFieldValue(Number operand) {
            this.operand = operand;
        }

        @Override
        void applyTo(Map<String, Object> m, String key) {
            Object old = m.get(key);
            Object by = StoreValues.normalize(operand);
            if (!(old instanceof Number)) {
                m.put(key, by);
            } else if (old instanceof Long && by instanceof Long) {
                m.put(key, (Long) old + (Long) by);
            } else {
                m.put(key, ((Number) old).doubleValue() + ((Number) by).doubleValue());
            }
        }
    }
}
