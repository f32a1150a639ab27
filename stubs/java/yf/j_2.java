// Minified name of Kotlin's EmptyList (its INSTANCE under the name r); hands on to kotlin.collections.CollectionsKt.emptyList.
package yf;

import java.util.List;

public class j_2 {
    public static final List r = kotlin.collections.CollectionsKt.emptyList();
}
