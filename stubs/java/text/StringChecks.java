// Second name of pg.h_2 (Kotlin's StringsKt) under real member names, replace without its ignoreCase; hands on to kotlin.text.StringsKt.
package text;

public class StringChecks extends pg.h_2 {
    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static String replace(String text, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
