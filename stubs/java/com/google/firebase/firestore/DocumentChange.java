// Stand-in: Firestore's DocumentChange: a document added, modified or removed since a listener's
// last snapshot. a/type hold the kind as the files read it (1 added, 2 modified, 3 removed); b/document the document.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentChange {
    public enum Type { ADDED, MODIFIED, REMOVED }

    public final int a;
    public final tc.s_2 b;
    public final int type;
    public final tc.s_2 document;
    public final int oldIndex;
    public final int newIndex;

    public DocumentChange(tc.s_2 document, Type type, int oldIndex, int newIndex) {
        this.a = type.ordinal() + 1;
        this.b = document;
        this.type = this.a;
        this.document = document;
        this.oldIndex = oldIndex;
        this.newIndex = newIndex;
    }

    public Type getType() {
        return Type.values()[a - 1];
    }

    /** The changes from one list of documents to the next: removals, then additions and modifications. */
    static List<tc.c_2> changes(List<tc.s_2> before, List<tc.s_2> now) {
        Map<String, Integer> oldAt = new HashMap<>();
        for (int i = 0; i < before.size(); i++) {
            oldAt.put(before.get(i).key.toString(), i);
        }
        Map<String, Integer> newAt = new HashMap<>();
        for (int i = 0; i < now.size(); i++) {
            newAt.put(now.get(i).key.toString(), i);
        }
        List<tc.c_2> out = new ArrayList<>();
        for (int i = 0; i < before.size(); i++) {
            if (!newAt.containsKey(before.get(i).key.toString())) {
                out.add(new tc.c_2(before.get(i), Type.REMOVED, i, -1));
            }
        }
        for (int i = 0; i < now.size(); i++) {
            tc.s_2 doc = now.get(i);
            Integer old = oldAt.get(doc.key.toString());
            if (old == null) {
                out.add(new tc.c_2(doc, Type.ADDED, -1, i));
            } else if (!before.get(old).c.data.equals(doc.c.data)) {
                out.add(new tc.c_2(doc, Type.MODIFIED, old, i));
            }
        }
        return out;
    }
}
