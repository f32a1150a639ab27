// Minified name of Kotlin's StringsKt (its Strings part); hands on to kotlin.text.StringsKt.
package pg;

import java.util.List;

public class j_2 {
    public static boolean b0(CharSequence text, CharSequence other) {
        return kotlin.text.StringsKt.contains(text, other, false);
    }

    /**
     * Only a trailing double quote is tested here, whereas Kotlin's endsWith takes the character
     * as an argument.
     */
    public static boolean c0(CharSequence text) {
        return kotlin.text.StringsKt.endsWith(text, '"', false);
    }

    public static List m0(CharSequence text, String[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    public static boolean n0(CharSequence text) {
        return kotlin.text.StringsKt.startsWith(text, '"', false);
    }

    public static String o0(String text, char delimiter, String missingDelimiterValue) {
        return kotlin.text.StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }

    public static String p0(String text, String missingDelimiterValue) {
        return kotlin.text.StringsKt.substringAfterLast(text, '/', missingDelimiterValue);
    }

    public static CharSequence q0(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
