// Stand-in: Firestore's model.DocumentKey (the path of one document); yc.j_2 is its minified name.
package documents;

public class DocumentKey implements Comparable<DocumentKey> {
    public final ResourcePath path;

    /**
     * Unlike Firestore's constructor, which asserts an even segment count, this one takes any
     * path.
     */
    public DocumentKey(ResourcePath path) {
        this.path = path;
    }

    public static boolean isDocumentKey(ResourcePath path) {
        return path.length() % 2 == 0;
    }

    @Override
    public int compareTo(DocumentKey o) {
        return path.compareTo(o.path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentKey && path.equals(((DocumentKey) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
