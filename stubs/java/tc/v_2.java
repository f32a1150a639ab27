// Stand-in: Firestore's SetOptions under its minified name; d is SetOptions.merge().
package tc;

public final class v_2 extends com.google.firebase.firestore.SetOptions {
    public static final com.google.firebase.firestore.SetOptions d = com.google.firebase.firestore.SetOptions.MERGE_ALL;

    private v_2() {
    }
}
