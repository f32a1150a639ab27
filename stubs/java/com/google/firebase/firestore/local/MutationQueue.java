// Stand-in: Firestore's local MutationQueue (a = consistency check, b = acknowledge a batch, c = set the stream token, f = remove a batch).
package com.google.firebase.firestore.local;

import java.util.ArrayList;
import java.util.List;

public class MutationQueue {
    final List<zc.g_2> batches = new ArrayList<>();
    he.h_2 streamToken = he.h_2.EMPTY;

    public void a() {
    }

    public void b(zc.g_2 batch, he.h_2 token) {
        streamToken = token;
    }

    public void c(he.h_2 token) {
        streamToken = token;
    }

    public void f(zc.g_2 batch) {
        batches.remove(batch);
    }
}
