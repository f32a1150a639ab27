// Second name of pg.j_2 (Kotlin's StringsKt), also called with the real member names; hands on to kotlin.text.StringsKt.
package text;

public class StringUtils extends pg.j_2 {
    public static String substringAfterLast(String text, char delimiter, String missingDelimiterValue) {
        return kotlin.text.StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }
}
