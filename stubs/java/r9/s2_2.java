// Stand-in: Analytics' measurement network state under its minified name (s = whether the network is connected); nothing is uploaded here, so it never is.
package r9;

public class s2_2 {
    public boolean s() {
        return false;
    }
}
