// Stand-in: Firestore's FirestoreClient under its minified name: b writes mutations to the in-memory store; g is its sync engine.
package vc;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

import w9.j_2;
import w9.z;

public class s_2 {
    final FirebaseFirestore firestore;
    /** The sync engine. */
    public final com.google.firebase.firestore.core.SyncEngine g = new com.google.firebase.firestore.core.SyncEngine();

    public s_2(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /** write: applies the mutations in order, then completes. */
    public z<Void> b(List<? extends zc.f_2> mutations) {
        for (zc.f_2 mutation : mutations) {
            mutation.applyTo(firestore);
        }
        j_2<Void> s = new j_2<>();
        s.b(null);
        return s.getTask();
    }
}
