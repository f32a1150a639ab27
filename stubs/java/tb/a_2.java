// Stand-in: Firebase Auth's ActionCodeSettings under its minified name; a_3 is its Builder.
package tb;

public class a_2 {
    /** languageCode */
    public String y;
    /** requestType */
    public int z;

    public a_2(a_3 builder) {
    }

    public static class a_3 {
    }
}
