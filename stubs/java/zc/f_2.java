// Stand-in: Firestore's model.mutation.Mutation under its minified name (a = the document key, b = apply a server result).
package zc;

import com.google.firebase.firestore.FirebaseFirestore;

public abstract class f_2 {
    public final yc.j_2 a;
    public final l_2 precondition;

    protected f_2(yc.j_2 key, l_2 precondition) {
        this.a = key;
        this.precondition = precondition;
    }

    /** Applies this mutation to the in-memory store. */
    public abstract void applyTo(FirebaseFirestore firestore);

    /** applyToRemoteDocument: the write is acknowledged; the document takes the result's version. */
    public void b(yc.p_2 document, h_2 result) {
        document.d = result.a;
    }
}
