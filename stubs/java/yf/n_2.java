// Minified name of Kotlin's MapsKt (hashMapOf under the name R); hands the pairs, xf.b_2 or kotlin.Pair, on to kotlin.collections.MapsKt.hashMapOf.
package yf;

import java.util.HashMap;

public class n_2 {
    public static HashMap R(xf.b_2... pairs) {
        kotlin.Pair[] kotlinPairs = new kotlin.Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            kotlinPairs[i] = new kotlin.Pair(pairs[i].r, pairs[i].s);
        }
        return kotlin.collections.MapsKt.hashMapOf(kotlinPairs);
    }

    public static HashMap R(kotlin.Pair... pairs) {
        return kotlin.collections.MapsKt.hashMapOf(pairs);
    }
}
