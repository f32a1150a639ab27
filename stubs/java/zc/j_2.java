// Stand-in: Firestore's model.mutation.Overlay under its minified name (a = key, b = largest batch id, c = mutation).
package zc;

public class j_2 {
    final int batchId;
    final f_2 mutation;

    public j_2(int largestBatchId, f_2 mutation) {
        this.batchId = largestBatchId;
        this.mutation = mutation;
    }

    public yc.j_2 a() {
        return mutation.a;
    }

    public int b() {
        return batchId;
    }

    public f_2 c() {
        return mutation;
    }
}
