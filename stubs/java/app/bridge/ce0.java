// Stand-in: Firestore's model.mutation.MutationBatchResult under the name the files give it (r = batch, s = commit version, t = mutation results, u = stream token, v = document versions).
package app.bridge;

import java.util.List;

public class ce0 {
    public final zc.g_2 r;
    public final yc.t_2 s;
    public final List<zc.h_2> t;
    public final he.h_2 u;
    public final jc.c_2<yc.j_2, yc.t_2> v;

    public ce0(zc.g_2 batch, yc.t_2 commitVersion, List<zc.h_2> mutationResults, he.h_2 streamToken,
               jc.c_2<yc.j_2, yc.t_2> docVersions) {
        this.r = batch;
        this.s = commitVersion;
        this.t = mutationResults;
        this.u = streamToken;
        this.v = docVersions;
    }
}
