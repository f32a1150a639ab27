// Stand-in: gRPC's ClientCall (c = request, e = start with a listener and headers).
package oe;

public abstract class ClientCall {
    /** request */
    public abstract void c(int messages);

    /** start */
    public abstract void e(Object listener, p0_2 headers);
}
