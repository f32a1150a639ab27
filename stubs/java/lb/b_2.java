// Stand-in: FirebaseApiNotAvailableException under its minified name.
package lb;

public class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }
}
