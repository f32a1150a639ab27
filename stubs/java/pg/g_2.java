// Minified name of Kotlin's StringsKt (its StringNumberConversions part); hands on to kotlin.text.StringsKt.
package pg;

public class g_2 {
    public static Integer S(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }

    public static Long T(String text) {
        return kotlin.text.StringsKt.toLongOrNull(text);
    }
}
