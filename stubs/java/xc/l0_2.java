// Stand-in: Firestore's local SQLiteDocumentOverlayCache under its minified name (g = decode a stored overlay: the document path as text, removed).
package xc;

import java.nio.charset.StandardCharsets;

public class l0_2 {
    public zc.j_2 g(int largestBatchId, byte[] encoded) {
        String path = new String(encoded, StandardCharsets.UTF_8);
        return new zc.j_2(largestBatchId, new zc.c_2(new yc.j_2(documents.ResourcePath.fromString(path)), zc.l_2.c));
    }
}
