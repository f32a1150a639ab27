// Stand-in: Firestore's model.mutation.MutationBatch under its minified name (a = batch id, d = mutations, b = their keys).
package zc;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class g_2 {
    public final int a;
    public final List<f_2> d;

    public g_2(int batchId, List<f_2> mutations) {
        this.a = batchId;
        this.d = mutations;
    }

    /** getKeys */
    public Set<yc.j_2> b() {
        Set<yc.j_2> keys = new LinkedHashSet<>();
        for (f_2 m : d) {
            keys.add(m.a);
        }
        return keys;
    }
}
