// Stand-in: Firestore's local LocalStore under its minified name (a = persistence, b = index manager, c = mutations, d = overlays, e = remote documents, f = documents view).
package xc;

import com.google.firebase.firestore.local.DocumentOverlayCache;
import com.google.firebase.firestore.local.MutationQueue;
import com.google.firebase.firestore.local.Persistence;
import com.google.firebase.firestore.local.RemoteDocumentCache;

public class p_2 {
    public final Persistence a = new Persistence();
    public final h_2 b = new h_2();
    public final MutationQueue c = new MutationQueue();
    public final DocumentOverlayCache d = new DocumentOverlayCache();
    public final RemoteDocumentCache e = new RemoteDocumentCache();
    public final j_2 f = new j_2(e, d);
}
