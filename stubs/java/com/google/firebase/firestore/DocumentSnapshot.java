// Stand-in: Firestore's DocumentSnapshot: a copy of one stored document (or none) with its id,
// reference and typed getters. Minified members beside the real ones (a/b/c = firestore, key, document).
package com.google.firebase.firestore;

import java.util.Date;
import java.util.Map;

public class DocumentSnapshot {
    public final FirebaseFirestore a;
    public final yc.j_2 b;
    /** The document, null if none is stored. */
    public final yc.g_2 c;
    public final FirebaseFirestore firestore;
    public final yc.j_2 key;
    public final SnapshotMetadata d = SnapshotMetadata.COMMITTED;

    public DocumentSnapshot(FirebaseFirestore firestore, yc.j_2 key, yc.g_2 doc) {
        this.a = firestore;
        this.b = key;
        this.c = doc;
        this.firestore = firestore;
        this.key = key;
    }

    public String getId() {
        return key.path.getLastSegment();
    }

    /** getId */
    public String f() {
        return getId();
    }

    public boolean exists() {
        return c != null;
    }

    /** exists */
    public boolean b() {
        return exists();
    }

    public a_2 getReference() {
        return new a_2(key, firestore);
    }

    public Map<String, Object> getData() {
        return c == null ? null : StoreValues.copyMap(c.data);
    }

    public boolean contains(String field) {
        return c != null && StoreValues.has(c.data, field);
    }

    public Object get(String field) {
        return c == null ? null : StoreValues.copy(StoreValues.get(c.data, field));
    }

    /** get */
    public Object c(String field) {
        return get(field);
    }

    public SnapshotMetadata getMetadata() {
        return d;
    }

    public <T> T get(String field, Class<T> type) {
        Object v = get(field);
        if (v instanceof Number && type == Long.class) {
            v = ((Number) v).longValue();
        } else if (v instanceof Number && type == Double.class) {
            v = ((Number) v).doubleValue();
        }
        // Only Long and Double conversions happen here, and any other type must already match or
        // cast throws, unlike Firestore, which maps the value to the class.
        return type.cast(v);
    }

    /** get(field, type) */
    public <T> T i(Class<T> type, String field) {
        return get(field, type);
    }

    private <T> T typed(String field, Class<T> type) {
        Object v = get(field);
        if (v != null && !type.isInstance(v)) {
            throw new RuntimeException("Field '" + field + "' is not a " + type.getName());
        }
        return type.cast(v);
    }

    public String getString(String field) {
        return typed(field, String.class);
    }

    /** getString */
    public String h(String field) {
        return getString(field);
    }

    public Long getLong(String field) {
        Number n = typed(field, Number.class);
        return n == null ? null : n.longValue();
    }

    /** getLong */
    public Long g(String field) {
        return getLong(field);
    }

    public Boolean getBoolean(String field) {
        return typed(field, Boolean.class);
    }

    /** getBoolean */
    public Boolean d(String field) {
        return getBoolean(field);
    }

    public Date getDate(String field) {
        // Only a stored Date passes; Firestore's getDate also converts a stored Timestamp.
        return typed(field, Date.class);
    }

    /** getDate */
    public Date e(String field) {
        return getDate(field);
    }
}
