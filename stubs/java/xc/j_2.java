// Stand-in: Firestore's local LocalDocumentsView under its minified name (a = remote documents, c = overlays; a/b/f/g as the merged code calls them).
package xc;

import com.google.firebase.firestore.local.DocumentOverlayCache;
import com.google.firebase.firestore.local.RemoteDocumentCache;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class j_2 {
    public final RemoteDocumentCache a;
    public final DocumentOverlayCache c;

    public j_2(RemoteDocumentCache remoteDocuments, DocumentOverlayCache overlays) {
        this.a = remoteDocuments;
        this.c = overlays;
    }

    /** populateOverlays: adds the stored overlays of the given keys. */
    public void f(Map<yc.j_2, zc.j_2> overlays, Set<yc.j_2> keys) {
        for (yc.j_2 key : keys) {
            zc.j_2 overlay = c.overlays.get(key);
            if (overlay != null && !overlays.containsKey(key)) {
                overlays.put(key, overlay);
            }
        }
    }

    /** computeViews: the documents as they stand. */
    public jc.c_2<yc.j_2, yc.g_2> a(Map<yc.j_2, yc.p_2> docs, Map<yc.j_2, zc.j_2> overlays, Set<yc.j_2> existenceStateChanged) {
        return new jc.c_2<yc.j_2, yc.g_2>(new LinkedHashMap<yc.j_2, yc.g_2>(docs));
    }

    /** recalculateAndSaveOverlays */
    public void g(Map<yc.j_2, yc.p_2> docs) {
    }

    /** getDocuments */
    public jc.c_2<yc.j_2, yc.g_2> b(Iterable<yc.j_2> keys) {
        return new jc.c_2<yc.j_2, yc.g_2>(new LinkedHashMap<yc.j_2, yc.g_2>(a.d(keys)));
    }
}
