// Stand-in: Firestore's ListenerRegistration (remove stops a snapshot listener); vc.y_2 is the one implementation.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
