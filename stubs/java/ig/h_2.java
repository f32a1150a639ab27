// Minified name of Kotlin's Intrinsics; hands on to kotlin.jvm.internal.Intrinsics.
package ig;

import kotlin.jvm.internal.Intrinsics;

public class h_2 {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object object) {
        Intrinsics.checkNotNull(object);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /**
     * Takes the String second, unlike Kotlin's stringPlus, and returns it followed by other.
     */
    public static String h(Object other, String self) {
        return Intrinsics.stringPlus(self, other);
    }

    public static void i(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
