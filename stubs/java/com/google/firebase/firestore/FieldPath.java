// Stand-in: Firestore's FieldPath (a = of(field), c/documentId() = the document id); a holds the model path.
package com.google.firebase.firestore;

public class FieldPath {
    /** documentId() */
    public static final tc.j_2 c = new tc.j_2(documents.FieldPath.KEY_PATH);

    /** The model field path. */
    public final documents.FieldPath a;

    protected FieldPath(documents.FieldPath a) {
        this.a = a;
    }

    public static tc.j_2 of(String... fieldNames) {
        return new tc.j_2(new documents.FieldPath(String.join(".", fieldNames)));
    }

    /** A path from a dotted field name. */
    public static tc.j_2 a(String dotted) {
        return new tc.j_2(new documents.FieldPath(dotted));
    }

    public static tc.j_2 documentId() {
        return c;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldPath && a.equals(((FieldPath) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
