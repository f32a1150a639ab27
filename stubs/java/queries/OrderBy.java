// Stand-in: Firestore's core.OrderBy (a field and a direction).
package queries;

public final class OrderBy {
    public enum Direction { ASCENDING, DESCENDING }

    public final Direction direction;
    public final documents.FieldPath field;

    public OrderBy(Direction direction, documents.FieldPath field) {
        this.direction = direction;
        this.field = field;
    }

    /** The order of two documents by this field. */
    public int compare(yc.g_2 x, yc.g_2 y) {
        int c = com.google.firebase.firestore.StoreValues.compare(x.value(field), y.value(field));
        return direction == Direction.ASCENDING ? c : -c;
    }
}
