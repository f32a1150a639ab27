// Stand-in: another name the files give Firestore's SetOptions.
package firestore;

public class SetOptions extends com.google.firebase.firestore.SetOptions {
    protected SetOptions() {
    }
}
