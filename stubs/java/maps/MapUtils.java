// Second name of yf.n_2 (Kotlin's MapsKt), called as mapOf: a HashMap of the pairs.
package maps;

import java.util.HashMap;

public class MapUtils extends yf.n_2 {
    public static HashMap mapOf(xf.b_2... pairs) {
        return R(pairs);
    }
}
