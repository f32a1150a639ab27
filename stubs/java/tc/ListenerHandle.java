// Stand-in: another name the files give Firestore's ListenerRegistration.
package tc;

public interface ListenerHandle extends ListenerRegistration {
}
