package android.support.v4.media;

/** Outlined steps of the app: a string builder started with a string. */
public class a_2 {
    /** new StringBuilder(start) */
    public static StringBuilder g(String start) {
        return new StringBuilder(start);
    }
}
