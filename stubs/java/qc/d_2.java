// Stand-in: Firebase encoders' DataEncoder under its minified name.
package qc;

public interface d_2 {
    String encode(Object value);
}
