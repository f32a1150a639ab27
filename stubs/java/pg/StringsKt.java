// Second name of pg.j_2 (Kotlin's StringsKt).
package pg;

public class StringsKt extends j_2 {
}
