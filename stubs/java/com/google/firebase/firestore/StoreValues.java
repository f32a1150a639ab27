// Stand-in helper of the in-memory Firestore: stores values as Firestore does (whole numbers as
// Long, others as Double, nested maps and lists), applies writes and field values, and orders values.
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class StoreValues {
    private StoreValues() {
    }

    /** A value as Firestore keeps it. */
    public static Object normalize(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Long || v instanceof Double) {
            return v;
        }
        // Short and Byte are widened to long here; Firestore's mapper throws for them, taking only
        // int, long, float and double.
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue();
        }
        if (v instanceof Float) {
            return ((Number) v).doubleValue();
        }
        // Other Number types, BigDecimal among them, become doubles here; Firestore's mapper
        // throws for them.
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        // Stored as a one-character string here; Firestore's mapper throws for a Character.
        if (v instanceof Character) {
            return v.toString();
        }
        // Kept as a Date here; Firestore stores it as a timestamp and reads it back as a
        // Timestamp.
        if (v instanceof Date) {
            return new Date(((Date) v).getTime());
        }
        if (v instanceof DocumentReference || v instanceof documents.DocumentKey || v instanceof byte[]) {
            return v;
        }
        if (v instanceof FieldValue) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((FieldValue) v).applyTo(m, "v");
            return m.get("v");
        }
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            putAll(m, (Map<?, ?>) v, false, false);
            return m;
        }
        if (v instanceof Collection) {
            List<Object> l = new ArrayList<>();
            for (Object o : (Collection<?>) v) {
                l.add(normalize(o));
            }
            return l;
        }
        // Object arrays become lists here; Firestore's mapper throws for Java arrays.
        if (v instanceof Object[]) {
            List<Object> l = new ArrayList<>();
            for (Object o : (Object[]) v) {
                l.add(normalize(o));
            }
            return l;
        }
        if (v instanceof Enum) {
            return ((Enum<?>) v).name();
        }
        return normalize(toMap(v));
    }

    /** The public fields and getters of an app object, as Firestore maps a POJO. */
    static Map<String, Object> toMap(Object o) {
        // Annotations such as @Exclude and @PropertyName are ignored here, unlike Firestore's
        // mapper.
        Map<String, Object> m = new LinkedHashMap<>();
        for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isPublic(mod) && !Modifier.isStatic(mod) && !m.containsKey(f.getName())) {
                    try {
                        m.put(f.getName(), f.get(o));
                    } catch (IllegalAccessException ignored) {
                    }
                }
            }
        }
        for (Method g : o.getClass().getMethods()) {
            String n = g.getName();
            if (g.getParameterCount() != 0 || Modifier.isStatic(g.getModifiers()) || g.getDeclaringClass() == Object.class) {
                continue;
            }
            String prop = n.startsWith("get") && n.length() > 3 ? n.substring(3) : n.startsWith("is") && n.length() > 2 ? n.substring(2) : null;
            if (prop == null) {
                continue;
            }
            prop = Character.toLowerCase(prop.charAt(0)) + prop.substring(1);
            if (!m.containsKey(prop)) {
                try {
                    m.put(prop, g.invoke(o));
                } catch (ReflectiveOperationException ignored) {
                }
            }
        }
        return m;
    }

    /** A deep copy of stored data. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> copyMap(Map<String, Object> data) {
        return (Map<String, Object>) copy(data);
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object v) {
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                m.put(e.getKey(), copy(e.getValue()));
            }
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<Object>) v) {
                l.add(copy(o));
            }
            return l;
        }
        if (v instanceof Date) {
            return new Date(((Date) v).getTime());
        }
        return v;
    }

    /**
     * Writes data into target: with merge, nested maps merge into the ones there; with dotted,
     * each key is a dotted field path (update). Field values (delete, increment, ...) apply here.
     */
    @SuppressWarnings("unchecked")
    static void putAll(Map<String, Object> target, Map<?, ?> data, boolean merge, boolean dotted) {
        for (Map.Entry<?, ?> e : data.entrySet()) {
            String key = String.valueOf(e.getKey());
            Object v = e.getValue();
            String[] parts = dotted ? key.split("\\.") : new String[]{key};
            Map<String, Object> m = target;
            for (int i = 0; i < parts.length - 1; i++) {
                Object next = m.get(parts[i]);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    m.put(parts[i], next);
                }
                m = (Map<String, Object>) next;
            }
            String last = parts[parts.length - 1];
            if (v instanceof FieldValue) {
                ((FieldValue) v).applyTo(m, last);
            } else if (merge && v instanceof Map && m.get(last) instanceof Map) {
                putAll((Map<String, Object>) m.get(last), (Map<?, ?>) v, true, false);
            } else {
                m.put(last, normalize(v));
            }
        }
    }

    /** True when data has a value (maybe null) at the dotted path. */
    @SuppressWarnings("unchecked")
    public static boolean has(Map<String, Object> data, String path) {
        String[] parts = path.split("\\.");
        Object cur = data;
        for (String p : parts) {
            if (!(cur instanceof Map) || !((Map<String, Object>) cur).containsKey(p)) {
                return false;
            }
            cur = ((Map<String, Object>) cur).get(p);
        }
        return true;
    }

    /** The value at the dotted path, or null. */
    @SuppressWarnings("unchecked")
    public static Object get(Map<String, Object> data, String path) {
        if (data == null) {
            return null;
        }
        Object cur = data;
        for (String p : path.split("\\.")) {
            if (!(cur instanceof Map)) {
                return null;
            }
            cur = ((Map<String, Object>) cur).get(p);
        }
        return cur;
    }

    static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Date) return 3;
        if (v instanceof String) return 4;
        if (v instanceof byte[]) return 5;
        if (v instanceof DocumentReference || v instanceof documents.DocumentKey) return 6;
        if (v instanceof List) return 8;
        return 9;
    }

    static String refPath(Object v) {
        return v instanceof DocumentReference ? ((DocumentReference) v).key.path.toString() : ((documents.DocumentKey) v).path.toString();
    }

    /** Firestore's order of values: by type first, then within the type. */
    @SuppressWarnings("unchecked")
    public static int compare(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        switch (ra) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (a instanceof Long && b instanceof Long) {
                    return Long.compare((Long) a, (Long) b);
                }
                // NaN sorts after every number here, since Double.compare puts it last; Firestore
                // puts NaN before all other numbers.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Date) a).compareTo((Date) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5: {
                byte[] x = (byte[]) a;
                byte[] y = (byte[]) b;
                for (int i = 0; i < Math.min(x.length, y.length); i++) {
                    int c = Integer.compare(x[i] & 0xff, y[i] & 0xff);
                    if (c != 0) return c;
                }
                return Integer.compare(x.length, y.length);
            }
            case 6:
                // Compares whole path strings; Firestore compares reference paths segment by
                // segment, which can order them differently.
                return refPath(a).compareTo(refPath(b));
            case 8: {
                List<Object> x = (List<Object>) a;
                List<Object> y = (List<Object>) b;
                for (int i = 0; i < Math.min(x.size(), y.size()); i++) {
                    int c = compare(x.get(i), y.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(x.size(), y.size());
            }
            default: {
                Iterator<Map.Entry<String, Object>> x = new TreeMap<>((Map<String, Object>) a).entrySet().iterator();
                Iterator<Map.Entry<String, Object>> y = new TreeMap<>((Map<String, Object>) b).entrySet().iterator();
                while (x.hasNext() && y.hasNext()) {
                    Map.Entry<String, Object> ex = x.next();
                    Map.Entry<String, Object> ey = y.next();
                    int c = ex.getKey().compareTo(ey.getKey());
                    if (c == 0) c = compare(ex.getValue(), ey.getValue());
                    if (c != 0) return c;
                }
                return Boolean.compare(x.hasNext(), y.hasNext());
            }
        }
    }

    /** Of one kind of value (inequality filters match only those). */
    public static boolean sameType(Object a, Object b) {
        return rank(a) == rank(b);
    }

    /** Equal as Firestore compares (1 == 1.0). */
    public static boolean same(Object a, Object b) {
        return rank(a) == rank(b) && compare(a, b) == 0;
    }
}
