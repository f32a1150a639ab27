// Stand-in: Firestore's core.Bound (a paging cursor: values of the ordered fields, inclusive or not).
package queries;

import java.util.List;

public final class Bound {
    public final List<protos.FieldValue> position;
    public final boolean inclusive;

    public Bound(List<protos.FieldValue> position, boolean inclusive) {
        this.position = position;
        this.inclusive = inclusive;
    }

    /** Whether doc lies at or after this start bound. */
    public boolean admits(List<OrderBy> order, yc.g_2 doc) {
        int c = 0;
        for (int i = 0; i < position.size() && i < order.size() && c == 0; i++) {
            OrderBy o = order.get(i);
            c = com.google.firebase.firestore.StoreValues.compare(position.get(i).value, doc.value(o.field));
            if (o.direction == OrderBy.Direction.DESCENDING) {
                c = -c;
            }
        }
        return c < 0 || c == 0 && inclusive;
    }
}
