// Stand-in: Firestore's DocumentReference over the in-memory store: get, set (and merge), update,
// delete, subcollections and snapshot listeners. Minified members beside the real ones.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import w9.z;

public class DocumentReference {
    public final yc.j_2 key;
    public final FirebaseFirestore firestore;

    public DocumentReference(documents.DocumentKey key, FirebaseFirestore firestore) {
        this.key = key instanceof yc.j_2 ? (yc.j_2) key : new yc.j_2(key.path);
        this.firestore = firestore;
    }

    public String getId() {
        return key.path.getLastSegment();
    }

    /** getId */
    public String f() {
        return getId();
    }

    public String getPath() {
        return key.path.toString();
    }

    public tc.b_2 getParent() {
        return firestore.collection(key.path.popLast().toString());
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public tc.b_2 collection(String path) {
        return firestore.collection(getPath() + "/" + path);
    }

    /** collection */
    public tc.b_2 c(String path) {
        return collection(path);
    }

    tc.g_2 snapshot() {
        return new tc.g_2(firestore, key, firestore.read(key));
    }

    public z<DocumentSnapshot> get() {
        return FirebaseFirestore.done(snapshot());
    }

    /** get */
    public z<DocumentSnapshot> e() {
        return get();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object data) {
        return data instanceof Map ? (Map<String, Object>) data : StoreValues.toMap(data);
    }

    public z<Void> set(Object data) {
        return firestore.write(getPath(), asMap(data), FirebaseFirestore.Write.SET);
    }

    /** set */
    public z<Void> g(Object data) {
        return set(data);
    }

    public z<Void> set(Object data, SetOptions options) {
        // The options are ignored, so every such call merges all given fields, even when
        // SetOptions names only some fields to merge.
        return firestore.write(getPath(), asMap(data), FirebaseFirestore.Write.MERGE);
    }

    /** set(data, options) */
    public z<Void> h(Object data, SetOptions options) {
        return set(data, options);
    }

    public z<Void> update(Map<String, Object> data) {
        return firestore.write(getPath(), data, FirebaseFirestore.Write.UPDATE);
    }

    /** update(map) */
    public z<Void> j(Map<String, Object> data) {
        return update(data);
    }

    public z<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        // A trailing field with no value is silently dropped, whereas Firestore throws when the
        // arguments do not pair up.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            Object f = moreFieldsAndValues[i];
            data.put(f instanceof FieldPath ? f.toString() : (String) f, moreFieldsAndValues[i + 1]);
        }
        return update(data);
    }

    /** update(field, value, more fields and values) */
    public z<Void> i(Object value, String field, Object... moreFieldsAndValues) {
        return update(field, value, moreFieldsAndValues);
    }

    public z<Void> delete() {
        return firestore.write(getPath(), null, FirebaseFirestore.Write.DELETE);
    }

    /** delete */
    public z<Void> d() {
        return delete();
    }

    public vc.y_2 addSnapshotListener(final EventListener<? super DocumentSnapshot> listener) {
        final List<yc.g_2> last = new ArrayList<>();
        final boolean[] first = {true};
        return firestore.watch(registration -> {
            tc.g_2 now = snapshot();
            yc.g_2 before = last.isEmpty() ? null : last.get(0);
            // A new snapshot reaches the listener only when the document's data changed, and the
            // error argument is always null.
            boolean same = before == null ? now.c == null : now.c != null && before.data.equals(now.c.data);
            if (!first[0] && same) {
                return;
            }
            first[0] = false;
            last.clear();
            last.add(now.c);
            registration.post(() -> listener.onEvent(now, null));
        });
    }

    /** addSnapshotListener */
    public vc.y_2 a(EventListener<? super DocumentSnapshot> listener) {
        return addSnapshotListener(listener);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && key.equals(((DocumentReference) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
