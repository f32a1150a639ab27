// Second name of xf.b_2 (kotlin.Pair).
package basics;

public class KeyValue<A, B> extends xf.b_2<A, B> {
    public KeyValue(A first, B second) {
        super(first, second);
    }
}
