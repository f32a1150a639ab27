// Third name of pg.h_2 (Kotlin's StringsKt); the same as text.StringChecks.
package strings;

public class StringChecks extends text.StringChecks {
}
