// Stand-in: Firestore's model.Document under its minified name: a stored document's key and data (h = getField).
package yc;

import java.util.Map;

public class g_2 {
    public final documents.DocumentKey key;
    public final Map<String, Object> data;

    public g_2(documents.DocumentKey key, Map<String, Object> data) {
        this.key = key;
        this.data = data;
    }

    /** The value at a field (the key for FieldPath.KEY_PATH). */
    public Object value(documents.FieldPath field) {
        return field.isKeyField() ? key : com.google.firebase.firestore.StoreValues.get(data, field.path);
    }

    /** getField: the field's value, or null if the document has none there. */
    public protos.FieldValue h(documents.FieldPath field) {
        if (!field.isKeyField() && !com.google.firebase.firestore.StoreValues.has(data, field.path)) {
            return null;
        }
        return new protos.FieldValue(value(field));
    }
}
