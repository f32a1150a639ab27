// Stand-in: Firebase's "no user signed in" exception under its minified name.
package ud;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
