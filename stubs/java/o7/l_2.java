// Stand-in: data transport's Uploader under its minified name (c = the event store, i = the client health metrics store).
package o7;

public class l_2 {
    public p7.c_2 c;
    public p7.v_2 i;
}
