// Stand-in: Firestore's model.mutation.MutationResult under its minified name (b = the transform results).
package zc;

import java.util.List;

public class h_2 {
    public final yc.t_2 a;
    public final List<Object> b;

    public h_2(yc.t_2 version, List<Object> transformResults) {
        this.a = version;
        this.b = transformResults;
    }
}
