// Stand-in: Firestore's core SyncEngine (a = local store, b = remote store, j = callbacks by user, m = current user; g = check a callback is set, h = tell listeners).
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.remote.RemoteStore;

import java.util.HashMap;
import java.util.Map;

public class SyncEngine {
    public final xc.p_2 a = new xc.p_2();
    public final RemoteStore b = new RemoteStore();
    public final Map<uc.e, Map<Integer, Object>> j = new HashMap<>();
    public uc.e m = uc.e.b;

    public void g(String method) {
    }

    public void h(jc.c_2<yc.j_2, yc.g_2> changes, Object remoteEvent) {
    }
}
