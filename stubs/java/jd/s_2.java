// Stand-in: In-App Messaging's ImpressionStorageClient under its minified name (a = the storage client, b = the cached impressions, c = the empty impression list).
package jd;

public class s_2 {
    public static final ge.b_2 c = (ge.b_2) ge.b_2.F().k();

    public g0_2 a;
    public ze.h_2<ge.b_2> b;
}
