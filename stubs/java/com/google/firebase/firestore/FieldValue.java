// Stand-in: Firestore's FieldValue (delete, server time, increment, array union and remove), each
// applied by the in-memory store when a write names it. increment's result is tc.FieldValue.d_2.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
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

    /** The server time: the time of the write, stored as a Date. */
    public static FieldValue serverTimestamp() {
        return new FieldValue() {
            @Override
            void applyTo(Map<String, Object> m, String key) {
                m.put(key, new Date());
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

    public static FieldValue arrayUnion(Object... elements) {
        final List<Object> add = Arrays.asList(elements);
        return new FieldValue() {
            @Override
            void applyTo(Map<String, Object> m, String key) {
                Object old = m.get(key);
                List<Object> l = old instanceof List ? new ArrayList<>((List<?>) old) : new ArrayList<>();
                for (Object o : add) {
                    Object v = StoreValues.normalize(o);
                    boolean there = false;
                    for (Object x : l) {
                        there |= StoreValues.same(x, v);
                    }
                    if (!there) {
                        l.add(v);
                    }
                }
                m.put(key, l);
            }
        };
    }

    public static FieldValue arrayRemove(Object... elements) {
        final List<Object> remove = Arrays.asList(elements);
        return new FieldValue() {
            @Override
            void applyTo(Map<String, Object> m, String key) {
                Object old = m.get(key);
                List<Object> l = new ArrayList<>();
                if (old instanceof List) {
                    for (Object x : (List<?>) old) {
                        boolean drop = false;
                        for (Object o : remove) {
                            drop |= StoreValues.same(x, StoreValues.normalize(o));
                        }
                        if (!drop) {
                            l.add(x);
                        }
                    }
                }
                m.put(key, l);
            }
        };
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
