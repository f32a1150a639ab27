// Stand-in: Firestore's model.mutation.PatchMutation under its minified name (merges fields into the stored document).
package zc;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.util.Map;

public class k_2 extends f_2 {
    final Map<String, Object> fields;

    public k_2(yc.j_2 key, Map<String, Object> fields, l_2 precondition) {
        super(key, precondition);
        this.fields = fields;
    }

    @Override
    public void applyTo(FirebaseFirestore firestore) {
        firestore.document(a.path.toString()).set(fields, SetOptions.merge());
    }
}
