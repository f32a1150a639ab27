// Stand-in: Firestore's local LocalDocumentsResult / LocalWriteResult under its minified name (a = batch id, b = documents).
package xc;

public class i_2 {
    public final int a;
    public final jc.c_2<yc.j_2, yc.g_2> b;

    public i_2(int batchId, jc.c_2<yc.j_2, yc.g_2> documents) {
        this.a = batchId;
        this.b = documents;
    }

    public static i_2 a(int batchId, jc.c_2<yc.j_2, yc.g_2> documents) {
        return new i_2(batchId, documents);
    }
}
