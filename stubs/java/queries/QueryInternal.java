// Stand-in: Firestore's core.Query (what a query asks for: path, filters, order, limit, cursors).
package queries;

import com.google.firebase.firestore.core.FieldFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QueryInternal {
    /**
     * Firestore's Query.LimitType also has LIMIT_TO_LAST; this stub has only LIMIT_TO_FIRST, so
     * every query here limits from the front.
     */
    public enum LimitType { LIMIT_TO_FIRST }

    public final documents.ResourcePath path;
    public final String collectionGroup;
    public final List<FieldFilter> filters;
    public final List<OrderBy> explicitSortOrder;
    public final long limit;
    public final LimitType limitType;
    public final Bound startAt;
    public final Bound endAt;

    public QueryInternal(documents.ResourcePath path, String collectionGroup, List<FieldFilter> filters,
                         List<OrderBy> explicitSortOrder, long limit, LimitType limitType, Bound startAt, Bound endAt) {
        this.path = path;
        this.collectionGroup = collectionGroup;
        this.filters = filters;
        this.explicitSortOrder = explicitSortOrder;
        this.limit = limit;
        this.limitType = limitType;
        this.startAt = startAt;
        this.endAt = endAt;
    }

    public static QueryInternal atPath(documents.ResourcePath path) {
        return new QueryInternal(path, null, Collections.<FieldFilter>emptyList(), Collections.<OrderBy>emptyList(), -1L,
                LimitType.LIMIT_TO_FIRST, null, null);
    }

    public QueryInternal withLimit(long limit) {
        return new QueryInternal(path, collectionGroup, filters, explicitSortOrder, limit, LimitType.LIMIT_TO_FIRST, startAt, endAt);
    }

    public QueryInternal filter(FieldFilter filter) {
        List<FieldFilter> l = new ArrayList<>(filters);
        l.add(filter);
        return new QueryInternal(path, collectionGroup, l, explicitSortOrder, limit, limitType, startAt, endAt);
    }

    public QueryInternal orderBy(OrderBy order) {
        List<OrderBy> l = new ArrayList<>(explicitSortOrder);
        l.add(order);
        return new QueryInternal(path, collectionGroup, filters, l, limit, limitType, startAt, endAt);
    }

    public QueryInternal startAt(Bound bound) {
        return new QueryInternal(path, collectionGroup, filters, explicitSortOrder, limit, limitType, bound, endAt);
    }

    /**
     * The full order: the explicit one (or the first inequality filter's field), then the
     * document key in the direction of the last ordering.
     */
    public List<OrderBy> getOrderBy() {
        List<OrderBy> l = new ArrayList<>(explicitSortOrder);
        if (l.isEmpty()) {
            for (FieldFilter f : filters) {
                if (f.isInequality()) {
                    l.add(new OrderBy(OrderBy.Direction.ASCENDING, f.field));
                    break;
                }
            }
        }
        boolean hasKey = false;
        for (OrderBy o : l) {
            hasKey |= o.field.isKeyField();
        }
        if (!hasKey) {
            OrderBy.Direction d = l.isEmpty() ? OrderBy.Direction.ASCENDING : l.get(l.size() - 1).direction;
            l.add(new OrderBy(d, documents.FieldPath.KEY_PATH));
        }
        return l;
    }

    /** Whether a stored document matches the filters and has every ordered field. */
    public boolean matches(yc.g_2 doc) {
        for (OrderBy o : explicitSortOrder) {
            if (!o.field.isKeyField() && !com.google.firebase.firestore.StoreValues.has(doc.data, o.field.path)) {
                return false;
            }
        }
        for (FieldFilter f : filters) {
            if (!f.matches(doc)) {
                return false;
            }
        }
        return true;
    }

    public static int compare(List<OrderBy> order, yc.g_2 x, yc.g_2 y) {
        for (OrderBy o : order) {
            int c = o.compare(x, y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
