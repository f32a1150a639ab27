// Second name of pg.j_2 (Kotlin's StringsKt), called with its minified member names.
package text;

public class StringUtils extends pg.j_2 {
}
