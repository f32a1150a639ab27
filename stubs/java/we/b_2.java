// Stand-in: gRPC's AbstractStub under its minified name (a = the channel, b = the call options).
package we;

public class b_2 {
    public oe.d_2 a;
    public oe.c_2 b;
}
