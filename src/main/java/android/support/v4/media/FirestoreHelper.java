package android.support.v4.media;

/** Another name the files give the outlined steps of a_2. */
public class FirestoreHelper extends a_2 {
    public static StringBuilder createBuilder(String start) {
        return g(start);
    }
}
