// Stand-in: Firestore's EventListener under its minified name (a = onEvent).
package tc;

public interface h_2 extends com.google.firebase.firestore.EventListener<Object> {
    void a(Object value, com.google.firebase.firestore.c_2 error);

    @Override
    default void onEvent(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
        a(value, (com.google.firebase.firestore.c_2) error);
    }
}
