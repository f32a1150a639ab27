// Stand-in: gRPC's StatusRuntimeException under its minified name (r = the status).
package oe;

public class c1_2 extends RuntimeException {
    public final a1_2 r;

    public c1_2(a1_2 status) {
        super(status.toString());
        this.r = status;
    }
}
