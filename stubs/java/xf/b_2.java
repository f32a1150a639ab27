// Minified name of kotlin.Pair (first and second under the names r and s); the map builders in yf.n_2 hand it on as a kotlin.Pair.
package xf;

public class b_2<A, B> implements java.io.Serializable {
    public final A r;
    public final B s;

    public b_2(A first, B second) {
        this.r = first;
        this.s = second;
    }
}
