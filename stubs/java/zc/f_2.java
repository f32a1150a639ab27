// Stand-in: Firestore's model.mutation.Mutation under its minified name (a = the document key).
package zc;

import com.google.firebase.firestore.FirebaseFirestore;

public abstract class f_2 {
    public final yc.j_2 a;
    public final l_2 b;

    protected f_2(yc.j_2 key, l_2 precondition) {
        this.a = key;
        this.b = precondition;
    }

    /** Applies this mutation to the store. */
    public abstract void applyTo(FirebaseFirestore firestore);
}
