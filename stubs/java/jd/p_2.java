// Stand-in: In-App Messaging's GrpcClient under its minified name (a = the blocking stub of the serving API).
package jd;

public class p_2 {
    public we.b_2 a;
}
