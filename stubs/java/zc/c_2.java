// Stand-in: Firestore's model.mutation.DeleteMutation under its minified name.
package zc;

import com.google.firebase.firestore.FirebaseFirestore;

public class c_2 extends f_2 {
    public c_2(yc.j_2 key, l_2 precondition) {
        super(key, precondition);
    }

    @Override
    public void applyTo(FirebaseFirestore firestore) {
        // Ignores precondition; Firestore's DeleteMutation checks it.
        firestore.document(a.path.toString()).delete();
    }
}
