// Minified name of Kotlin's CollectionsKt (its ___CollectionsKt part); hands on to kotlin.collections.CollectionsKt.
package yf;

import java.util.List;

public class h_2 {
    public static Object L(List list) {
        return kotlin.collections.CollectionsKt.last(list);
    }

    public static List N(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }
}
