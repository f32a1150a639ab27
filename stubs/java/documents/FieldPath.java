// Stand-in: Firestore's model.FieldPath (a dotted field path; KEY_PATH names the document id).
package documents;

public final class FieldPath {
    public static final FieldPath KEY_PATH = new FieldPath("__name__");

    public final String path;

    public FieldPath(String path) {
        this.path = path;
    }

    public boolean isKeyField() {
        return equals(KEY_PATH);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldPath && path.equals(((FieldPath) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    /**
     * Returns the raw string, where Firestore backtick-quotes segments that are not plain
     * identifiers.
     */
    @Override
    public String toString() {
        return path;
    }
}
