// Stand-in: Firestore's local IndexBackfiller under its minified name (c = index manager, d = documents view, e = entries per run).
package xc;

public class g_2 {
    public final cd.l_2<h_2> c;
    public final cd.l_2<j_2> d;
    public final int e;

    public g_2(cd.l_2<h_2> indexManager, cd.l_2<j_2> documentsView, int maxEntries) {
        this.c = indexManager;
        this.d = documentsView;
        this.e = maxEntries;
    }
}
