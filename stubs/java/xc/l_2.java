// Stand-in: the local-write step of Firestore's LocalStore under its minified name: applies the mutations and gives the batch's result.
package xc;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class l_2 implements cd.l_2<i_2> {
    static int nextBatchId = 1;

    final p_2 store;
    final Set<yc.j_2> keys;
    final List<zc.f_2> mutations;
    final lb.j_2 writeTime;

    public l_2(p_2 store, Set<yc.j_2> keys, List<zc.f_2> mutations, lb.j_2 writeTime) {
        this.store = store;
        this.keys = keys;
        this.mutations = mutations;
        this.writeTime = writeTime;
    }

    @Override
    public i_2 get() {
        for (zc.f_2 mutation : mutations) {
            mutation.applyTo(FirebaseFirestore.getInstance());
        }
        return i_2.a(nextBatchId++, store.f.b(keys));
    }
}
