// Stand-in: Firestore's local IndexManager under its minified name (d = next collection group, h = its offset, a = index documents, b = store the offset).
package xc;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class h_2 {
    final ArrayDeque<String> groups = new ArrayDeque<>();
    final Map<String, yc.b_2> offsets = new HashMap<>();

    public void start() {
    }

    public String d() {
        String next = groups.poll();
        if (next != null) {
            groups.add(next);
        }
        return next;
    }

    public yc.b_2 h(String collectionGroup) {
        yc.b_2 offset = offsets.get(collectionGroup);
        return offset != null ? offset : new yc.b_2(yc.t_2.NONE, new yc.j_2(documents.ResourcePath.fromString("")), -1);
    }

    public void a(jc.c_2<yc.j_2, yc.g_2> documents) {
    }

    public void b(String collectionGroup, yc.b_2 offset) {
        offsets.put(collectionGroup, offset);
    }
}
