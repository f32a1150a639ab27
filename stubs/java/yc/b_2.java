// Stand-in: Firestore's model.FieldIndex.IndexOffset under its minified name (t = read time, u = document key, v = largest batch id).
package yc;

public final class b_2 extends n_2.a_2 implements Comparable<b_2> {
    public final t_2 t;
    public final j_2 u;
    public final int v;

    public b_2(t_2 readTime, j_2 documentKey, int largestBatchId) {
        this.t = readTime;
        this.u = documentKey;
        this.v = largestBatchId;
    }

    @Override
    public int compareTo(b_2 o) {
        int c = t.compareTo(o.t);
        if (c == 0) {
            c = u.compareTo(o.u);
        }
        return c != 0 ? c : Integer.compare(v, o.v);
    }

    @Override
    public String toString() {
        return "IndexOffset{readTime=" + t.micros + ", documentKey=" + u + ", largestBatchId=" + v + "}";
    }
}
