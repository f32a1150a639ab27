// Stand-in: Firebase Firestore as an in-memory document store, one per process. It keeps every
// document by its path, runs the queries, applies the writes and tells the snapshot listeners.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.function.Consumer;

import w9.j_2;
import w9.z;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** The documents by path ("couples/c1/diaries/d1"), each a map of normalised values. */
    final TreeMap<String, Map<String, Object>> docs = new TreeMap<>();
    final List<Runnable> watches = new ArrayList<>();

    /** The database id (DatabaseId), as the merged paging code reads it. */
    public final DatabaseId b = new DatabaseId("luvda", "(default)");
    /** The user data reader. */
    public final UserDataReader g = new UserDataReader();
    /** The client that writes mutations. */
    public final vc.s_2 i = new vc.s_2(this);

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /** getInstance */
    public static FirebaseFirestore b() {
        return getInstance();
    }

    /** Empties the store and drops its listeners (for tests). */
    public static synchronized void reset() {
        if (instance != null) {
            instance.docs.clear();
            instance.watches.clear();
        }
    }

    public tc.b_2 collection(String path) {
        return new tc.b_2(queries.QueryInternal.atPath(documents.ResourcePath.fromString(path)), this);
    }

    /** collection */
    public tc.b_2 a(String path) {
        return collection(path);
    }

    /** The documents of every collection named collectionId, wherever it lies. */
    public e collectionGroup(String collectionId) {
        return new e(new queries.QueryInternal(documents.ResourcePath.fromString(""), collectionId, new ArrayList<>(),
                new ArrayList<>(), -1L, queries.QueryInternal.LimitType.LIMIT_TO_FIRST, null, null), this);
    }

    public com.google.firebase.firestore.a_2 document(String path) {
        return new com.google.firebase.firestore.a_2(new yc.j_2(documents.ResourcePath.fromString(path)), this);
    }

    // ---- the store ----

    static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    static final Random RANDOM = new Random();

    static String autoId() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    static <T> z<T> done(T result) {
        j_2<T> s = new j_2<>();
        s.b(result);
        return s.getTask();
    }

    static <T> z<T> failed(Exception e) {
        j_2<T> s = new j_2<>();
        s.a(e);
        return s.getTask();
    }

    /** The stored document at a path, or null. */
    synchronized yc.g_2 read(documents.DocumentKey key) {
        Map<String, Object> data = docs.get(key.path.toString());
        return data == null ? null : new yc.g_2(key, StoreValues.copyMap(data));
    }

    /** Applies one write; false if an update finds no document. */
    synchronized boolean apply(String path, Map<String, Object> data, int kind) {
        Map<String, Object> old = docs.get(path);
        Map<String, Object> now;
        switch (kind) {
            case Write.SET:
                now = new LinkedHashMap<>();
                StoreValues.putAll(now, data, false, false);
                break;
            case Write.MERGE:
                now = old == null ? new LinkedHashMap<>() : StoreValues.copyMap(old);
                StoreValues.putAll(now, data, true, false);
                break;
            case Write.UPDATE:
                if (old == null) {
                    return false;
                }
                now = StoreValues.copyMap(old);
                StoreValues.putAll(now, data, false, true);
                break;
            default:
                now = null;
        }
        if (now == null) {
            docs.remove(path);
        } else {
            docs.put(path, now);
        }
        return true;
    }

    /** A finished write: tells every listener that its result may have changed. */
    void changed() {
        List<Runnable> now;
        synchronized (this) {
            now = new ArrayList<>(watches);
        }
        for (Runnable watch : now) {
            watch.run();
        }
    }

    z<Void> write(String path, Map<String, Object> data, int kind) {
        if (!apply(path, data, kind)) {
            return failed(new c_2("No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND, null));
        }
        changed();
        return done(null);
    }

    /** The documents a query matches, in its order. */
    synchronized List<yc.g_2> run(queries.QueryInternal q) {
        List<yc.g_2> out = new ArrayList<>();
        String parent = q.path.toString();
        for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) {
            documents.ResourcePath path = documents.ResourcePath.fromString(e.getKey());
            if (q.collectionGroup != null) {
                if (!path.popLast().getLastSegment().equals(q.collectionGroup)) {
                    continue;
                }
            } else if (!path.popLast().toString().equals(parent)) {
                continue;
            }
            yc.g_2 doc = new yc.g_2(new yc.j_2(path), StoreValues.copyMap(e.getValue()));
            if (q.matches(doc)) {
                out.add(doc);
            }
        }
        final List<queries.OrderBy> order = q.getOrderBy();
        out.sort((x, y) -> queries.QueryInternal.compare(order, x, y));
        List<yc.g_2> bounded = new ArrayList<>();
        for (yc.g_2 doc : out) {
            if (q.startAt != null && !q.startAt.admits(order, doc)) {
                continue;
            }
            bounded.add(doc);
        }
        if (q.limit >= 0 && bounded.size() > q.limit) {
            bounded = new ArrayList<>(bounded.subList(0, (int) q.limit));
        }
        return bounded;
    }

    /** Adds a listener check that runs at once and after every write, until removed. */
    vc.y_2 watch(Consumer<vc.y_2> check) {
        vc.y_2 registration = new vc.y_2(this, check);
        synchronized (this) {
            watches.add(registration);
        }
        registration.run();
        return registration;
    }

    /** Drops a listener check. */
    public synchronized void unwatch(Runnable registration) {
        watches.remove(registration);
    }

    /** The kinds of write. */
    static final class Write {
        static final int SET = 0;
        static final int MERGE = 1;
        static final int UPDATE = 2;
        static final int DELETE = 3;
    }

    /** The project and database the store stands for. */
    public static final class DatabaseId {
        public final String projectId;
        public final String database;

        DatabaseId(String projectId, String database) {
            this.projectId = projectId;
            this.database = database;
        }
    }

    /** Turns app values into stored ones (UserDataReader; d = parse a cursor value). */
    public static class UserDataReader {
        public protos.FieldValue d(Object value, boolean inArray) {
            return new protos.FieldValue(StoreValues.normalize(value));
        }
    }

}
