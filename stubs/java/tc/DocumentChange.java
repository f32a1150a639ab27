// Stand-in: another name the files give Firestore's DocumentChange.
package tc;

public class DocumentChange extends com.google.firebase.firestore.DocumentChange {
    public DocumentChange(s_2 document, Type type, int oldIndex, int newIndex) {
        super(document, type, oldIndex, newIndex);
    }
}
