// Stand-in: Firestore's remote RemoteStore (b = fill the write pipeline; the in-memory store has no server to send to).
package com.google.firebase.firestore.remote;

public class RemoteStore {
    public void b() {
    }
}
