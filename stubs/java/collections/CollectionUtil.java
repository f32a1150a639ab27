// Invented name of Kotlin's CollectionsKt, listOf under the name p; hands on to kotlin.collections.CollectionsKt.
package collections;

import java.util.List;

public class CollectionUtil {
    public static List p(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
