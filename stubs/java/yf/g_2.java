// Minified name of Kotlin's CollectionsKt (its MutableCollectionsKt part); hands on to kotlin.collections.CollectionsKt.
package yf;

import java.util.List;

public class g_2 {
    public static boolean K(List list, kotlin.jvm.functions.Function1 predicate) {
        return kotlin.collections.CollectionsKt.removeAll(list, predicate);
    }
}
