// Minified name of Kotlin's ArraysKt; hands on to kotlin.collections.ArraysKt.
package yf;

public class b_2 {
    public static int N(Object element, Object[] array) {
        return kotlin.collections.ArraysKt.indexOf(array, element);
    }
}
