// Stand-in: another name the files give Firestore's ListenerRegistration.
package tc;

public interface ListenerRegistration extends com.google.firebase.firestore.ListenerRegistration {
}
