// Stand-in: gRPC's StatusException under its minified name (r = the status).
package oe;

public class b1_2 extends Exception {
    public final a1_2 r;

    public b1_2(a1_2 status) {
        super(status.toString());
        this.r = status;
    }
}
