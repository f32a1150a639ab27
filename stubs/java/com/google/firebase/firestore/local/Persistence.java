// Stand-in: Firestore's local Persistence (U = runTransaction: runs the action and returns its result).
package com.google.firebase.firestore.local;

public class Persistence {
    public <T> T U(String action, cd.l_2<T> operation) {
        return operation.get();
    }
}
