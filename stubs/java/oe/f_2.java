// Stand-in: gRPC's ClientCall under the other minified name the files give it (a = cancel).
package oe;

public abstract class f_2 extends ClientCall {
    public abstract void a(String message, Throwable cause);
}
