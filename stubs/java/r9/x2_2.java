// Stand-in: Analytics' measurement long preference under its minified name (b = set); it is kept in memory here.
package r9;

public class x2_2 {
    volatile long value;

    public void b(long value) {
        this.value = value;
    }
}
