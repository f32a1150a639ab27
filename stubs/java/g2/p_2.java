// Minified name of WorkManager's WorkSpec, as far as the app writes it into a request builder:
// e is the input data.
package g2;

public class p_2 {
    public androidx.work.b_2 e;
}
