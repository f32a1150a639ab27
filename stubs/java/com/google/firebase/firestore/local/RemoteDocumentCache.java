// Stand-in: Firestore's local RemoteDocumentCache (a = get, b = the documents of a collection group past an offset, c = add, d = get all).
package com.google.firebase.firestore.local;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Documents live only in this in-memory map, in insertion order, so nothing is kept once the
 * process ends.
 */
public class RemoteDocumentCache {
    final Map<yc.j_2, yc.p_2> docs = new LinkedHashMap<>();

    public yc.p_2 a(yc.j_2 key) {
        yc.p_2 doc = docs.get(key);
        return doc != null ? doc : yc.p_2.n(key);
    }

    public Map<yc.j_2, yc.p_2> b(String collectionGroup, yc.b_2 offset, int limit) {
        Map<yc.j_2, yc.p_2> out = new LinkedHashMap<>();
        for (Map.Entry<yc.j_2, yc.p_2> e : docs.entrySet()) {
            if (out.size() < limit && e.getKey().path.popLast().getLastSegment().equals(collectionGroup)
                    && yc.n_2.a_2.e(e.getValue()).compareTo(offset) > 0) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    public void c(yc.p_2 document, yc.t_2 readTime) {
        document.d = readTime;
        docs.put(document.b, document);
    }

    public Map<yc.j_2, yc.p_2> d(Iterable<yc.j_2> keys) {
        Map<yc.j_2, yc.p_2> out = new LinkedHashMap<>();
        for (yc.j_2 key : keys) {
            out.put(key, a(key));
        }
        return out;
    }
}
