// Second name of xf.b_2 (kotlin.Pair).
package core;

public class Pair<A, B> extends xf.b_2<A, B> {
    public Pair(A first, B second) {
        super(first, second);
    }
}
