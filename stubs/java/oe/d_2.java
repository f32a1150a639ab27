// Stand-in: gRPC's Channel under its minified name (h = newCall).
package oe;

public abstract class d_2 {
    public abstract <ReqT, RespT> f_2 h(q0_2<ReqT, RespT> method, c_2 options);
}
