package android.support.v4.media;

/** Outlined steps of the app: a string builder started with a string, and a collection under the couple's document. */
public class a_2 {
    /** new StringBuilder(start) */
    public static StringBuilder g(String start) {
        return new StringBuilder(start);
    }

    /** coll.document(MainActivity.getCoupleId()).collection(path): a collection under the couple's document */
    public static tc.b_2 h(com.google.firebase.firestore.CollectionReference coll, String path) {
        return coll.r(com.jallavo.android.luvda.main.MainActivity.Companion.getCoupleId()).c(path);
    }
}
