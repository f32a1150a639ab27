// Stand-in: Firestore's local DocumentOverlayCache (c = overlays of a collection group after a batch, e = drop a batch's overlays).
package com.google.firebase.firestore.local;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentOverlayCache {
    public final Map<yc.j_2, zc.j_2> overlays = new LinkedHashMap<>();

    /**
     * Cuts at count in insertion order; Firestore orders by batch id and never splits a batch.
     */
    public Map<yc.j_2, zc.j_2> c(int sinceBatchId, int count, String collectionGroup) {
        Map<yc.j_2, zc.j_2> out = new LinkedHashMap<>();
        for (Map.Entry<yc.j_2, zc.j_2> e : overlays.entrySet()) {
            if (out.size() < count && e.getValue().b() > sinceBatchId
                    && e.getKey().path.popLast().getLastSegment().equals(collectionGroup)) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    public void e(int batchId) {
        for (Iterator<zc.j_2> it = overlays.values().iterator(); it.hasNext(); ) {
            if (it.next().b() == batchId) {
                it.remove();
            }
        }
    }
}
