// Second name of yf.j_2 (Kotlin's EmptyList), its INSTANCE under the name EMPTY.
package collections;

import java.util.List;

public class ListConstants extends yf.j_2 {
    public static final List EMPTY = r;
}
