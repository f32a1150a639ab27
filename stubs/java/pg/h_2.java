// Minified name of Kotlin's StringsKt (its StringsJVM part); hands on to kotlin.text.StringsKt.
package pg;

public class h_2 {
    public static boolean U(CharSequence text, CharSequence other) {
        return kotlin.text.StringsKt.contentEquals(text, other);
    }

    public static boolean V(String text, String suffix, boolean ignoreCase) {
        return kotlin.text.StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean X(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static String Z(String text, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean a0(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
