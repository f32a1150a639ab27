// Stand-in: Firestore's stored value (the protobuf com.google.firestore.v1.Value); holds the value as the in-memory store keeps it.
package protos;

public final class FieldValue {
    public final Object value;

    public FieldValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
