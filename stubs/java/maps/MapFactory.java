// Second name of yf.n_2 (Kotlin's MapsKt), called as hashMapOf: a HashMap of the pairs.
package maps;

import java.util.HashMap;

public class MapFactory extends yf.n_2 {
    public static HashMap hashMapOf(xf.b_2... pairs) {
        return R(pairs);
    }
}
