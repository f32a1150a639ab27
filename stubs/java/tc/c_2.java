// Stand-in: Firestore's DocumentChange under its minified name (a = type, b = document); see com.google.firebase.firestore.DocumentChange.
package tc;

public class c_2 extends com.google.firebase.firestore.DocumentChange {
    public c_2(s_2 document, Type type, int oldIndex, int newIndex) {
        super(document, type, oldIndex, newIndex);
    }
}
