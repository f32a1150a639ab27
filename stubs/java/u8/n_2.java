// Stand-in: Play Services' Preconditions under its minified name; hands on to
// com.google.android.gms.common.internal.Preconditions.
package u8;

import com.google.android.gms.common.internal.Preconditions;

public class n_2 {
    /** checkArgument, the message first */
    public static void a(String message, boolean expression) { Preconditions.checkArgument(expression, message); }

    /** checkNotEmpty */
    public static String e(String string) { return Preconditions.checkNotEmpty(string); }

    /** checkNotNull */
    public static <T> T h(T reference) { return Preconditions.checkNotNull(reference); }

    /** checkNotNull with a message */
    public static <T> T i(T reference, Object message) { return Preconditions.checkNotNull(reference, message); }
}
