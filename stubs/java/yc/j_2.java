// Stand-in: Firestore's model.DocumentKey under its minified name; see documents.DocumentKey.
package yc;

public class j_2 extends documents.DocumentKey {
    public j_2(documents.ResourcePath path) {
        super(path);
    }
}
