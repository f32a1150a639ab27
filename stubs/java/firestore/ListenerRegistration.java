// Stand-in: another name the files give Firestore's ListenerRegistration.
package firestore;

public interface ListenerRegistration extends tc.ListenerHandle {
}
