// Stand-in: Firestore's EventListener (a snapshot listener's callback).
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
