// Stand-in: another name the files give Firestore's EventListener.
package tc;

public interface EventListener<T> extends com.google.firebase.firestore.EventListener<T> {
}
