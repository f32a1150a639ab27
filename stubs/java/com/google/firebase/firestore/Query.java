// Stand-in: Firestore's Query over the in-memory store: filters, order, limit and paging
// cursors build a new query; get and snapshot listeners run it. Minified members beside the real ones.
package com.google.firebase.firestore;

import com.google.firebase.firestore.core.FieldFilter;

import java.util.ArrayList;
import java.util.List;

import queries.Bound;
import queries.OrderBy;
import queries.QueryInternal;
import w9.z;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    public final QueryInternal query;
    public final FirebaseFirestore firestore;

    public Query(QueryInternal query, FirebaseFirestore firestore) {
        this.query = query;
        this.firestore = firestore;
    }

    e with(QueryInternal q) {
        return new e(q, firestore);
    }

    protos.FieldValue parse(documents.FieldPath field, Object value) {
        if (field.isKeyField()) {
            return new protos.FieldValue(key(value));
        }
        return new protos.FieldValue(StoreValues.normalize(value));
    }

    /** A document id or reference as the key a document-id filter or cursor compares. */
    Object key(Object value) {
        if (value instanceof DocumentReference) {
            return ((DocumentReference) value).key;
        }
        if (value instanceof String) {
            // Any string, slashes included, is appended to the collection path here; Firestore
            // rejects a document id with a slash on a collection query.
            return new yc.j_2(query.path.append(documents.ResourcePath.fromString((String) value)));
        }
        if (value instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<?>) value) {
                l.add(key(o));
            }
            return l;
        }
        // Other values pass through unchanged; Firestore throws when a document-id value is
        // neither a string nor a DocumentReference.
        return value;
    }

    e where(FieldPath field, FieldFilter.Operator op, Object value) {
        return with(query.filter(new FieldFilter(field.a, op, parse(field.a, value))));
    }

    e where(String field, FieldFilter.Operator op, Object value) {
        return where(FieldPath.a(field), op, value);
    }

    public e where(b_2 filter) {
        b_2.a_2 f = (b_2.a_2) filter;
        return where(f.field, f.operator, f.value);
    }

    /** where(Filter) */
    public e m(b_2 filter) {
        return where(filter);
    }

    public e whereEqualTo(String field, Object value) {
        return where(field, FieldFilter.Operator.EQUAL, value);
    }

    public e whereEqualTo(FieldPath field, Object value) {
        return where(field, FieldFilter.Operator.EQUAL, value);
    }

    /** whereEqualTo(field, value) */
    public e n(Object value, String field) {
        return whereEqualTo(field, value);
    }

    public e whereGreaterThan(String field, Object value) {
        return where(field, FieldFilter.Operator.GREATER_THAN, value);
    }

    /** whereGreaterThan("mdate", value), the field folded in by the minifier. */
    public e o(Object value) {
        return whereGreaterThan("mdate", value);
    }

    public e whereGreaterThanOrEqualTo(String field, Object value) {
        return where(field, FieldFilter.Operator.GREATER_THAN_OR_EQUAL, value);
    }

    /** whereGreaterThanOrEqualTo(field, value) */
    public e p(Object value, String field) {
        return whereGreaterThanOrEqualTo(field, value);
    }

    /**
     * The list is not checked here; Firestore throws for an empty list in an in filter.
     */
    public e whereIn(String field, List<?> values) {
        return where(field, FieldFilter.Operator.IN, values);
    }

    public e whereIn(FieldPath field, List<?> values) {
        return where(field, FieldFilter.Operator.IN, values);
    }

    public e orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public e orderBy(String field, Direction direction) {
        return orderBy(FieldPath.a(field), direction);
    }

    /**
     * No check against cursors already set; Firestore throws when orderBy is called after startAt
     * or startAfter.
     */
    public e orderBy(FieldPath field, Direction direction) {
        return with(query.orderBy(new OrderBy(direction == Direction.ASCENDING ? OrderBy.Direction.ASCENDING
                : OrderBy.Direction.DESCENDING, field.a)));
    }

    /** orderBy(field) */
    public e e(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    /** orderBy(field, DESCENDING) */
    public e f(String field) {
        return orderBy(field, Direction.DESCENDING);
    }

    public e limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return with(query.withLimit(limit));
    }

    /** limit */
    public e d(long limit) {
        return limit(limit);
    }

    /** A cursor at a document: its values of every ordered field, then its key. */
    Bound bound(String method, DocumentSnapshot snapshot, boolean inclusive) {
        if (snapshot == null || !snapshot.exists()) {
            throw new IllegalArgumentException("Can't use a DocumentSnapshot that doesn't exist for " + method + "().");
        }
        List<protos.FieldValue> position = new ArrayList<>();
        for (OrderBy o : query.getOrderBy()) {
            position.add(new protos.FieldValue(snapshot.c.value(o.field)));
        }
        return new Bound(position, inclusive);
    }

    public e startAfter(DocumentSnapshot snapshot) {
        return with(query.startAt(bound("startAfter", snapshot, false)));
    }

    /** startAfter(snapshot) */
    public e i(DocumentSnapshot snapshot) {
        return startAfter(snapshot);
    }

    /** The query's documents now. */
    tc.t_2 snapshot(List<tc.s_2> before) {
        List<tc.s_2> docs = new ArrayList<>();
        for (yc.g_2 doc : firestore.run(query)) {
            docs.add(new tc.s_2(firestore, (yc.j_2) doc.key, doc));
        }
        return new tc.t_2(this, docs, DocumentChange.changes(before, docs));
    }

    public z<QuerySnapshot> get() {
        return FirebaseFirestore.done(snapshot(new ArrayList<>()));
    }

    /** get */
    public z<QuerySnapshot> c() {
        return get();
    }

    public vc.y_2 addSnapshotListener(final EventListener<? super QuerySnapshot> listener) {
        final List<List<tc.s_2>> last = new ArrayList<>();
        return firestore.watch(registration -> {
            List<tc.s_2> before = last.isEmpty() ? new ArrayList<tc.s_2>() : last.get(0);
            tc.t_2 now = snapshot(before);
            if (!last.isEmpty() && now.d().isEmpty()) {
                return;
            }
            last.clear();
            last.add(now.docs);
            registration.post(() -> listener.onEvent(now, null));
        });
    }

    /** addSnapshotListener */
    public vc.y_2 a(EventListener<? super QuerySnapshot> listener) {
        return addSnapshotListener(listener);
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }
}
