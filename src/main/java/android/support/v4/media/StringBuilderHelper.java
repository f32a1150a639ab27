package android.support.v4.media;

/** Another name the files give the outlined steps of a_2 (the string builder). */
public class StringBuilderHelper extends a_2 {
    public static StringBuilder start(String start) {
        return g(start);
    }
}
