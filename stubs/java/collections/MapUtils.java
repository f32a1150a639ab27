// Second name of yf.n_2 (Kotlin's MapsKt), called as hashMapOf and mapOf: a HashMap of the pairs.
package collections;

import java.util.HashMap;

public class MapUtils extends yf.n_2 {
    public static HashMap hashMapOf(xf.b_2... pairs) {
        return R(pairs);
    }

    public static HashMap mapOf(xf.b_2... pairs) {
        return R(pairs);
    }

    public static HashMap hashMapOf(kotlin.Pair... pairs) {
        return kotlin.collections.MapsKt.hashMapOf(pairs);
    }
}
