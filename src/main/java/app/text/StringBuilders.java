package app.text;

/** Another name the files give the outlined steps of android.support.v4.media.a_2 (the string builder). */
public class StringBuilders extends android.support.v4.media.a_2 {
    /** A builder holding the one char first. */
    public static StringBuilder startingWith(char first) {
        return new StringBuilder().append(first);
    }
}
